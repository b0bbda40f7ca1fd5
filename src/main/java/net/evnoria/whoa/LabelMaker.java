package net.evnoria.whoa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text labels drawn with a Paint into one bitmap, which is uploaded as one GL texture. Labels are
 * placed left to right in rows of the strike; when the rows run past its height the height
 * doubles, so every label added finds a place.
 */
class LabelMaker {

    /** A label's text and paint, and its place in the texture in pixels. */
    static class Label {
        final String text;
        final Paint paint;
        /**
         * x and y give the top-left pixel. baseline is the distance in pixels from the top to the
         * text's baseline.
         */
        final int x, y, width, height, baseline;

        Label(String text, Paint paint, int x, int y, int width, int height, int baseline) {
            this.text = text;
            this.paint = paint;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.baseline = baseline;
        }
    }

    private final boolean mFullColor;
    private final int mStrikeWidth;
    private final int mFirstStrikeHeight;
    /**
     * Doubles while labels are added; beginAdding puts it back to the first height.
     */
    int mStrikeHeight;
    final ArrayList<Label> mLabels = new ArrayList<Label>();
    // The next free place in the strike, and the height of the row it is in.
    private int mU, mV, mLineHeight;
    private int mTextureID;
    private final FloatBuffer mVertices = makeFloatBuffer();
    private final FloatBuffer mTexCoords = makeFloatBuffer();

    LabelMaker(boolean fullColor, int strikeWidth, int strikeHeight) {
        mFullColor = fullColor;
        mStrikeWidth = strikeWidth;
        mFirstStrikeHeight = strikeHeight;
        mStrikeHeight = strikeHeight;
    }

    void initialize(GL10 gl) {
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        mTextureID = textures[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
        // GL_NEAREST minification needs no mipmaps, so level 0 alone is a complete texture.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Clamping keeps the edge texels of a quad from wrapping to the strike's other side.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
    }

    void shutdown(GL10 gl) {
        gl.glDeleteTextures(1, new int[] { mTextureID }, 0);
    }

    void beginAdding(GL10 gl) {
        // Earlier labels are dropped, so their indices point at whatever is added next.
        mLabels.clear();
        mU = 0;
        mV = 0;
        mLineHeight = 0;
        mStrikeHeight = mFirstStrikeHeight;
    }

    /**
     * Places the label and returns its index; it is drawn into the texture at endAdding. One pixel
     * stays free around each label so that filtering does not pick up its neighbours.
     */
    int add(GL10 gl, String text, Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int width = (int) Math.ceil(paint.measureText(text));
        // Ascent is negative. Example: ascent -15 and descent 4 give a height of 19 and a baseline
        // 15 pixels below the top.
        int height = metrics.descent - metrics.ascent;
        // A label that would pass the right edge starts a new row. That row begins one pixel below
        // the tallest label of the last row.
        if (mU + width > mStrikeWidth) {
            mU = 0;
            mV += mLineHeight + 1;
            mLineHeight = 0;
        }
        // Example: a strike 64 high, a row at v 60 and a label 19 high give 79 > 64, so the height
        // becomes 128. Doubling keeps the height a power of two if it starts as one.
        while (mV + height > mStrikeHeight) {
            mStrikeHeight *= 2;
        }
        // The Paint is copied, so later changes to the caller's paint do not reach the label.
        mLabels.add(new Label(text, new Paint(paint), mU, mV, width, height, -metrics.ascent));
        mU += width + 1;
        mLineHeight = Math.max(mLineHeight, height);
        return mLabels.size() - 1;
    }

    void endAdding(GL10 gl) {
        // ALPHA_8 keeps only coverage; full colour keeps the paint's colour.
        Bitmap bitmap = Bitmap.createBitmap(mStrikeWidth, mStrikeHeight,
                mFullColor ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        for (Label label : mLabels) {
            // Canvas y is the baseline, so the text's top lands on label.y.
            canvas.drawText(label.text, label.x, label.y + label.baseline, label.paint);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    int getWidth(int labelID) {
        return mLabels.get(labelID).width;
    }

    int getHeight(int labelID) {
        return mLabels.get(labelID).height;
    }

    /**
     * Sets a projection in pixels, origin at the view's lower left, and the state for textured,
     * blended text; endDrawing puts it back.
     */
    void beginDrawing(GL10 gl, float viewWidth, float viewHeight) {
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
        // Modulate multiplies the texture by the colour set below, so opaque white leaves the
        // label as drawn.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Both matrices are pushed here and popped in endDrawing. Every beginDrawing needs its
        // endDrawing, or the stacks grow.
        gl.glPushMatrix();
        gl.glLoadIdentity();
        // One unit per pixel, with y running up from the bottom edge.
        gl.glOrthof(0.0f, viewWidth, 0.0f, viewHeight, -1.0f, 1.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glLoadIdentity();
    }

    /** Draws label labelID with its lower-left corner x, y pixels from the view's lower left. */
    void draw(GL10 gl, float x, float y, int labelID) {
        Label label = mLabels.get(labelID);
        // Bitmap rows run down from the top, so the label's top row is the smaller t.
        setQuad(mVertices, x, y, x + label.width, y + label.height);
        // Example: a label at x 10, y 0, 20 by 19, in a 256 by 64 strike, gives s from 0.039 to
        // 0.117. Its t runs from 0.297 at the bottom to 0 at the top.
        setQuad(mTexCoords, (float) label.x / mStrikeWidth,
                (float) (label.y + label.height) / mStrikeHeight,
                (float) (label.x + label.width) / mStrikeWidth, (float) label.y / mStrikeHeight);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    void endDrawing(GL10 gl) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glPopMatrix();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPopMatrix();
        // Depth test and lighting are turned on whatever they were before beginDrawing. Blending,
        // texturing and the client arrays stay on.
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_LIGHTING);
    }

    /** A counter-clockwise strip: lower left, lower right, upper left, upper right. */
    private static void setQuad(FloatBuffer b, float left, float bottom, float right, float top) {
        // Absolute puts leave the buffer's position at 0, where the pointer calls start reading.
        b.put(0, left).put(1, bottom).put(2, right).put(3, bottom);
        b.put(4, left).put(5, top).put(6, right).put(7, top);
    }

    private static FloatBuffer makeFloatBuffer() {
        // Eight floats of 4 bytes: x and y for each of four corners.
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
