package net.evnoria.whoa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gles_jni.GLImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device's part, under Robolectric: it tells the host about the media and the sensors,
 * launches the game as Android does, and drives the GL view's renderer, the clock and the
 * accelerometer.
 */
public class GameHost {
    public final GameActivity activity;
    public final ChopstickRenderer renderer;
    /** A device's GL10; its calls do nothing here. */
    public final GL10 gl = new GLImpl();
    private final SensorManager mSensors;
    private Intent mPause;
    private final Sensor mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    public GameHost() throws Exception {
        // Every media source is reported as 200 ms long and ready at once, so the renderer's
        // sounds can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Context context = RuntimeEnvironment.getApplication();
        mSensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without these, getDefaultSensor returns null for the activity's registerListener calls.
        shadowOf(mSensors).addSensor(mAccelerometer);
        shadowOf(mSensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // The launcher activity in the manifest must be GameActivity, or the cast below fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the sensors are registered by this point.
        activity = (GameActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        renderer = activity.mGameGLSurfaceView.mRenderer;
        // The renderer is driven from the test thread. These calls give it a 480 by 800 surface
        // before any frame is drawn.
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 480, 800);
    }

    /** Frames of 100 ms, with what the UI thread has to do in between. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Moving the main looper's clock on by 100 ms runs what the renderer posted to the UI
            // thread; then one frame is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            renderer.onDrawFrame(gl);
        }
        // Runs what the last frame posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void framesUntil(int state) {
        // Stops after at most 200 frames, 20 s of game time. It returns without failing, so the
        // next assertion catches a state never reached.
        for (int i = 0; i < 200 && renderer.getState() != state; i++) {
            frames(1);
        }
    }

    public void accelerate(float x, float y, float z) {
        shadowOf(mSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(mAccelerometer).setValues(new float[] { x, y, z })
                .setTimestamp(System.nanoTime()).build());
    }

    /** Presses a button; what it queued for the GL thread is run before the UI thread goes on. */
    public void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        CountDownLatch queued = new CountDownLatch(1);
        // Events run in the order queued, so when the latch opens, the click's own event has run.
        activity.mGameGLSurfaceView.queueEvent(queued::countDown);
        queued.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a round with the button given, keeps the stick upright for the time given, then tips
     * the phone until the game is over. Returns the score stored for it.
     */
    public int playRound(int startButton, int uprightFrames) throws InterruptedException {
        click(startButton);
        framesUntil(ChopstickRenderer.STATE_PLAYING);
        frames(uprightFrames);
        accelerate(9.81f, 0, 0);
        framesUntil(ChopstickRenderer.STATE_GAMEOVER);
        accelerate(0, 0, 9.81f);
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(ChopstickRenderer.KEY_YOURSCORE, -1);
    }

    /** Back during a round: the pause screen that the game opens. */
    public PausedActivity pause() {
        activity.onBackPressed();
        // The intent is kept so that press can hand the result back under it.
        mPause = shadowOf(activity).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PausedActivity.class, mPause).setup().get();
    }

    /** Presses a button of the pause screen; when that closes it, its result goes to the game. */
    public void press(PausedActivity paused, int button) {
        paused.findViewById(button).performClick();
        if (paused.isFinishing()) {
            // receiveResult matches the intent to its request code and calls onActivityResult.
            shadowOf(activity).receiveResult(mPause, shadowOf(paused).getResultCode(), null);
        }
        // One frame lets the renderer show the state that the result set.
        frames(1);
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not at its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
