/*
 * Shows the pause screen: a styled title and three buttons sharing one asset font, plus an ad
 * view. Resume just finishes, handing control back to the launching activity. The main-menu button
 * first sets result code 52 so the launcher can tell it apart from a plain resume. Settings opens
 * PreferencesFromXml on top and leaves this screen in place. The ad view is loaded in onCreate and
 * released in onDestroy.
 */
package net.evnoria.whoa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

public class PausedActivity extends Activity {

    private Context mContext;
    private Typeface mFace;
    
    MoPubView mpv;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	//remove title
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
       	// Kept so the anonymous listeners below can reach the activity; inside them, this is the
       	// listener.
       	mContext = this;
        
        setContentView(R.layout.game_paused);
        
        // Get the font
        mFace = Typeface.createFromAsset(getAssets(), "tribal.ttf");
        
        TextView pausedTitle = (TextView) findViewById(R.id.textview_game_paused_title);
        pausedTitle.setTypeface(mFace);
        
        Button buttonMainMenu2 = (Button) findViewById(R.id.button_main_menu2);
        buttonMainMenu2.setTypeface(mFace);
        buttonMainMenu2.setOnClickListener(mMainMenu2Listener);
        
        Button resumeButton = (Button) findViewById(R.id.button_resume_game);
        resumeButton.setTypeface(mFace);
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// No result is set here, so the caller receives the default RESULT_CANCELED.
            	finish();
            }
       });
        
        Button settingsButton2 = (Button) findViewById(R.id.button_settings2);
        settingsButton2.setTypeface(mFace);
        settingsButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	//Open preference activity  
		    	Intent launchPreferencesIntent = new Intent().setClass(mContext, PreferencesFromXml.class); 
		    	startActivity(launchPreferencesIntent);
            }
       });
        
        mpv = (MoPubView)findViewById(R.id.mopub_paused);
        mpv.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");

        mpv.loadAd();
        
    }

    // Return to the main menu
    View.OnClickListener mMainMenu2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Must come before finish for the caller to receive it.
        	setResult(52);
        	finish();
        }
    };
	
	@Override
    protected void onDestroy() {
        // Releases the ad view before the activity's own teardown.
        mpv.destroy();
        super.onDestroy();
	}
   
    @Override
    protected void onStart() {
        super.onStart();
        
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
