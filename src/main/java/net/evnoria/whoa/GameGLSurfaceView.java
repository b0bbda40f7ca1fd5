package net.evnoria.whoa;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL view of the game, inflated from the layout; it draws through the ChopstickRenderer.
 */
public class GameGLSurfaceView extends GLSurfaceView {

    ChopstickRenderer mRenderer;

    public GameGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new ChopstickRenderer(context);
        // setRenderer may be called only once per view, and it starts the GL thread. mRenderer is
        // set first so the activity can read it.
        setRenderer(mRenderer);
    }
}
