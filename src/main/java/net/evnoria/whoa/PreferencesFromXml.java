package net.evnoria.whoa;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: sound, vibration and paddle, kept in the default shared preferences that
 * the renderer reads.
 */
public class PreferencesFromXml extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These preferences store their values in the default shared preferences, under the keys
        // given in the XML.
        addPreferencesFromResource(R.xml.preferences);
    }
}
