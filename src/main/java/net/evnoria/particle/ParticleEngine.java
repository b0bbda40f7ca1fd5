package net.evnoria.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import net.evnoria.whoa.Takiab;

/**
 * The dynamite's burning fuse: sparks that leave the far end of the stick. A spark is lit at the
 * fuse, where the stick's tilt puts its top, flies off along the stick with some spread and fades
 * out; then it is lit again at the fuse.
 */
public class ParticleEngine {
    /**
     * Each update and draw covers all of them; no spark is ever removed, and a spent one is lit
     * again.
     */
    static final int NUM_PARTICLES = 32;
    /** The longest life of a spark, in seconds. */
    static final float MAX_LIFE = 0.6f;
    /**
     * Speed along the stick, in units per second. Each velocity component also gets a jitter in
     * [-1.5, 1.5).
     */
    private static final float SPEED = 3.0f;
    private static final float HALF_SIZE = 0.15f;

    private final Context mContext;
    private final Takiab mTakiab;
    private final Random mRandom = new Random();
    final float[][] mPos = new float[NUM_PARTICLES][3];
    final float[][] mVel = new float[NUM_PARTICLES][3];
    final float[] mLife = new float[NUM_PARTICLES];
    private int mTextureId;
    private final FloatBuffer mVertexBuff;
    private final FloatBuffer mTexBuff;

    public ParticleEngine(Context context, Takiab takiab) {
        mContext = context;
        mTakiab = takiab;
        // The four corners of a quad 0.3 across, in strip order: lower left, lower right, upper
        // left, upper right.
        mVertexBuff = makeFloatBuffer(new float[] { -HALF_SIZE, -HALF_SIZE, 0, HALF_SIZE, -HALF_SIZE, 0,
                -HALF_SIZE, HALF_SIZE, 0, HALF_SIZE, HALF_SIZE, 0 });
        // The texture's t runs down from the bitmap's top row, so the lower corners take t = 1.
        mTexBuff = makeFloatBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
        // Lives start spread out, so the sparks leave the fuse one by one rather than at once.
        float[] axis = stickAxis();
        for (int i = 0; i < NUM_PARTICLES; i++) {
            light(i, axis);
            // Lives then lie in [0, 0.6). A spark at 0 is lit again at the first update.
            mLife[i] *= mRandom.nextFloat();
        }
    }

    /**
     * The unit vector along the stick: (0, 0, 1) turned as drawTakiab turns the stick, by the larger
     * tilt about the axis (rotAxisX, rotAxisY, 0).
     */
    float[] stickAxis() {
        double angle = Math.max(Math.abs(mTakiab.angPosX), Math.abs(mTakiab.angPosY));
        double length = Math.hypot(mTakiab.rotAxisX, mTakiab.rotAxisY);
        // With no tilt axis there is nothing to turn about. Returning upright also keeps the
        // division below from giving NaN.
        if (length == 0)
            return new float[] { 0, 0, 1 };
        // Dividing by the length makes the axis a unit vector. Example: axis (0, 2) and angle 0.3
        // give (0.296, 0, 0.955).
        double sin = Math.sin(angle) / length;
        return new float[] { (float) (mTakiab.rotAxisY * sin), (float) (-mTakiab.rotAxisX * sin),
                (float) Math.cos(angle) };
    }

    private void light(int i, float[] axis) {
        for (int c = 0; c < 3; c++) {
            // A spark is lit at the stick's top, TAKIAB_LENGTH along the axis.
            mPos[i][c] = axis[c] * mTakiab.TAKIAB_LENGTH;
            // The along-stick part, 3, is larger than the jitter can be (at most 1.5·√3 ≈ 2.6). So
            // every spark keeps a forward speed along the axis.
            mVel[i][c] = axis[c] * SPEED + (mRandom.nextFloat() - 0.5f) * SPEED;
        }
        // A life in [0.3, 0.6) seconds, so alpha starts between 0.5 and 1.
        mLife[i] = MAX_LIFE * (0.5f + 0.5f * mRandom.nextFloat());
    }

    /** Moves and ages the sparks by dt seconds; spent ones are lit again at the fuse. */
    public void updateParticles(float dt) {
        // Taken once per call, so every spark lit in this step leaves the same fuse.
        float[] axis = stickAxis();
        for (int i = 0; i < NUM_PARTICLES; i++) {
            mLife[i] -= dt;
            if (mLife[i] <= 0) {
                // A spark lit in this step is not moved, so it sits exactly at the fuse until the
                // next update.
                light(i, axis);
            } else {
                for (int c = 0; c < 3; c++) {
                    mPos[i][c] += mVel[i][c] * dt;
                }
            }
        }
    }

    /** Loads the bitmap resource as the sparks' texture. */
    public void loadTextureById(GL10 gl, int resId) {
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
        // GL_NEAREST minification uses no mipmaps, so the single level uploaded below is a
        // complete texture.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        try (InputStream is = mContext.getResources().openRawResource(resId)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // texImage2D has copied the pixels into GL, so the bitmap's memory can be released.
            bitmap.recycle();
        } catch (IOException e) {
            // Only closing the stream can fail here, once the texture is made.
        }
    }

    /** Draws each spark as a small quad, glowing over what is behind it and fading with its life. */
    public void drawParticles(GL10 gl) {
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        gl.glEnable(GL10.GL_BLEND);
        // Additive blending: overlapping sparks add up to brighter light, and draw order does not
        // matter.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // Sparks still test depth, so the stick hides them. They write none, so they never hide
        // each other.
        gl.glDepthMask(false);
        // The vertex and texture-coordinate client arrays must already be enabled; they are not
        // enabled here.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuff);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexBuff);
        for (int i = 0; i < NUM_PARTICLES; i++) {
            // Alpha is the share of MAX_LIFE left: 1 for a full 0.6 s life, 0.5 at 0.3 s.
            gl.glColor4f(1.0f, 1.0f, 1.0f, mLife[i] / MAX_LIFE);
            gl.glPushMatrix();
            // Only translated, so each quad lies flat in the current model-view's x-y plane.
            gl.glTranslatef(mPos[i][0], mPos[i][1], mPos[i][2]);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
            gl.glPopMatrix();
        }
        gl.glDepthMask(true);
        // Puts back the usual blend function; texturing and blending stay enabled.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnable(GL10.GL_LIGHTING);
    }

    private static FloatBuffer makeFloatBuffer(float[] arr) {
        // Direct and in native order, because GL reads the memory itself; 4 bytes per float.
        // Position 0 makes GL start at the first value.
        FloatBuffer fb = ByteBuffer.allocateDirect(arr.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }
}
