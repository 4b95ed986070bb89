package com.example.valon.puzzlegame;

import android.content.Context;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper: gives the host media info for the app's sounds, as a device has them.
 */
public final class Host {

    public static void sounds(Context c) {
        // Every raw sound the app builds a MediaPlayer from; Robolectric cannot prepare a source
        // with no registered info.
        for (int id : new int[] {R.raw.clickbutton, R.raw.game_music, R.raw.levizjettt, R.raw.winsound}) {
            // Each sound lasts 100 ms and prepares with no delay.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + c.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }
}
