/*
 * Plays successive rounds through the game host and checks, from what the ad and score services
 * log, which call each game over brings and in what order; assertions read messages back per
 * service tag.
 */
package net.evnoria.whoa;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameOverServicesTest {

    /**
     * Returns every message logged under the tag so far in the test, oldest first; the list only
     * grows, so later assertions restate earlier entries.
     */
    private static List<String> asked(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void adsFollowTheGameOvers() throws Exception {
        GameHost host = new GameHost();
        host.playRound(R.id.id_button_startgame, 0);
        assertEquals(List.of(), asked("AdManager"));
        host.playRound(R.id.button_retry, 0);
        assertEquals(List.of("startMultiOfferActivity"), asked("AdManager"));
        host.playRound(R.id.button_retry, 0);
        assertEquals(List.of("created for YOUR_MOPUB_AD_UNIT_ID", "load"), asked("MoPubInterstitial"));
        // The fourth round shows the interstitial loaded in the third round and brings no second
        // offer screen.
        host.playRound(R.id.button_retry, 0);
        assertEquals(List.of("created for YOUR_MOPUB_AD_UNIT_ID", "load", "show"), asked("MoPubInterstitial"));
        assertEquals(List.of("startMultiOfferActivity"), asked("AdManager"));
    }

    @Test
    public void scoreButtonsHandOnTheRound() throws Exception {
        GameHost host = new GameHost();
        int score = host.playRound(R.id.id_button_startgame, 20);
        host.click(R.id.button_postscore_heyzap);
        host.click(R.id.button_global_score);
        assertEquals(List.of("submitScore " + score, "showLeaderboards"), asked("HeyzapLib"));
    }
}
