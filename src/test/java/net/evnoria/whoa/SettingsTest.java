/*
 * Plays a round with the settings as they start, then changes sound and vibration on the settings
 * screen opened from the pause screen, and checks that the next round uses them. Each round is
 * ended by tipping the stick in tipIsHeard, and sound and vibration are read back from the media
 * players and the vibrator's shadow.
 */
package net.evnoria.whoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Tips the stick until the game is over; tells whether a voice clip or the explosion played. */
    private static boolean tipIsHeard(GameHost host) {
        host.accelerate(9.81f, 0, 0);
        boolean heard = false;
        // Sound is checked after every frame and OR-ed in, since a clip may stop before the game
        // is over; the 100-frame cap ends the loop if the round never ends.
        for (int i = 0; i < 100 && host.renderer.getState() != ChopstickRenderer.STATE_GAMEOVER; i++) {
            host.frames(1);
            for (MediaPlayer player : host.renderer.mPlayerHeys) {
                heard |= player.isPlaying();
            }
            heard |= host.renderer.mPlayerBoom.isPlaying();
        }
        // Puts gravity back along z so the sideways tilt does not carry into the next round.
        host.accelerate(0, 0, 9.81f);
        return heard;
    }

    private static void tap(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Clicks each row whose preference key matches; a key with no row is skipped without
            // error.
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
    }

    @Test
    public void changedSettingsTakeEffectAtTheNextRound() throws Exception {
        GameHost host = new GameHost();
        Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
        host.click(R.id.id_button_startgame);
        host.framesUntil(ChopstickRenderer.STATE_PLAYING);
        assertTrue(tipIsHeard(host));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // While the next round is getting ready: sound off and vibration on, from the pause screen.
        host.click(R.id.button_retry);
        PausedActivity paused = host.pause();
        host.press(paused, R.id.button_settings2);
        // Robolectric records started activities rather than running them, so the settings screen
        // is built from the captured intent.
        Intent open = shadowOf(paused).getNextStartedActivity();
        assertEquals(PreferencesFromXml.class.getName(), open.getComponent().getClassName());
        PreferencesFromXml settings = Robolectric.buildActivity(PreferencesFromXml.class, open).setup().get();
        tap(settings.getListView(), ChopstickRenderer.KEY_SOUND);
        tap(settings.getListView(), ChopstickRenderer.KEY_VIBRATION);
        host.press(paused, R.id.button_resume_game);

        host.framesUntil(ChopstickRenderer.STATE_PLAYING);
        assertFalse(tipIsHeard(host));
        assertEquals(1200, shadowOf(vibrator).getMilliseconds());
    }
}
