package net.evnoria.whoa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heyzap.sdk.HeyzapLib;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * The game's screen: the GL view with the title, ready and game-over layers over it. The renderer
 * changes the layers from the GL thread through mHandler.
 */
public class GameActivity extends Activity {

    /**
     * Tells onActivityResult that an answer comes from the pause screen.
     */
    private static final int REQUEST_CODE_PAUSE = 2;

    // Made before the layout is inflated: the renderer's constructor already posts to it.
    Handler mHandler = new Handler();

    GameGLSurfaceView mGameGLSurfaceView;
    View mTitleMenuContainer;
    View mSocialContainer;
    View mTitleButtonsContainer;
    View mReadyContainer;
    TextView mReady;
    View mGameOverContainer;
    TextView mGameOverScore;
    View mGameOverButtonContainer;
    Button buttonGlobalScore;
    Button buttonPostScoreHeyzap;

    private SensorManager mSensorManager;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Window features must be requested before content is set. Inflating the layout also
        // builds the GL view and its renderer, which the code below reads.
        setContentView(R.layout.surface_view_overlay);

        mGameGLSurfaceView = (GameGLSurfaceView) findViewById(R.id.gameglsurfaceview);
        mTitleMenuContainer = findViewById(R.id.title_menu_container);
        mSocialContainer = findViewById(R.id.social_container);
        mTitleButtonsContainer = findViewById(R.id.title_button_container);
        mReadyContainer = findViewById(R.id.ready_container);
        mReady = (TextView) findViewById(R.id.textview_ready);
        mGameOverContainer = findViewById(R.id.game_over_blackbar_container);
        mGameOverScore = (TextView) findViewById(R.id.textview_game_over_score);
        mGameOverButtonContainer = findViewById(R.id.game_over_button_container);
        buttonGlobalScore = (Button) findViewById(R.id.button_global_score);
        buttonPostScoreHeyzap = (Button) findViewById(R.id.button_postscore_heyzap);

        // Start and Retry both begin a round, on the GL thread that setState and updateGame share.
        final Runnable startRound = new Runnable() {
            public void run() {
                // Runs on the GL thread, so it never overlaps a frame in progress.
                mGameGLSurfaceView.mRenderer.setState(ChopstickRenderer.STATE_READY);
            }
        };
        View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGameGLSurfaceView.queueEvent(startRound);
            }
        };
        Button buttonStart = (Button) findViewById(R.id.id_button_startgame);
        buttonStart.setOnClickListener(startListener);
        Button buttonRetry = (Button) findViewById(R.id.button_retry);
        buttonRetry.setOnClickListener(startListener);

        Button buttonSettings = (Button) findViewById(R.id.id_button_settings);
        buttonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GameActivity.this, PreferencesFromXml.class));
            }
        });

        buttonPostScoreHeyzap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeyzapLib.submitScore(GameActivity.this, ChopstickRenderer.heyZapScoreToPost);
            }
        });
        buttonGlobalScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeyzapLib.showLeaderboards(GameActivity.this);
            }
        });

        // Get the font
        Typeface face = Typeface.createFromAsset(getAssets(), "tribal.ttf");
        // Buttons are TextViews, so one loop sets the font on labels and buttons alike.
        TextView[] texts = { mReady, mGameOverScore, buttonStart, buttonSettings, buttonRetry,
                buttonGlobalScore, buttonPostScoreHeyzap };
        for (TextView text : texts) {
            text.setTypeface(face);
        }

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID");
        mInterstitial.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The renderer reads the accelerometer for the push on the stick and both sensors for
        // the hand's orientation.
        mSensorManager.registerListener(mGameGLSurfaceView.mRenderer,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(mGameGLSurfaceView.mRenderer,
                mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
        // The GL view must follow the activity's onResume and onPause, which restart and stop its
        // rendering.
        mGameGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        // One call removes the renderer from both sensors.
        mSensorManager.unregisterListener(mGameGLSurfaceView.mRenderer);
        mGameGLSurfaceView.onPause();
        super.onPause();
    }

    /** Hides each layer that the renderer's setState makes visible again. */
    public void setUILayersGone() {
        // Touches views, so it must run on the UI thread.
        View[] layers = { mTitleMenuContainer, mSocialContainer, mTitleButtonsContainer,
                mReadyContainer, mGameOverContainer, mGameOverButtonContainer, buttonGlobalScore,
                buttonPostScoreHeyzap };
        for (View layer : layers) {
            layer.setVisibility(View.GONE);
        }
    }

    /** Called on the GL thread at game over; the ad is shown on the UI thread. */
    public void showInterstitial() {
        mHandler.post(new Runnable() {
            public void run() {
                mInterstitial.show();
            }
        });
    }

    /** Back during a round pauses it; elsewhere it leaves as usual. */
    @Override
    public void onBackPressed() {
        // Only these three states open the pause screen. On the title and at game over, Back
        // finishes the activity.
        int state = mGameGLSurfaceView.mRenderer.getState();
        if (state == ChopstickRenderer.STATE_READY || state == ChopstickRenderer.STATE_GO
                || state == ChopstickRenderer.STATE_PLAYING) {
            // The request code routes the pause screen's answer back to onActivityResult.
            startActivityForResult(new Intent(this, PausedActivity.class), REQUEST_CODE_PAUSE);
        } else {
            super.onBackPressed();
        }
    }

    /** The pause screen's Main menu answers 52; any other answer lets the round go on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, including a finish with no result set, leaves the
        // state as it is.
        if (requestCode == REQUEST_CODE_PAUSE && resultCode == 52) {
            mGameGLSurfaceView.mRenderer.setState(ChopstickRenderer.STATE_TITLE);
        }
    }
}
