package my.pritevex.flashcardmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class FlashCardTest {

	private final FlashCard activity = Robolectric.buildActivity(FlashCard.class).setup().get();

	private int shownCard() {
		ImageView image = activity.findViewById(R.id.imagenumber);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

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
		tap(R.id.btnnext, 10);
		assertEquals(R.drawable.no9, shownCard());
		tap(R.id.btnprevious, 1);
		assertEquals(R.drawable.no8, shownCard());
		tap(R.id.btnprevious, 10);
		assertEquals(R.drawable.no0, shownCard());
	}

	@Test
	public void menuSharesThroughAChooser() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		assertEquals("Share", menu.findItem(R.id.mshare).getTitle().toString());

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
}
