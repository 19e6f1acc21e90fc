package my.pritevex.flashcardmm;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * Shows the bundled info page in a WebView.
 */
public class InfoPage extends Activity {
	private WebView webView1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_page);
		webView1=(WebView) findViewById(R.id.webView1);
		webView1.loadUrl("file:///android_asset/info.html");
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.info_page, menu);
		return true;
	}

}
