/*
 * Checks under Robolectric, with a GameHost driving the game, that ParticleEngine lights sparks at
 * the fuse and sends them away from it, first with the stick upright and then with it tilted by
 * the accelerometer. checkSparks runs the engine in steps of 0.05 s and, for each spark, compares
 * its position after a step with its life and distance from before that step.
 */
package net.evnoria.particle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.evnoria.whoa.ChopstickRenderer;
import net.evnoria.whoa.GameHost;
import net.evnoria.whoa.R;
import net.evnoria.whoa.Takiab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleEngineTest {

    private static float distance(float[] a, float[] b) {
        return (float) Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1])
                + (a[2] - b[2]) * (a[2] - b[2]));
    }

    /** Lit sparks start at the fuse; the others move away from it. */
    private static void checkSparks(ParticleEngine particles, float[] fuse) {
        // A second, so that every spark has been lit at this fuse.
        for (int step = 0; step < 20; step++) {
            particles.updateParticles(0.05f);
        }
        int lit = 0, moved = 0;
        for (int step = 0; step < 10; step++) {
            // The clone keeps each life from before the step, because updateParticles changes
            // mLife in place.
            float[] life = particles.mLife.clone();
            float[] away = new float[ParticleEngine.NUM_PARTICLES];
            for (int i = 0; i < away.length; i++) {
                away[i] = distance(particles.mPos[i], fuse);
            }
            particles.updateParticles(0.05f);
            for (int i = 0; i < away.length; i++) {
                // A life of at most one step drops to zero or below during it, so updateParticles
                // relit that spark at the fuse; for example, 0.03 - 0.05 = -0.02.
                if (life[i] <= 0.05f) {
                    assertArrayEquals(fuse, particles.mPos[i], 1e-4f);
                    lit++;
                } else {
                    // A spark moves in a straight line from the fuse at a fixed velocity, so its
                    // distance is its speed times its age, which grows with each step.
                    assertTrue(distance(particles.mPos[i], fuse) > away[i]);
                    moved++;
                }
            }
        }
        // Both branches must have run, so that relit sparks and sparks in flight were both seen.
        assertTrue(lit > 0 && moved > 0);
    }

    @Test
    public void sparksLeaveTheFuseOfAnUprightAndALeaningStick() throws Exception {
        GameHost host = new GameHost();
        host.click(R.id.id_button_startgame);
        host.framesUntil(ChopstickRenderer.STATE_PLAYING);
        // The renderer's field named mParticles is read by reflection.
        ParticleEngine particles = (ParticleEngine) GameHost.field(host.renderer, "mParticles");
        Takiab takiab = host.renderer.mTakiab;
        checkSparks(particles, new float[] { 0, 0, takiab.TAKIAB_LENGTH });

        // Leaning on its Y tilt alone, the stick turns about the X axis.
        host.accelerate(0, 9.81f, 9.81f);
        host.frames(5);
        // With angPosX exactly zero, stickAxis takes angPosY as the tilt, so the expected fuse is
        // TAKIAB_LENGTH times (0, sin, cos) of that angle.
        assertEquals(0, takiab.angPosX, 0);
        assertTrue(Math.abs(takiab.angPosY) > 0.1f);
        checkSparks(particles, new float[] { 0, (float) (takiab.TAKIAB_LENGTH * Math.sin(takiab.angPosY)),
                (float) (takiab.TAKIAB_LENGTH * Math.cos(takiab.angPosY)) });
    }
}
