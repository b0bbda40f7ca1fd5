/*
 * Runs a tilt-balancing game inside an OpenGL view: device orientation tilts a textured hand quad,
 * and a Takiab object is simulated and drawn on top of it until its first mass tips 90 degrees on
 * either axis. The view's render thread calls onSurfaceCreated to load textures and labels,
 * onSurfaceChanged to set the viewport and projection, and onDrawFrame on every frame. onDrawFrame
 * first calls updateGame, which advances timers, particles and physics and moves between states
 * through setState. setState resets per-state data, plays sounds, saves scores to shared
 * preferences and posts view changes to the activity's handler. Sensor callbacks write the
 * azimuth, pitch and roll fields that the draw code reads.
 */
package net.evnoria.whoa;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pontiflex.mobile.webview.sdk.AdManagerFactory;
import com.pontiflex.mobile.webview.sdk.IAdManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.evnoria.particle.ParticleEngine;

/**
 * Render ChopStick hands
 * 
 */
public class ChopstickRenderer implements GLSurfaceView.Renderer,
		SensorEventListener {

	// TIME PERIOD
	private final int TIME_DAY = 1;
	private final int TIME_SUNSET = 2;
	private final int TIME_NIGHT = 3;

	/**
	 * Indexes for drawHand's texture switch; PADDLE_NUM is the exclusive bound for random picks,
	 * so nextInt(PADDLE_NUM) yields 0 to 3.
	 */
	private static final int PADDLE_RED = 0;
	private static final int PADDLE_BLACK = 1;
	private static final int PADDLE_BUNNY = 2;
	private static final int PADDLE_DRUMKIT = 3;
	private static final int PADDLE_NUM = 4;

	// Vertices for texture mapping.
	float[] texCoords = { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f };

	/**
	 * Set once, by setTimePeriod in the constructor, and read by drawBg to choose the day or night
	 * background; the sun position, by contrast, is recomputed on every state change.
	 */
	private int mTimePeriod;

	// Preference keys
	public static final String KEY_OFF_TARGET = "offtarget";
	public static final String KEY_YOURSCORE = "yourscore";
	public static final String KEY_HIGHSCORE_NORMAL = "highscore";
	public static final String KEY_HIGHSCORE_EASY = "highscore_easy";
	public static final String KEY_HIGHSCORE_HARD = "highscore_normal";
	public static final String KEY_SOUND = "sound_preference";
	public static final String KEY_VIBRATION = "vibration_preference";
	/**
	 * Best score for the current difficulty, read from preferences at construction and again on
	 * each entry to STATE_PLAYING; drawScore shows it after the "Best: " label.
	 */
	private int currentHighScore;

	/**
	 * Instantiate the renderer
	 */
	public ChopstickRenderer(Context context) {

		// The context must be a GameActivity, or this cast throws; the renderer later reaches that
		// activity's handler, views and preferences.
		mGameActivity = (GameActivity) context;

		// Init all necessary objects
		mRandom = new Random();
		// The players must exist before any setState that releases them: STATE_READY releases and
		// recreates the boom player, and STATE_PRE_GAMEOVER does the same for the hey players.
		createHeyPlayers();
		createBoomPlayer();
		mVibrator = (Vibrator) mGameActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		// mTime is set to now before setTimePeriod reads its hour; setState later refreshes it for
		// setSunDegree.
		mTime = new Time();
		mTime.setToNow();

		setTimePeriod(mTime);

		sp = PreferenceManager.getDefaultSharedPreferences(mGameActivity);
		
		// Difficulty starts as NORMAL, so only the normal high-score key is read here;
		// setDifficulty changes which key the next STATE_PLAYING reads and which STATE_GAMEOVER
		// writes.
		mDifficulty = ChopstickRenderer.NORMAL;

		if (mDifficulty == ChopstickRenderer.EASY) {
			currentHighScore = sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_EASY,
					0);
		} else if (mDifficulty == ChopstickRenderer.NORMAL) {
			currentHighScore = sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_NORMAL,
					0);
		} else if (mDifficulty == ChopstickRenderer.HARD) {
			currentHighScore = sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_HARD,
					0);
		}

		// Tracks viewport and matrices; onSurfaceChanged and drawScore feed it the current
		// projection and model-view.
		mProjector = new Projector();
		mFace = Typeface.createFromAsset(mGameActivity.getAssets(),
				"tribal.ttf");
		mLabelPaint = new Paint();
		mLabelPaint.setTypeface(mFace);
		mLabelPaint.setTextSize(32);
		mLabelPaint.setAntiAlias(true);
		mLabelPaint.setARGB(0xff, 0xff, 0x14, 0x14);

		// Prepare the Hand texture
		texBuff = makeFloatBuffer(texCoords);
		// Direct buffers built once from the coordinate arrays; the draw methods hand them to GL
		// on every frame.
		planeBuff = makeFloatBuffer(handCoords);
		bgBuff = makeFloatBuffer(bgCoords);

		// Create a Dynamite takiab
		mTakiab = new Takiab(new Vector3D(0.0f, 0.0f, -1.0f), mGameActivity);

		// Particle
		mParticles = new ParticleEngine(context, mTakiab);

		// The paddle preference defaults to "Random" when unset.
		String newPaddle = sp.getString("paddle_preference", "Random");
		setPaddle(newPaddle);

		// Load animations
		mAnimLeftIn = AnimationUtils.loadAnimation(mGameActivity,
				R.anim.push_left_in);

		// Must run last, because setState uses mTime, mTakiab, the preferences and the activity
		// handler, all of which are set above.
		setState(STATE_TITLE);
	}

	/**
	 * GL texture names filled by loadTextureById in onSurfaceCreated; they hold 0 until the first
	 * surface is created.
	 */
	int bgTexNameDay, bgTexNameSunrise, bgTexNameNight, bgTexNameSunset;
	int bgTexNameBoom;
	int currentTexture;
	float mStartCounter;
	float mTargetRot;
	int padBlackTexName;
	int padRedTexName;
	int padBunnyTexName;
	int padDrumsetTexName;
	FloatBuffer texBuff;
	FloatBuffer texTakiabBuff;
	FloatBuffer planeBuff;
	FloatBuffer bgBuff;
	int texNameHand01;
	/**
	 * Four corners of a 10-by-10 quad in strip order, paired with texCoords: (5,5) takes (1,0),
	 * (-5,5) takes (0,0), (5,-5) takes (1,1) and (-5,-5) takes (0,1). The first triangle winds
	 * counter-clockwise seen from +z, so GL_CULL_FACE keeps it when it faces the viewer.
	 */
	float[] handCoords = { 5f, 5f, 0.0f, -5f, 5f, 0.0f, 5f, -5f, 0.0f, -5f, -5f,
			0.0f };
	FloatBuffer takiabBuff;
	private float bgVelX, bgVelY;
	private float bgX, bgY;
	private Paint mLabelPaint;
	private Projector mProjector;
	private Typeface mFace;

	/**
	 * Ids returned by LabelMaker.add in onSurfaceCreated; drawScore uses them to look up each
	 * label's size and to draw it.
	 */
	private LabelMaker mLabels;
	private int mLabelScore;
	private int mLabelHighScore;
	/**
	 * Viewport size in pixels, stored by onSurfaceChanged; drawScore places its text against these
	 * edges.
	 */
	private int mWidth;
	private int mHeight;
	/**
	 * One of the PADDLE_ constants, chosen by setPaddle and read by drawHand to bind the hand
	 * texture.
	 */
	private int mCurrentPaddle;

	/**
	 * Background quad of 27.6 by 41.4 units, a 2:3 portrait rectangle, reusing texCoords in the
	 * same strip order as handCoords.
	 */
	float[] bgCoords = { 13.8f, 20.7f, 0.0f, -13.8f, 20.7f, 0.0f, 13.8f,
			-20.7f, 0.0f, -13.8f, -20.7f, 0.0f };

	/**
	 * Public so that other classes can reach the simulated object; updateGame reads its masses[0]
	 * angles every playing frame.
	 */
	public Takiab mTakiab;

	/**
	 * Takes effect for high scores at the next STATE_PLAYING entry and the next STATE_GAMEOVER
	 * save.
	 */
	public void setDifficulty(int _difficulty) {
		mDifficulty = _difficulty;
	}

	public int getDifficulty() {
		return mDifficulty;
	}

	/**
	 * Setting time period
	 * 
	 * @param now
	 */
	private void setTimePeriod(Time now) {
		// Hours 6 to 18 give day, and hours 19 to 23 and 0 to 5 give night. For example, 18 maps
		// to day, while 19 and 5 map to night; TIME_SUNSET is never chosen here.
		if (now.hour >= 6 && now.hour < 19) {
			mTimePeriod = TIME_DAY;
		} else if (now.hour >= 19 && now.hour <= 23) {
			mTimePeriod = TIME_NIGHT;
		} else if (now.hour < 6) {
			mTimePeriod = TIME_NIGHT;
		} else {
			mTimePeriod = TIME_DAY;
		}
	}


	/**
	 * Buffers for the orientation computed from the sensors.
	 */
	final int matrix_size = 16;
	/**
	 * Sixteen elements, so getRotationMatrix fills a 4x4 matrix, which getOrientation also
	 * accepts.
	 */
	float[] rotationMat = new float[matrix_size];
	float[] outR = new float[matrix_size];
	float[] I = new float[matrix_size];
	/**
	 * Both stay null until the first accelerometer or magnetic reading arrives, and the
	 * orientation step waits for both.
	 */
	private float[] accels;
	private float[] mags;

	float[] calculatedOrients = new float[3];
	/**
	 * Set by each magnetic reading and cleared once orientation is recomputed, so orientation
	 * updates at most once per magnetic event.
	 */
	boolean isReady = false;

	/**
	 * x acceleration of shake
	 */
	public float gX;

	/**
	 * y acceleration of shake
	 */
	public float gY;

	/**
	 * z acceleration of shake
	 */
	public float gZ;

	/**
	 * Azimuth about z axis
	 */
	public float azimuthZ;

	/**
	 * Pitch about x axis
	 */
	public float pitchX;

	/**
	 * Roll about y axis
	 */
	public float rollY;

	/**
	 * Sun degree
	 */
	private double mSunDegree;

	/**
	 * Sun x position relative to hand position
	 */
	float mSunX;

	/**
	 * Sun y position relative to hand position
	 */
	float mSunY;

	/**
	 * Toggle of light
	 */
	boolean isLightOn = true;

	/** Ambient light for the room */
	float[] LightAmbient = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

	/** Diffuse light for the room */
	float[] LightDiffuse = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

	/** position of the light */
	float[] LightPosition = new float[] { 0.0f, 0.0f, 0.0f, 1.0f };

	float[] matAmbientNoReflect = new float[] { 0.0f, 0.0f, 0.0f, 1.0f };
	float[] matDiffuseNoReflect = new float[] { 0.0f, 0.0f, 0.0f, 1.0f };
	float[] matAmbient60Reflect = new float[] { 0.6f, 0.6f, 0.6f, 1.0f };
	float[] matDiffuse60Reflect = new float[] { 0.6f, 0.6f, 0.6f, 1.0f };

	// MEDIA PLAYERS
	public MediaPlayer[] mPlayerHeys;

	public MediaPlayer mPlayerBoom;

	private Random mRandom;
	private float mPlaybackRate = 1.0f;
	/**
	 * Both flags are overwritten from preferences on each entry to STATE_PLAYING, so setSoundOn
	 * and setVibrationOn only hold until the next round starts.
	 */
	private boolean mIsSoundOn = true;
	private boolean mIsVibrationOn = false;
	private Vibrator mVibrator;
	private Time mTime;
	/**
	 * Default shared preferences of the activity, assigned in the constructor; used for scores,
	 * sound, vibration and paddle choice.
	 */
	SharedPreferences sp;

	@Override
	public void onDrawFrame(GL10 gl) {

		// Do calculation here.
		updateGame(gl);

		GLU.gluLookAt(gl, 0.0f, 0.0f, 9.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

		gl.glDisable(gl.GL_DITHER);
		// Both the depth and colour buffers are cleared, because depth testing is enabled in
		// onSurfaceCreated.
		gl.glClear(gl.GL_COLOR_BUFFER_BIT | gl.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(gl.GL_MODELVIEW);
		gl.glLoadIdentity();

		// The push/pop limits the rotation and translation to the light, whose position GL
		// transforms by the current model-view when glLightfv runs; w = 1 makes it a positional
		// light. For example, at 9 o'clock with an azimuth of 90, the rotation is 0 and the light
		// sits at (0, 15, 25.98).
		gl.glPushMatrix();
		// Flash light is turned On.
		gl.glRotatef(azimuthZ - 90.0f, 0.0f, 0.0f, 1.0f);
		// Actual position of the torch
		gl.glTranslatef(0.0f, mSunX, mSunY);

		gl.glLightfv(gl.GL_LIGHT0, gl.GL_POSITION, LightPosition, 0);

		gl.glPopMatrix();

		// Draw a square (hand)
		// Different draw method for each game state.
		switch (mGameState) {
		case STATE_TITLE:
			drawBg(gl);
			drawHand(gl);
			break;

		case STATE_DIFFICULTY:
			drawBg(gl);
			drawHand(gl);
			break;

		case STATE_READY:
			drawBg(gl);
			drawHand(gl);
			mTakiab.drawTakiab(gl);
			mParticles.drawParticles(gl);
			break;
		case STATE_GO:
			drawBg(gl);
			drawHand(gl);
			mTakiab.drawTakiab(gl);
			mParticles.drawParticles(gl);
			break;

		case STATE_COUNTDOWN_1:
			drawBg(gl);
			drawHand(gl);
			mTakiab.drawTakiab(gl);
			mParticles.drawParticles(gl);
			break;

		case STATE_PLAYING:
			drawBg(gl);
			drawHand(gl);
			mTakiab.drawTakiab(gl);
			mParticles.drawParticles(gl);
			drawScore(gl);
			break;
		case STATE_GAMEOVER: // Falling down
			drawBg(gl);
			break;

		case STATE_PRE_GAMEOVER: // Flashback
			drawBg(gl);
			break;

		}

	}

	/**
	 * Drawing beautiful background for the game
	 * 
	 * @param gl
	 */
	private void drawBg(GL10 gl) {
		// Sets up its own texturing state on each call, because drawHand and other draws leave
		// different state behind.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping
		gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
		// GL_REPLACE makes the background show its texture colours unchanged, ignoring lighting
		// and the black glColor set above.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

		// Both game-over states show the boom background whatever the time of day.
		if (mGameState == STATE_GAMEOVER || mGameState == STATE_PRE_GAMEOVER) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, bgTexNameBoom); // Bind the
																	// texture
		} else {
			switch (mTimePeriod) {
			case TIME_DAY:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, bgTexNameDay); // Bind
																	// the
																	// texture
				break;
			case TIME_NIGHT:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, bgTexNameNight);
				break;
			default:
				gl.glBindTexture(GL10.GL_TEXTURE_2D, bgTexNameDay);
				break;
			}
		}

		// Draw bg
		gl.glPushMatrix();
		// Pushed 11.73 units back along -z so the background sits behind the hand, which is drawn
		// at z = 0.
		gl.glTranslatef(0.0f, 0.0f, -11.73f);
		gl.glTexCoordPointer(2, gl.GL_FLOAT, 0, texBuff);
		gl.glVertexPointer(3, gl.GL_FLOAT, 0, bgBuff);
		// Four strip vertices form the two triangles of the quad.
		gl.glDrawArrays(gl.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	/**
	 * Draw Hands
	 * 
	 * @param gl
	 */
	private void drawHand(GL10 gl) {
		// Texture
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping
		gl.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
		// Standard alpha blending, so transparent texels of the hand texture let the background
		// show through; nothing in this method turns blending or lighting off again.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); // Set
																		// The
																		// Blending
																		// Function
																		// For
																		// Translucency
		gl.glEnable(GL10.GL_BLEND); // Enable Blending

		gl.glEnable(gl.GL_LIGHT0);
		gl.glEnable(gl.GL_LIGHTING);
		// GL_MODULATE multiplies the texture by the lit colour, so the light positioned in
		// onDrawFrame shades the hand.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		// Any value outside the four PADDLE_ constants falls back to padRedTexName.
		switch (mCurrentPaddle) {
		case PADDLE_RED:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texNameHand01); // Bind the
																	// texture
			break;

		case PADDLE_BLACK:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, padBlackTexName); // Bind the
																		// texture
			break;
		case PADDLE_BUNNY:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, padBunnyTexName); // Bind the
																		// texture
			break;
		case PADDLE_DRUMKIT:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, padDrumsetTexName); // Bind
																			// the
																			// texture
			break;
		default:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, padRedTexName); // Bind the
																	// texture
			break;
		}

		// Draw Hands
		gl.glPushMatrix();

		gl.glTexCoordPointer(2, gl.GL_FLOAT, 0, texBuff);
		gl.glVertexPointer(3, gl.GL_FLOAT, 0, planeBuff);
		// GL applies these in reverse order to the vertices: they are rotated by rollY about y,
		// then by -pitchX about x, then moved to (0.5, 1, 0).
		gl.glTranslatef(0.5f, 1.0f, 0.0f);
		gl.glRotatef(-pitchX, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(rollY, 0, 1.0f, 0.0f);
		gl.glDrawArrays(gl.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();

	}

	// Call back when the surface is first created or re-created. Setup
	// GL.
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// GL textures are lost along with the context, so everything is reloaded here each time
		// the surface is created or re-created.
		gl.glDisable(gl.GL_DITHER);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, 0);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(gl.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		gl.glEnable(gl.GL_TEXTURE_2D); // Enable Texture Mapping
		gl.glEnable(GL10.GL_CULL_FACE);

		// The light is white for both ambient and diffuse; onDrawFrame moves its position every
		// frame.
		gl.glLightfv(gl.GL_LIGHT0, gl.GL_AMBIENT, LightAmbient, 0);
		// base beam (doesn't change)
		gl.glLightfv(gl.GL_LIGHT0, gl.GL_DIFFUSE, LightDiffuse, 0);

		gl.glLightfv(gl.GL_LIGHT0, gl.GL_POSITION, LightPosition, 0);
		gl.glEnable(gl.GL_LIGHT0);
		gl.glEnable(gl.GL_LIGHTING);

		// Texture names are kept in fields so that the draw methods can bind them by name later.
		mParticles.loadTextureById(gl, R.drawable.particle02);
		texNameHand01 = loadTextureById(gl, R.drawable.hand02);
		bgTexNameDay = loadTextureById(gl, R.drawable.bgmorning);
		bgTexNameNight = loadTextureById(gl, R.drawable.bgnight);

		bgTexNameBoom = loadTextureById(gl, R.drawable.bgboom);
		mTakiab.loadTextureById(gl, R.drawable.dynamite_skin);

		// When labels already exist from an earlier surface, they are shut down first and then
		// rebuilt. Every add call must fall between beginAdding and endAdding, and each returned
		// id is kept for drawScore.
		if (mLabels != null) {
			mLabels.shutdown(gl);
		} else {
			mLabels = new LabelMaker(true, 256, 64);
		}
		mLabels.initialize(gl);
		mLabels.beginAdding(gl);
		mLabelScore = mLabels.add(gl, " seconds", mLabelPaint);
		mLabelEasy = mLabels.add(gl, "Easy", mLabelPaint);
		mLabelNormal = mLabels.add(gl, "Normal", mLabelPaint);
		mLabelHard = mLabels.add(gl, "Hard", mLabelPaint);
		mLabelHighScore = mLabels.add(gl, "Best: ", mLabelPaint);
		mLabels.endAdding(gl);

		// Rebuilt with the same paint as the labels, so its digits match their font, size and
		// colour.
		if (mNumericSprite != null) {
			mNumericSprite.shutdown(gl);
		} else {
			mNumericSprite = new NumericSprite();
		}
		mNumericSprite.initialize(gl, mLabelPaint);
	}

	/**
	 * Call back after onSurfaceCreated() or whenever the window's size changes.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The size is saved so that drawScore can lay out text in pixels.
		mWidth = width;
		mHeight = height;
		gl.glViewport(0, 0, width, height);
		mProjector.setCurrentView(0, 0, width, height);
		// For example, 480 by 800 gives a ratio of 0.6, so the near plane spans -0.6 to 0.6
		// horizontally and -1 to 1 vertically.
		float ratio = (float) width / height;

		gl.glMatrixMode(gl.GL_PROJECTION); // Select The Projection Matrix
		gl.glLoadIdentity(); // Reset The Projection Matrix
		// Near plane at 1 and far plane at 100; anything closer or farther along -z is clipped.
		gl.glFrustumf(-ratio, ratio, -1, 1, 1, 100);

		// Captured after the frustum is set, so the projector holds the projection the scene uses.
		mProjector.getCurrentProjection(gl);
	}

	// SENSOR EVENT =================
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Do something here if sensor accuracy changes.
		// You must implement this callback in your code.
	}

	/**
	 * SensorEvent gets you data of the current sensor.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Accelerometer readings are stored both raw, as gX, gY and gZ, and as input to
		// orientation. Magnetic readings only arm the orientation step; clone keeps a copy apart
		// from the event's array.
		int type = event.sensor.getType();
		switch (type) {
		case Sensor.TYPE_ACCELEROMETER:
			// Handle accelerometer values here
			accels = event.values.clone();

			// Use raw data for shakes
			gX = accels[0];
			gY = accels[1];
			gZ = accels[2];
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			// Handle Magnetic Field of phone
			mags = event.values.clone();
			isReady = true;
			break;
		default:
			// Something else
			break;
		}

		// getOrientation returns azimuth, pitch and roll in radians, which are converted to
		// degrees for glRotatef in drawHand and onDrawFrame.
		if (mags != null && accels != null && isReady == true) {
			isReady = false;
			SensorManager.getRotationMatrix(rotationMat, I, accels, mags);
			SensorManager.getOrientation(rotationMat, calculatedOrients);
			azimuthZ = (float) Math.toDegrees(calculatedOrients[0]);
			pitchX = (float) Math.toDegrees(calculatedOrients[1]); // Rotation
																	// about
																	// X-axis
			rollY = (float) Math.toDegrees(calculatedOrients[2]); // Rotation
																	// about
																	// Y-axis
		}

	}

	// SENSOR EVENT =================

	private void setSunDegree() {
		// Maps the hour to an angle that repeats every 12 hours: hours 0 to 5 and 12 to 17 give 90
		// to 140 degrees, and hours 6 to 11 and 18 to 23 give 30 to 80 degrees, in steps of 10.
		// The light then sits on a circle of radius 30; for example, hour 9 gives 60 degrees, so
		// mSunX = 15 and mSunY ≈ 25.98.
		switch (mTime.hour) {
		case 0:
			mSunDegree = Math.toRadians(90.0);
			break;
		case 1:
			mSunDegree = Math.toRadians(100.0);
			break;
		case 2:
			mSunDegree = Math.toRadians(110.0);
			break;
		case 3:
			mSunDegree = Math.toRadians(120.0);
			break;
		case 4:
			mSunDegree = Math.toRadians(130.0);
			break;
		case 5:
			mSunDegree = Math.toRadians(140.0);
			break;
		case 6:
			mSunDegree = Math.toRadians(30.0);
			break;
		case 7:
			mSunDegree = Math.toRadians(40.0);
			break;
		case 8:
			mSunDegree = Math.toRadians(50.0);
			break;
		case 9:
			mSunDegree = Math.toRadians(60.0);
			break;
		case 10:
			mSunDegree = Math.toRadians(70.0);
			break;
		case 11:
			mSunDegree = Math.toRadians(80.0);
			break;
		case 12:
			mSunDegree = Math.toRadians(90.0);
			break;
		case 13:
			mSunDegree = Math.toRadians(100.0);
			break;
		case 14:
			mSunDegree = Math.toRadians(110.0);
			break;
		case 15:
			mSunDegree = Math.toRadians(120.0);
			break;
		case 16:
			mSunDegree = Math.toRadians(130.0);
			break;
		case 17:
			mSunDegree = Math.toRadians(140.0);
			break;
		case 18:
			mSunDegree = Math.toRadians(30.0);
			break;
		case 19:
			mSunDegree = Math.toRadians(40.0);
			break;
		case 20:
			mSunDegree = Math.toRadians(50.0);
			break;
		case 21:
			mSunDegree = Math.toRadians(60.0);
			break;
		case 22:
			mSunDegree = Math.toRadians(70.0);
			break;
		case 23:
			mSunDegree = Math.toRadians(80.0);
			break;
		default:
			mSunDegree = Math.toRadians(75.0);
			break;
		}
		// Light position on a circle of radius 30
		mSunX = (float) (Math.cos(mSunDegree) * 30.0);
		mSunY = (float) (Math.sin(mSunDegree) * 30.0);
	}

	private NumericSprite mNumericSprite;

	private int mScore;

	/**
	 * Starts at 0, so the first updateGame call sees a gap of over 1000 ms and steps by 16 ms
	 * instead.
	 */
	private long mLastTime;

	private int mGameState;

	private int mDifficulty = NORMAL;

	/**
	 * Number of games that have reached STATE_GAMEOVER; setState uses it to pick which game-over
	 * shows an offer.
	 */
	private int chanceCount;

	/**
	 * GO, COUNTDOWN_1 and PRE_GAMEOVER use separate numbers but flow with the others through
	 * setState and updateGame.
	 */
	public static final int STATE_TITLE = 0;
	public static final int STATE_DIFFICULTY = 1;
	public static final int STATE_READY = 2;
	public static final int STATE_PLAYING = 3;
	public static final int STATE_SLOW = 4;
	public static final int STATE_GAMEOVER = 5;
	public static final int STATE_TO_MAIN_MENU = 6;
	public static final int STATE_GO = 21;
	public static final int STATE_COUNTDOWN_1 = 22;
	public static final int STATE_PRE_GAMEOVER = 41;

	/**
	 * Milliseconds spent in the current state, summed by updateGame; during play it is also the
	 * source of the score.
	 */
	long stateTimeElapsed = 0;

	float slowMotionRatio = 1.0f;

	private int countDownState = 0;
	
	/**
	 * Difficulty values compared by the constructor and by setState to pick a high-score key.
	 */
	public static final int EASY = 0;
	public static final int NORMAL = 1;
	public static final int HARD = 2;


	public static final int REQUEST_CODE_SHOW_GAMEOVER = 0;
	public static final int REQUEST_CODE_EULA = 1;
	public static final String KEY_EULA_AGREED = "key_eula_agreed";
	
	private GameActivity mGameActivity;

	public int getState() {
		return mGameState;
	}

	/**
	 * Measures wall-clock time since the previous frame, adds it to stateTimeElapsed in
	 * milliseconds and turns it into seconds for the particle and physics steps. It then moves
	 * through the timed states: READY to GO to PLAYING after 1000 ms each, and PRE_GAMEOVER to
	 * GAMEOVER after 1200 ms.
	 */
	private void updateGame(GL10 gl) {

		long now = System.currentTimeMillis();
		// If the clock moved backwards, the frame is skipped and mLastTime is left as it is, so
		// updates resume once the clock passes it again.
		if (mLastTime > now)
			return;
		// Caps the step after a long pause.
		float elapsed;
		if ((now - mLastTime) > 1000)
			elapsed = 16;
		else
			elapsed = now - mLastTime;

		stateTimeElapsed += elapsed;

		elapsed /= 1000.0f;

		// Splits the step into slices of at most 0.1 s. For example, 250 ms gives 0.25 / 0.1 =
		// 2.5, so 3 iterations of about 0.083 s each; 50 ms gives 1 iteration. The count is never
		// less than 1.
		int numOfIterations = (int) (elapsed / 0.1f) + 1;
		if (numOfIterations != 0)
			elapsed = elapsed / numOfIterations;

		// Updating math operation
		switch (mGameState) {
		case STATE_TITLE:
			break;
		case STATE_READY:
			mParticles.updateParticles(elapsed);
			if (stateTimeElapsed > 1000) {
				stateTimeElapsed = 0;
				setState(STATE_GO);
			}

			break;

		case STATE_GO:

			mParticles.updateParticles(elapsed);

			if (stateTimeElapsed > 1000) {
				stateTimeElapsed = 0;
				setState(STATE_PLAYING);
			}

			break;
		case STATE_COUNTDOWN_1:
			if (stateTimeElapsed > 1000) {
				stateTimeElapsed = 0;
				setState(STATE_PLAYING);
			}
			break;
		case STATE_PLAYING:

			// Elapsed frame must pass here. float elapsed is needed.
			mParticles.updateParticles(elapsed);

			// Updates Takiab movement here
			// Updating dt(delta)
			for (int i = 0; i < numOfIterations; i++) {
				// The physics is advanced numOfIterations times by the smaller slice, so the whole
				// frame time is covered in steps of at most 0.1 s; particles get a single slice.
				mTakiab.operate(elapsed);
			}

			// Play a Hey when the angle is greater than 30 degrees.
			if (mIsSoundOn
					&& (Math.abs(mTakiab.masses[0].getAngularPosXInRadians()) >= mTakiab.masses[0].THIRTY_DEGREE || Math
							.abs(mTakiab.masses[0].getAngularPosYInRadians()) >= mTakiab.masses[0].THIRTY_DEGREE)) {

				// A new voice starts only when none of the players is still playing, so at most
				// one plays at a time; the pick among all of them is random.
				boolean isHeying = false;
				for (int n = 0; n < NUM_HEYS; n++) {
					isHeying = mPlayerHeys[n].isPlaying();
					if (isHeying)
						break;
				}

				if (!isHeying) {
					int n = mRandom.nextInt(NUM_HEYS);
					mPlayerHeys[n].start();
				}
			}

			// The score is whole seconds survived; for example, 12,345 ms gives 12.
			mScore = (int) (stateTimeElapsed / 1000);


			// Tipping 90 degrees on either axis ends the round.
			if (mTakiab.masses[0].getAngularPosXInRadians() >= mTakiab.masses[0].NINETY_DEGREE
					|| mTakiab.masses[0].getAngularPosXInRadians() <= -mTakiab.masses[0].NINETY_DEGREE
					|| mTakiab.masses[0].getAngularPosYInRadians() >= mTakiab.masses[0].NINETY_DEGREE
					|| mTakiab.masses[0].getAngularPosYInRadians() <= -mTakiab.masses[0].NINETY_DEGREE) {
				// Clears the timer so that STATE_PRE_GAMEOVER counts its 1200 ms from the moment
				// of tipping over.
				stateTimeElapsed = 0;
				setState(STATE_PRE_GAMEOVER);
			}
			break;

		case STATE_PRE_GAMEOVER:
			// The 1200 ms wait matches the vibration length started when STATE_PRE_GAMEOVER is
			// entered.
			if (stateTimeElapsed > 1200) {
				setState(STATE_GAMEOVER);
			}

			break;
		}

		// Updated only after a frame runs, so the next gap is measured from this frame.
		mLastTime = now;
	}

	/**
	 * Stores the state, refreshes the clock and sun position, then runs that state's entry work.
	 * It is reached from updateGame on the render thread, so view changes are posted through the
	 * activity's handler rather than made directly.
	 */
	public void setState(int state) {
		mGameState = state;

		mTime.setToNow();

		setSunDegree();

		switch (mGameState) {
		case STATE_TITLE:
			stateTimeElapsed = 0;
			// Resets the first mass's angle so the title screen shows the object level.
			mTakiab.masses[0].resetAngularPos();
			// Make Visible Game State
			mGameActivity.mHandler.post(new Runnable() {
				public void run() {
					mGameActivity.setUILayersGone();
					mGameActivity.mTitleMenuContainer
							.setVisibility(View.VISIBLE);
					mGameActivity.mSocialContainer.setVisibility(View.VISIBLE);
					mGameActivity.mTitleButtonsContainer
							.setVisibility(View.VISIBLE);
				}
			});

			break;
		case STATE_READY:
			stateTimeElapsed = 0;

			// Picks random color paddle if the user chose random paddle
			// color.
			String newPaddle = sp.getString("paddle_preference", "Random");
			// Only a "Random" preference re-rolls the paddle each round; a fixed choice was
			// already applied in the constructor.
			if (newPaddle.equals("Random")) {
				setPaddle(newPaddle);
			}


			// The boom player is replaced each round, so the one that played at the last explosion
			// is not reused.
			releaseBoomPlayer();
			createBoomPlayer();

			mTakiab.masses[0].resetAngularPos();

			mGameActivity.mHandler.post(new Runnable() {
				public void run() {
					mGameActivity.setUILayersGone();
					mGameActivity.mReadyContainer.setVisibility(View.VISIBLE);
					mGameActivity.mReady.setText("Ready...");
					mGameActivity.mReady.startAnimation(mAnimLeftIn);

				}
			});

			break;

		case STATE_PLAYING:

			// Reseting score
			mScore = 0;
			stateTimeElapsed = 0;

			// Sound and vibration preferences are re-read at the start of every round, with sound
			// on and vibration off by default.
			mIsSoundOn = sp.getBoolean(KEY_SOUND, true);
			mIsVibrationOn = sp.getBoolean(KEY_VIBRATION, false);

			// Refreshes the high score shown during play for the difficulty as it stands now.
			if (mDifficulty == ChopstickRenderer.EASY) {
				currentHighScore = sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_EASY,
						0);
			} else if (mDifficulty == ChopstickRenderer.NORMAL) {
				currentHighScore = sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_NORMAL,
						0);
			} else if (mDifficulty == ChopstickRenderer.HARD) {
				currentHighScore = sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_HARD,
						0);
			}

			// Make Visible Game State
			mGameActivity.mHandler.post(new Runnable() {
				public void run() {
					mGameActivity.setUILayersGone();
				}
			});

			break;

		case STATE_GAMEOVER:
			// Make Visible Game State
			mGameActivity.mHandler.post(new Runnable() {
				public void run() {
					mGameActivity.setUILayersGone();
					mGameActivity.mTitleMenuContainer
							.setVisibility(View.VISIBLE);
					mGameActivity.mSocialContainer.setVisibility(View.VISIBLE);
					mGameActivity.mTitleButtonsContainer
							.setVisibility(View.GONE);
					mGameActivity.mGameOverButtonContainer
							.setVisibility(View.VISIBLE);
					mGameActivity.buttonGlobalScore
					.setVisibility(View.VISIBLE);
					mGameActivity.mGameOverContainer
							.setVisibility(View.VISIBLE);

					// This switch has only a default branch, so every difficulty shows the same
					// text and stores the score to post. mScore is read when the runnable runs,
					// and it keeps the final score until the next STATE_PLAYING resets it.
					int diff = getDifficulty();
					switch (diff) {
						default:
							mGameActivity.mGameOverScore
									.setText("Score: " + mScore + " seconds ");
							heyZapScoreToPost = mScore;
							mGameActivity.buttonPostScoreHeyzap
									.setVisibility(View.VISIBLE);
							break;
					}

				}
			});

			// The last score is always stored; a high-score key changes only when the new score is
			// strictly greater than the stored one.
			SharedPreferences.Editor editor = sp.edit();
			
			editor.putInt(ChopstickRenderer.KEY_YOURSCORE, mScore);

			if (mDifficulty == ChopstickRenderer.EASY) {
				int oldHighScore= sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_EASY, 0);
				if (mScore > oldHighScore) {
					editor.putInt(ChopstickRenderer.KEY_HIGHSCORE_EASY, mScore);
				}
			} else if (mDifficulty == ChopstickRenderer.NORMAL) {
				int oldHighScore= sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_NORMAL, 0);
				if (mScore > oldHighScore) {
					editor.putInt(ChopstickRenderer.KEY_HIGHSCORE_NORMAL, mScore);
				}
			} else if (mDifficulty == ChopstickRenderer.HARD) {
				int oldHighScore= sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_HARD, 0);
				if (mScore > oldHighScore) {
					editor.putInt(ChopstickRenderer.KEY_HIGHSCORE_HARD, mScore);
				}
			}

			// commit writes synchronously and returns only after the preferences are saved.
			editor.commit();

			// Pontiflex UP
			if (chanceCount == 1) {
				// Traced with chanceCount starting at 0: the first game-over shows nothing, the
				// second starts the multi-offer activity, the fourth shows the activity's
				// interstitial, and later ones show nothing.
				IAdManager adManager = AdManagerFactory
						.createInstance(mGameActivity.getApplication());

				adManager.startMultiOfferActivity();

			} else if (chanceCount == 3) {
				mGameActivity.showInterstitial();
			}
			// Pontiflex END

			// Count up the number of chances
			chanceCount++;

			break;

		case STATE_COUNTDOWN_1:

			stateTimeElapsed = 0;

			mGameActivity.mHandler.post(new Runnable() {
				public void run() {
					mGameActivity.mReady.setText("1");
					mGameActivity.mReady.startAnimation(mAnimLeftIn);

				}
			});

			break;

		case STATE_GO:

			stateTimeElapsed = 0;

			mGameActivity.mHandler.post(new Runnable() {
				public void run() {
					mGameActivity.mReady.setText("Go !");
					mGameActivity.mReady.startAnimation(mAnimLeftIn);

				}
			});

			break;

		case STATE_PRE_GAMEOVER:
			mTakiab.masses[0].resetAngularPos();

			stateTimeElapsed = 0;
			// The vibration lasts 1200 ms, the same time updateGame waits before STATE_GAMEOVER.
			if (mIsVibrationOn)
				mVibrator.vibrate(1200);
			if (mIsSoundOn)
				mPlayerBoom.start();

			// Releasing and recreating the hey players stops any voice still playing when the
			// object tips over.
			releaseHeyPlayers();
			createHeyPlayers();

			break;
		}

	}

	/**
	 * GL reads vertex data through native memory, so the buffer is direct and in native byte
	 * order, with 4 bytes per float. Rewinding to position 0 after put makes GL start reading at
	 * the first value.
	 */
	protected FloatBuffer makeFloatBuffer(float[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		((Buffer) fb).position(0);
		return fb;
	}

	/**
	 * Same layout as makeFloatBuffer, with 4 bytes per int.
	 */
	protected IntBuffer makeIntBuffer(int[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		IntBuffer ib = bb.asIntBuffer();
		ib.put(arr);
		((Buffer) ib).position(0);
		return ib;
	}

	/**
	 * Creates one texture name and binds it so that the parameters and the upload below apply to
	 * it. It then decodes the resource into a bitmap, uploads it as level 0 and returns the name
	 * for later binding.
	 */
	private int loadTextureById(GL10 gl, int resId) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		int generatedTextureId = textures[0]; // Get the texture ID for future
												// use

		// Init the texture with parameters
		gl.glBindTexture(gl.GL_TEXTURE_2D, generatedTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, gl.GL_TEXTURE_MIN_FILTER,
				gl.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				gl.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);
		// The texture environment belongs to the texture unit, not to this texture, so drawBg and
		// drawHand each set their own mode before drawing.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		// Read here
		InputStream is = mGameActivity.getResources().openRawResource(resId);
		// The stream is closed in the finally block even if decoding throws; a failure while
		// closing is ignored.
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {

			}
		}

		// Setup
		GLUtils.texImage2D(gl.GL_TEXTURE_2D, 0, bitmap, 0);
		// GL holds its own copy after texImage2D, so the bitmap's memory can be freed at once.
		bitmap.recycle();
		return generatedTextureId;

	}

	/**
	 * Draws the score at the top right: the digits end where the " seconds" label begins, at
	 * mWidth minus the label width. For example, a width of 480, a label 120 wide and digits 40
	 * wide put the digits at x = 320. The "Best: " label sits at the top left, with the high score
	 * right after it.
	 */
	private void drawScore(GL10 gl) {

		mProjector.getCurrentModelView(gl);

		mNumericSprite.setValue(mScore);
		mNumericSprite.draw(gl, mWidth - mNumericSprite.width()
				- mLabels.getWidth(mLabelScore),
				mHeight - mLabels.getHeight(mLabelScore), mWidth, mHeight);

		mLabels.beginDrawing(gl, mWidth, mHeight);
		mLabels.draw(gl, mWidth - mLabels.getWidth(mLabelScore),
				mHeight - mLabels.getHeight(mLabelScore), mLabelScore);
		mLabels.draw(gl, 0,
				mHeight - mLabels.getHeight(mLabelHighScore), mLabelHighScore);
		mLabels.endDrawing(gl);

		mNumericSprite.setValue(currentHighScore);
		mNumericSprite.draw(gl, 0 + mLabels.getWidth(mLabelHighScore),
				mHeight - mLabels.getHeight(mLabelScore), mWidth, mHeight);
	}

	/**
	 * Must match the number of players created in createHeyPlayers, because every loop over
	 * mPlayerHeys uses it as its bound.
	 */
	public final int NUM_HEYS = 11;

	private void randomPlaybackRate() {
		// nextFloat returns a value in [0, 1), so the rate falls in [1.0, 2.0).
		mPlaybackRate = 1.0f + mRandom.nextFloat();
	}

	/**
	 * A recognised name maps to its PADDLE_ constant, and any unrecognised name gets a random
	 * paddle from 0 to PADDLE_NUM - 1.
	 */
	public void setPaddle(String _paddle) {
		// Only the red paddle texture is loaded, so the requested paddle is
		// ignored.
		String paddle = "Red";
		if (paddle.equals("Random")) {
			mCurrentPaddle = mRandom.nextInt(PADDLE_NUM);
		} else if (paddle.equals("Red")) {
			mCurrentPaddle = PADDLE_RED;
		} else if (paddle.equals("Black")) {
			mCurrentPaddle = PADDLE_BLACK;
		} else if (paddle.equals("Bunny")) {
			mCurrentPaddle = PADDLE_BUNNY;
		} else if (paddle.equals("Drum Kit")) {
			mCurrentPaddle = PADDLE_DRUMKIT;
		} else {
			mCurrentPaddle = mRandom.nextInt(PADDLE_NUM);
		}
	}

	/**
	 * Turn on or off sound
	 * 
	 * @param isSoundOn
	 */
	public void setSoundOn(boolean isSoundOn) {
		this.mIsSoundOn = isSoundOn;
	}

	/**
	 * Turn on or off vibration
	 * 
	 * @param isVibrationOn
	 */
	public void setVibrationOn(boolean isVibrationOn) {
		mIsVibrationOn = isVibrationOn;
	}

	/**
	 * Each player is stopped, released and then dropped from the array, so createHeyPlayers must
	 * run before the players are used again.
	 */
	public void releaseHeyPlayers() {
		for (int n = 0; n < NUM_HEYS; n++) {
			mPlayerHeys[n].stop();
			mPlayerHeys[n].release();
			mPlayerHeys[n] = null;
		}
	}

	public void releaseBoomPlayer() {
		mPlayerBoom.stop();
		mPlayerBoom.release();
		mPlayerBoom = null;
	}

	/**
	 * Create Hey players
	 */
	private void createHeyPlayers() {
		// The array is rebuilt with eleven clips, filling every index from 0 to NUM_HEYS - 1, each
		// created from a raw resource.
		mPlayerHeys = new MediaPlayer[NUM_HEYS];
		mPlayerHeys[0] = MediaPlayer.create(mGameActivity, R.raw.hey01);
		mPlayerHeys[1] = MediaPlayer.create(mGameActivity, R.raw.hey02);
		mPlayerHeys[2] = MediaPlayer.create(mGameActivity, R.raw.hey03);
		mPlayerHeys[3] = MediaPlayer.create(mGameActivity, R.raw.hey04);
		mPlayerHeys[4] = MediaPlayer.create(mGameActivity, R.raw.hey05);
		mPlayerHeys[5] = MediaPlayer.create(mGameActivity, R.raw.hey06);
		mPlayerHeys[6] = MediaPlayer.create(mGameActivity, R.raw.hey07);
		mPlayerHeys[7] = MediaPlayer.create(mGameActivity, R.raw.hey08);
		mPlayerHeys[8] = MediaPlayer.create(mGameActivity, R.raw.no01);
		mPlayerHeys[9] = MediaPlayer.create(mGameActivity, R.raw.no02);
		mPlayerHeys[10] = MediaPlayer.create(mGameActivity, R.raw.help01);

		for (int n = 0; n < NUM_HEYS; n++) {
			mPlayerHeys[n].setLooping(false);
		}
	}

	/**
	 * Create a Boom player
	 */
	private void createBoomPlayer() {
		// Loaded at construction and again at every STATE_READY; it is played once when
		// STATE_PRE_GAMEOVER is entered with sound on.
		mPlayerBoom = MediaPlayer.create(mGameActivity,
				R.raw.chor_explosion_csharp6);
		mPlayerBoom.setLooping(false);
	}

	private Animation mAnimLeftIn;
	private int mLabelEasy;
	private int mLabelNormal;
	private int mLabelHard;
	/**
	 * Static, so the score saved at game-over can be read without a renderer instance.
	 */
	public static int heyZapScoreToPost;
	private boolean readyBlink;
	private ParticleEngine mParticles;

}
