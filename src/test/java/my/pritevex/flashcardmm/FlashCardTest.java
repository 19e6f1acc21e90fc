/*
 * Robolectric tests that drive the FlashCard activity through its buttons and menu, then check the
 * shown card image, the started intents, the media player states and the InfoPage they lead to.
 * Each test works on the activity built in the field, reading results through Robolectric shadows
 * rather than through the app's own state. The sound test registers media info for one asset
 * before tapping, so only that clip can play and other clips fail.
 */
package my.pritevex.flashcardmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FlashCardTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets a freshly created,
	 * started and resumed activity that begins on card 0.
	 */
	private final FlashCard activity = Robolectric.buildActivity(FlashCard.class).setup().get();

	/**
	 * Identifies the card by the resource id the ImageView drawable was built from, so it only
	 * works when the activity sets the image from a drawable resource.
	 */
	private int shownCard() {
		ImageView image = activity.findViewById(R.id.imagenumber);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Clicks run synchronously, so extra taps past either end show whether the activity clamps the
	 * card index.
	 */
	private void tap(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void launchShowsCardZeroButtonsAndAd() {
		assertEquals(R.drawable.no0, shownCard());
		for (int id : new int[] {R.id.btnprevious, R.id.btninfo, R.id.btnsound, R.id.btnnext, R.id.ad}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void nextAndPreviousStepThroughCardsAndStopAtTheEnds() {
		tap(R.id.btnnext, 1);
		assertEquals(R.drawable.no1, shownCard());
		tap(R.id.btnnext, 1);
		assertEquals(R.drawable.no2, shownCard());
		// From card 2, ten taps would pass 9, so expecting no9 checks that next stops at the last
		// card.
		tap(R.id.btnnext, 10);
		assertEquals(R.drawable.no9, shownCard());
		tap(R.id.btnprevious, 1);
		assertEquals(R.drawable.no8, shownCard());
		// Likewise, ten taps back from 8 would go below 0, so no0 checks the lower stop.
		tap(R.id.btnprevious, 10);
		assertEquals(R.drawable.no0, shownCard());
	}

	@Test
	public void menuSharesThroughAChooser() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		assertEquals("Share", menu.findItem(R.id.mshare).getTitle().toString());

		// The chooser is the activity's next started intent, and the SEND intent travels inside it
		// as EXTRA_INTENT.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.mshare));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share through...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("FREE FlashCard app", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("FREE FlashCard, download at"));
	}

	@Test
	public void soundPlaysTheCardsAssetAndASecondTapStopsIt() throws Exception {
		// The host's part: a package asset is known by its offset in the package, and only 1.mp3 is media.
		DataSource.setFileDescriptorTransform((fd, offset) -> "package@" + offset);
		AssetFileDescriptor one = activity.getAssets().openFd("1.mp3");
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource(one.getFileDescriptor(), one.getStartOffset(), one.getLength()),
				new MediaInfo(400, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every created player is recorded in order: index 0 for the first tap, 1 for 10.mp3, 2
		// and 3 for the last two taps.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		tap(R.id.btnnext, 1);
		tap(R.id.btnsound, 1);
		assertEquals(1, players.size());
		assertEquals(State.STARTED, players.get(0).getState());
		// END is the state after release, so the second tap stops and releases the player rather
		// than only pausing it.
		tap(R.id.btnsound, 1);
		assertEquals(State.END, players.get(0).getState());

		// 10.mp3 has no registered media info, so its player fails and exactly one error is logged
		// under that tag.
		activity.playSound("10.mp3");
		assertEquals(1, ShadowLog.getLogsForTag("Error playing sound: ").size());

		// A clip that ends on its own is released when the next tap replaces it.
		tap(R.id.btnsound, 1);
		// One second exceeds the 400 ms clip, so the player completes on its own before the next
		// tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(State.PLAYBACK_COMPLETED, players.get(2).getState());
		tap(R.id.btnsound, 1);
		assertEquals(State.END, players.get(2).getState());
		assertEquals(State.STARTED, players.get(3).getState());
	}

	@Test
	public void infoButtonOpensTheBundledInfoPage() throws Exception {
		tap(R.id.btninfo, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfoPage.class.getName(), intent.getComponent().getClassName());

		// Robolectric does not start activities from intents, so InfoPage is built here from the
		// captured intent.
		InfoPage info = Robolectric.buildActivity(InfoPage.class, intent).setup().get();
		WebView web = info.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/info.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream page = info.getAssets().open("info.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("FlashCard"));
		}
		Menu menu = new RoboMenu(info);
		assertTrue(info.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
