/*
 * Records a viewport rectangle and copies GL's current projection and model-view matrices into two
 * 16-float arrays, reading them back with glGetFloatv through the GL11 interface.
 */
package net.evnoria.whoa;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Keeps the viewport and the current projection and model-view matrices read back from GL.
 */
class Projector {
    private int mX, mY, mViewWidth, mViewHeight;
    private final float[] mProjection = new float[16];
    private final float[] mModelView = new float[16];

    void setCurrentView(int x, int y, int width, int height) {
        mX = x;
        mY = y;
        mViewWidth = width;
        mViewHeight = height;
    }

    /**
     * The gl passed in must also implement GL11 for the cast to work; the matrix arrives in
     * column-major order, as GL returns it.
     */
    void getCurrentProjection(GL10 gl) {
        ((GL11) gl).glGetFloatv(GL11.GL_PROJECTION_MATRIX, mProjection, 0);
    }

    void getCurrentModelView(GL10 gl) {
        ((GL11) gl).glGetFloatv(GL11.GL_MODELVIEW_MATRIX, mModelView, 0);
    }
}
