/*
 * Drives the main menu under Robolectric, building it fresh before each test once the app's sounds
 * are registered. It checks the full-screen window and visible buttons, the 100 ms delay before
 * the categories open, and the settings popup that flips stored flags and closes itself. It also
 * checks when the click sound plays, the share chooser, and both ways of closing the menu.
 */
package com.example.valon.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainDesignTest {

    private MainDesign menu;

    @Before
    public void setUp() {
        // Sounds are registered before the menu is built, so the app's raw sounds have media info
        // as they would on a device.
        Host.sounds(RuntimeEnvironment.getApplication());
        menu = Robolectric.buildActivity(MainDesign.class).setup().get();
    }

    private SharedPreferences settings() {
        return menu.getSharedPreferences("settings_shared", 0);
    }

    @Test
    public void startsFullScreenWithButtonsAndBanner() {
        // FLAG_FULLSCREEN must be among the window's flag bits.
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int id : new int[] {R.id.playButton, R.id.settingsButton, R.id.shareButton, R.id.quitButton, R.id.adView}) {
            assertTrue(menu.findViewById(id).isShown());
        }
    }

    @Test
    public void playOpensCategoriesAfter100ms() {
        menu.findViewById(R.id.playButton).performClick();
        // Nothing starts on the click itself; the categories screen starts only once 100 ms of
        // looper time has passed.
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Kategorit.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPopupFlipsFlagsAndClosesAfterSixSeconds() {
        menu.findViewById(R.id.settingsButton).performClick();
        assertTrue(menu.popUpWindow.isShowing());
        TextView music = (TextView) menu.container.findViewById(R.id.musicSetting);
        TextView sound = (TextView) menu.container.findViewById(R.id.soundSetting);
        // With empty preferences, both settings read ON.
        assertEquals("Music: ON", music.getText().toString());
        assertEquals("Sound: ON", sound.getText().toString());

        ImageView musicButton = (ImageView) menu.container.findViewById(R.id.musicButton);
        musicButton.performClick();
        // A tap stores music_on as true and the label turns to OFF, so a true flag means the music
        // is off; a second tap reverses both, and the icon follows.
        assertTrue(settings().getBoolean("music_on", false));
        assertEquals("Music: OFF", music.getText().toString());
        assertEquals(R.drawable.music_image_clicked, shadowOf(musicButton.getDrawable()).getCreatedFromResId());
        musicButton.performClick();
        assertFalse(settings().getBoolean("music_on", true));
        assertEquals("Music: ON", music.getText().toString());
        assertEquals(R.drawable.music_image, shadowOf(musicButton.getDrawable()).getCreatedFromResId());

        ImageView soundButton = (ImageView) menu.container.findViewById(R.id.soundButton);
        soundButton.performClick();
        // The sound flag works the same way: true shows "Sound: OFF".
        assertTrue(settings().getBoolean("sound_on", false));
        assertEquals("Sound: OFF", sound.getText().toString());
        assertEquals(R.drawable.sound_image_clicked, shadowOf(soundButton.getDrawable()).getCreatedFromResId());

        // The popup closes 6000 ms after opening: it is still shown at 5900 ms and gone after 100
        // more, since the taps took no looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertTrue(menu.popUpWindow.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(menu.popUpWindow.isShowing());
    }

    @Test
    public void clickSoundPlaysOnlyWhileSoundOnIsFalse() {
        settings().edit().putBoolean("sound_on", true).commit();
        menu.findViewById(R.id.shareButton).performClick();
        // With sound_on true, the click player stays prepared but is never started; with false,
        // the share tap starts it.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(menu.clickbutton).getState());

        settings().edit().putBoolean("sound_on", false).commit();
        menu.findViewById(R.id.shareButton).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu.clickbutton).getState());
    }

    @Test
    public void shareStartsChooserWithTheShareText() {
        menu.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent rides inside the chooser as EXTRA_INTENT and carries the share text and
        // subject strings.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(menu.getString(R.string.share_body_url), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(menu.getString(R.string.share_app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void quitAndBackCloseTheMenu() {
        menu.findViewById(R.id.quitButton).performClick();
        assertTrue(menu.isFinishing());

        // A second menu is built because the first is already finishing after quit.
        MainDesign other = Robolectric.buildActivity(MainDesign.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
