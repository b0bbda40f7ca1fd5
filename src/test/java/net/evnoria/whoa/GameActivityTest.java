/*
 * Drives GameActivity through GameHost under Robolectric. The tests cover the title at launch, a
 * round from Ready and Go to game over with its score stored and shown, a retry that scores less,
 * and Back pausing a round. Each test builds its own GameHost.
 */
package net.evnoria.whoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * isShown is true only if the view and all of its ancestors are visible, so a hidden container
     * hides its buttons too.
     */
    private static boolean shown(GameHost host, int id) {
        return host.activity.findViewById(id).isShown();
    }

    @Test
    public void launchShowsTitle() throws Exception {
        GameHost host = new GameHost();
        assertEquals(ChopstickRenderer.STATE_TITLE, host.renderer.getState());
        assertTrue(shown(host, R.id.id_button_startgame));
        assertTrue(shown(host, R.id.id_button_settings));
        assertEquals(View.GONE, host.activity.mReadyContainer.getVisibility());
        assertEquals(View.GONE, host.activity.mGameOverContainer.getVisibility());
        assertEquals(View.GONE, host.activity.mGameOverButtonContainer.getVisibility());
    }

    @Test
    public void roundEndsInGameOverAndStoresScore() throws Exception {
        GameHost host = new GameHost();
        host.click(R.id.id_button_startgame);
        // One frame runs the renderer and then idles the main looper, where the layer changes it
        // posted take effect.
        host.frames(1);
        assertTrue(shown(host, R.id.textview_ready));
        assertEquals("Ready...", host.activity.mReady.getText().toString());
        host.framesUntil(ChopstickRenderer.STATE_GO);
        assertEquals("Go !", host.activity.mReady.getText().toString());
        host.framesUntil(ChopstickRenderer.STATE_PLAYING);
        host.frames(1);
        assertEquals(View.GONE, host.activity.mReadyContainer.getVisibility());
        host.frames(30);
        host.accelerate(9.81f, 0, 0);
        host.framesUntil(ChopstickRenderer.STATE_PRE_GAMEOVER);
        assertTrue(!shown(host, R.id.textview_game_over_score));
        host.framesUntil(ChopstickRenderer.STATE_GAMEOVER);
        host.accelerate(0, 0, 9.81f);

        // The round lasted 30 frames of 100 ms after PLAYING, so the score in seconds is at least
        // 3. Nothing was stored before, so it is also the normal high score.
        int best = host.renderer.sp.getInt(ChopstickRenderer.KEY_YOURSCORE, -1);
        assertTrue("score " + best, best >= 3);
        assertEquals(best, host.renderer.sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_NORMAL, -1));
        assertEquals("Score: " + best + " seconds ", host.activity.mGameOverScore.getText().toString());
        assertTrue(shown(host, R.id.button_retry));
        assertTrue(shown(host, R.id.button_postscore_heyzap));
        assertTrue(!shown(host, R.id.id_button_startgame));

        // Retry: a shorter round keeps the best score.
        int second = host.playRound(R.id.button_retry, 0);
        // playRound with no upright frames tips the phone at once, so the second score is lower
        // and the stored best stays.
        assertTrue(second < best);
        assertEquals(best, host.renderer.sp.getInt(ChopstickRenderer.KEY_HIGHSCORE_NORMAL, -1));
    }

    @Test
    public void backPausesTheRound() throws Exception {
        GameHost host = new GameHost();
        host.click(R.id.id_button_startgame);
        host.framesUntil(ChopstickRenderer.STATE_PLAYING);

        // Resume finishes with no result set: the round goes on.
        PausedActivity paused = host.pause();
        // press passes the result to the activity only if the pause screen is finishing, then runs
        // one frame.
        host.press(paused, R.id.button_resume_game);
        assertTrue(paused.isFinishing());
        assertEquals(ChopstickRenderer.STATE_PLAYING, host.renderer.getState());
        // Main menu answers 52: the title.
        paused = host.pause();
        host.press(paused, R.id.button_main_menu2);
        assertTrue(paused.isFinishing());
        assertEquals(ChopstickRenderer.STATE_TITLE, host.renderer.getState());
        assertTrue(shown(host, R.id.id_button_startgame));
        // On the title, Back leaves.
        host.activity.onBackPressed();
        // Outside READY, GO and PLAYING, onBackPressed falls through to the default, which
        // finishes the activity.
        assertTrue(host.activity.isFinishing());
    }
}
