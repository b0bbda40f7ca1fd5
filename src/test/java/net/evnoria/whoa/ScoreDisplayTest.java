/*
 * Drives the renderer into play and inspects its label atlas and score sprite. Labels must have a
 * size, fit inside a strip 256 pixels wide and mStrikeHeight tall, and not overlap one another.
 * The score's width must be the sum of its digits' widths.
 */
package net.evnoria.whoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreDisplayTest {

    @Test
    public void labelsFitTheTextureWithoutOverlap() throws Exception {
        GameHost host = new GameHost();
        host.click(R.id.id_button_startgame);
        host.framesUntil(ChopstickRenderer.STATE_PLAYING);
        host.frames(5);

        LabelMaker labels = (LabelMaker) GameHost.field(host.renderer, "mLabels");
        List<LabelMaker.Label> placed = labels.mLabels;
        assertEquals(5, placed.size());
        for (int i = 0; i < placed.size(); i++) {
            LabelMaker.Label a = placed.get(i);
            assertTrue(a.text, a.width > 0 && a.height > 0);
            assertTrue(a.text, a.x >= 0 && a.x + a.width <= 256);
            assertTrue(a.text, a.y >= 0 && a.y + a.height <= labels.mStrikeHeight);
            for (int j = 0; j < i; j++) {
                LabelMaker.Label b = placed.get(j);
                // Two rectangles are apart when one lies wholly to one side of the other on either
                // axis; touching edges count as apart, e.g. a at x 0 with width 10 and b at x 10.
                boolean apart = a.x >= b.x + b.width || b.x >= a.x + a.width
                        || a.y >= b.y + b.height || b.y >= a.y + a.height;
                assertTrue(a.text + " overlaps " + b.text, apart);
            }
        }
    }

    @Test
    public void scoreWidthFollowsItsDigits() throws Exception {
        GameHost host = new GameHost();
        NumericSprite sprite = (NumericSprite) GameHost.field(host.renderer, "mNumericSprite");
        sprite.setValue(1);
        int one = sprite.width();
        sprite.setValue(2);
        int two = sprite.width();
        sprite.setValue(7);
        assertTrue(sprite.width() > 0);
        sprite.setValue(12);
        // Passes only if digits sit side by side with no gap, so the width of 12 equals the width
        // of 1 plus the width of 2.
        assertEquals(one + two, sprite.width());
    }
}
