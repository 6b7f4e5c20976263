/*
 * Exercises two MainActivity behaviours without a stream. One is the volume seek bar, kept in step
 * with the music stream in both directions. The other is the split of an ICY StreamTitle into the
 * artist and title views.
 */
package com.calteto.streampanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theSeekBarVolumeKeysAndOutsideChangesKeepTheMusicVolumeInStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        SeekBar seekBar = main.findViewById(R.id.seekbar);
        // The bar's range equals the music stream's maximum, so each progress step is one volume
        // step.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.getMax());

        seekBar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Starting from 4, one volume-up press gives 5 and one volume-down brings the bar back to
        // 4, so each press moves exactly one step.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, seekBar.getProgress());

        // another app sets the volume; the system writes it to its settings
        shadowOf(audio).setStreamVolume(2);
        // The test fires the change for the speaker music-volume settings URI itself, and idling
        // the looper delivers the observer callback that moves the bar to 2.
        main.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seekBar.getProgress());
    }

    @Test
    public void streamTitlesSplitIntoArtistAndTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bracketed and parenthesised tails are dropped from the title, while the artist side
        // keeps its own. A colon also separates artist from title. Text with no separator fills
        // both views.
        String[][] cases = {
                // metadata, artist, title
                {"A - B (x) [y]", "A", "B"},
                {"A - B [y] (x)", "A", "B"},
                {"A (x) - B [y]", "A (x)", "B"},
                {"Artist: Song (Live)", "Artist", "Song"},
                {"Just a title", "Just a title", "Just a title"},
        };
        for (String[] c : cases) {
            main.playerMetadata("StreamTitle", c[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[0], c[1], ((TextView) main.findViewById(R.id.view_main_text_meta_genre)).getText().toString());
            assertEquals(c[0], c[2], ((TextView) main.findViewById(R.id.view_main_text_meta_title)).getText().toString());
        }
    }
}
