package net.evnoria.whoa;

import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a whole number from the digits 0 to 9, made once as labels of one LabelMaker: digit d is
 * label d.
 */
class NumericSprite {
    private LabelMaker mLabelMaker;
    private String mText = "";

    void initialize(GL10 gl, Paint paint) {
        // Full colour keeps the paint's colour. 256 by 64 is the first strike, and its height
        // doubles if the ten digits do not fit.
        mLabelMaker = new LabelMaker(true, 256, 64);
        mLabelMaker.initialize(gl);
        mLabelMaker.beginAdding(gl);
        for (int digit = 0; digit < 10; digit++) {
            // Added in order after beginAdding cleared the list, so digit d gets index d.
            mLabelMaker.add(gl, Integer.toString(digit), paint);
        }
        mLabelMaker.endAdding(gl);
    }

    void shutdown(GL10 gl) {
        mLabelMaker.shutdown(gl);
    }

    void setValue(int value) {
        // The value must not be negative: a '-' has no label.
        mText = Integer.toString(value);
    }

    /** The width in pixels of the current value. */
    int width() {
        int width = 0;
        for (int i = 0; i < mText.length(); i++) {
            // With no value set, the text is empty and the width is 0.
            width += mLabelMaker.getWidth(mText.charAt(i) - '0');
        }
        return width;
    }

    /** Draws the value's digits left to right, the first with its lower-left corner at x, y. */
    void draw(GL10 gl, float x, float y, float viewWidth, float viewHeight) {
        mLabelMaker.beginDrawing(gl, viewWidth, viewHeight);
        for (int i = 0; i < mText.length(); i++) {
            int digit = mText.charAt(i) - '0';
            mLabelMaker.draw(gl, x, y, digit);
            x += mLabelMaker.getWidth(digit);
        }
        mLabelMaker.endDrawing(gl);
    }
}
