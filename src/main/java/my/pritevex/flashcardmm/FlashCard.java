/*
 * Shows one digit from 0 to 9 at a time, and lets the user step between digits, hear the current
 * digit's sound, open an info page or share the app. screennumber is the shared state: the next
 * and previous buttons change it and redraw the image through tukarNombor, and the sound button
 * uses it to index soundfile. One MediaPlayer field is reused across playSound calls.
 */
package my.pritevex.flashcardmm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

public class FlashCard extends Activity implements View.OnClickListener {
	
	/**
	 * Index of the shown card, kept within 0..soundfile.length-1 by onClick, starting at 0.
	 */
	int screennumber=0;
	private ImageButton btnprevious;
	private ImageButton btnsound;
	private ImageButton btnnext;
	private ImageView imagenumber;
	private ImageButton btninfo;
	private MediaPlayer mp;
	
	/**
	 * Entry i names the asset for digit i, so the array's length bounds navigation.
	 */
	private String[] soundfile={
			"0.mp3","1.mp3","2.mp3","3.mp3","4.mp3","5.mp3","6.mp3","7.mp3","8.mp3","9.mp3"
			
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_flash_card);
	    
	    AdView adView = (AdView)this.findViewById(R.id.ad);
	    AdRequest adRequest = new AdRequest();

	    adView.loadAd(adRequest);
	    
	    
	    
	    imagenumber=(ImageView) findViewById(R.id.imagenumber);
	    
	    btnprevious=(ImageButton)findViewById(R.id.btnprevious);
	    btnprevious.setOnClickListener(this);
	    btnsound=(ImageButton)findViewById(R.id.btnsound);
	    btnsound.setOnClickListener(this);
	    btnnext=(ImageButton)findViewById(R.id.btnnext);
	    btnnext.setOnClickListener(this);
	    btninfo=(ImageButton)findViewById(R.id.btninfo);
	    // All four buttons share this listener, so onClick tells them apart by view id.
	    btninfo.setOnClickListener(this);
	    
	}
	
	@Override
	public void onClick(View v)
    {
        if(v.getId()==R.id.btnnext)
        {
        	// stay within the available numbers 0..9
        	if(screennumber<soundfile.length-1){
        		screennumber++;
        		tukarNombor(screennumber);
        	}
        }else if(v.getId()==R.id.btnprevious){
        	// At 0 a press does nothing, so the index never goes negative; likewise next at 9
        	// fails 9 < 9.
        	if(screennumber>0){
        		screennumber--;
        		tukarNombor(screennumber);
        	}
        }else if(v.getId()==R.id.btnsound){
			// The index is always in range here because the navigation branches clamp it.
			playSound(soundfile[screennumber]);
        }else if(v.getId()==R.id.btninfo){
        	Intent info = new Intent(this,InfoPage.class);
            startActivity(info);
        }
    }
	
	public void playSound(String soundName) {
		Boolean mpPlayingStatus = false;
		
		try {
			// Throws on the first call because mp is still null, and may throw on a released
			// player; the catch treats either case as not playing.
			mpPlayingStatus = mp.isPlaying();
		} catch (Exception e) {
			mpPlayingStatus = false;
		}
		
		// A press while a clip plays stops it instead of restarting, so the button acts as a
		// toggle.
		if (mpPlayingStatus) {
		mp.stop();
		mp.release();
		}else{
		      
			try {
				// Frees the previous player, which may have finished on its own, before replacing
				// it.
				if (mp != null) {
					mp.release();
				}
				mp = new MediaPlayer();
				AssetFileDescriptor descriptor = getAssets().openFd(soundName);
				// Offset and length select just this asset's bytes inside the file the descriptor
				// refers to.
				mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				mp.prepare();
				mp.start();
				descriptor.close();
				
			} catch (IOException e) {
				Log.i("Error playing sound: ", e.toString());
			}
			
		}
		}
	
	private void tukarNombor(int screen){
		
		// Any value outside 0..9 leaves the current image unchanged.
		if(screen==0){
			imagenumber.setImageResource(R.drawable.no0);
		}else if(screen==1){
			imagenumber.setImageResource(R.drawable.no1);
		}else if(screen==2){
			imagenumber.setImageResource(R.drawable.no2);
		}else if(screen==3){
			imagenumber.setImageResource(R.drawable.no3);
		}else if(screen==4){
			imagenumber.setImageResource(R.drawable.no4);
		}else if(screen==5){
			imagenumber.setImageResource(R.drawable.no5);
		}else if(screen==6){
			imagenumber.setImageResource(R.drawable.no6);
		}else if(screen==7){
			imagenumber.setImageResource(R.drawable.no7);
		}else if(screen==8){
			imagenumber.setImageResource(R.drawable.no8);
		}else if(screen==9){
			imagenumber.setImageResource(R.drawable.no9);
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.flash_card, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mshare:
			
			shareIt();
			break;
		
		}
		
		// Returns true for every item, including ones not handled above.
		return true;
	}
	
	
	public void shareIt() {
		Intent sharing = new Intent(android.content.Intent.ACTION_SEND);
	    sharing.setType("text/plain");
	    String shareBody = "FREE FlashCard, download at http://www.numbers-app.example/suka/flashcard #flashcard\n";
	     sharing.putExtra(android.content.Intent.EXTRA_SUBJECT, "FREE FlashCard app");
	     sharing.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    // The chooser asks the user which app to send the text with.
	    startActivity(Intent.createChooser(sharing, "Share through..."));
	}
}
