/*
 * Exercises the category screens under Robolectric by clicking their views and reading the
 * activities, popups and players they leave behind. The tests cover routing by category button and
 * the grid-size popup that a picture click opens after a short delay. They also cover the stars
 * lit from best scores stored in shared preferences, the share and back buttons, and the lifetime
 * of the click player. A last test carries a picked photo all the way into a 4-column board, and
 * each test first registers the app's sounds with the host.
 */
package com.example.valon.puzzlegame.Kafshet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.valon.puzzlegame.DisplayImage4Kolona;
import com.example.valon.puzzlegame.Host;
import com.example.valon.puzzlegame.Kategorit;
import com.example.valon.puzzlegame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        // Sound media info is registered before any screen is built, since Kategorit, for one,
        // creates its click player in onCreate.
        Host.sounds(RuntimeEnvironment.getApplication());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks a picture on a category screen and waits out the popup's delay. */
    private static View openPopup(Activity screen, int picture) {
        screen.findViewById(picture).performClick();
        // The popup must not be showing right after the click; it opens only once 200 ms of
        // main-looper time has passed.
        assertTrue(latestPopup() == null || !latestPopup().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    @Test
    public void categoryButtonsOpenTheirScreens() {
        Kategorit kategorit = Robolectric.buildActivity(Kategorit.class).setup().get();
        kategorit.findViewById(R.id.kategoria_kafshet).performClick();
        Intent kafshet = next(kategorit);
        assertEquals(Kafshet.class.getName(), kafshet.getComponent().getClassName());
        // Building the screen from the captured intent checks that the class it names can actually
        // start.
        Robolectric.buildActivity(Kafshet.class, kafshet).setup();

        kategorit.findViewById(R.id.kategoria_universi).performClick();
        assertEquals(Universi.class.getName(), next(kategorit).getComponent().getClassName());
    }

    @Test
    public void pictureOpensGridPopupWhoseButtonsStartEachPuzzle() {
        Kafshet kafshet = Robolectric.buildActivity(Kafshet.class).setup().get();
        int[] buttons = {R.id.zgjidh3kolona, R.id.zgjidh4kolona, R.id.zgjidh5kolona, R.id.zgjidh6kolona, R.id.zgjidh7kolona};
        for (int n = 3; n <= 7; n++) {
            // The popup is reopened on every pass because choosing a size dismisses it, as the
            // next assertion checks.
            View popup = openPopup(kafshet, R.id.kafshet_zebra);
            popup.findViewById(buttons[n - 3]).performClick();
            assertFalse(latestPopup().isShowing());
            Intent puzzle = next(kafshet);
            assertEquals("com.example.valon.puzzlegame.DisplayImage" + n + "Kolona", puzzle.getComponent().getClassName());
            // The puzzle gets n * n copies of the picture name with n appended (for n = 3, nine
            // entries of "kafshet_zebra3"), while KAFSHA carries the bare name.
            String[] names = new String[n * n];
            java.util.Arrays.fill(names, "kafshet_zebra" + n);
            assertArrayEquals(names, puzzle.getStringArrayExtra("KAFSHET"));
            assertEquals("kafshet_zebra", puzzle.getStringExtra("KAFSHA"));
        }
    }

    @Test
    public void storedBestLightsStarsOnlyForExactLimits() {
        String[][] stored = {{"3", "20000"}, {"4", "50000"}, {"5", "170000"}, {"6", "200000"}};
        for (String[] s : stored) {
            // Each best is stored in a preferences file named by the picture and the column count
            // twice, under a key of the picture and the count once: for 3 columns, file
            // "universe_moon33" and key "universe_moon3".
            RuntimeEnvironment.getApplication().getSharedPreferences("universe_moon" + s[0] + s[0], 0)
                    .edit().putInt("universe_moon" + s[0], Integer.parseInt(s[1])).commit();
        }
        Universi universi = Robolectric.buildActivity(Universi.class).setup().get();
        View popup = openPopup(universi, R.id.universe_moon);

        int[][] rows = {
                {R.id.kolonatretStar1, R.id.kolonatretStar2, R.id.kolonatretStar3},
                {R.id.kolonakatertStar1, R.id.kolonakatertStar2, R.id.kolonakatertStar3},
                {R.id.kolonapestStar1, R.id.kolonapestStar2, R.id.kolonapestStar3},
                {R.id.kolonagjashtStar1, R.id.kolonagjashtStar2, R.id.kolonagjashtStar3},
                {R.id.kolonashtatStar1, R.id.kolonashtatStar2, R.id.kolonashtatStar3}};
        // Stars expected per row: 20000 at 3 columns lights three, 50000 at 4 lights two, 170000
        // at 5 lights one, 200000 at 6 lights none, and 7 columns, with nothing stored, lights
        // none.
        int[] lit = {3, 2, 1, 0, 0};
        for (int r = 0; r < rows.length; r++) {
            for (int s = 0; s < 3; s++) {
                ImageView star = (ImageView) popup.findViewById(rows[r][s]);
                // Each star is checked by the resource its drawable was built from, either on or
                // off.
                int expected = s < lit[r] ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off;
                assertEquals("row " + (r + 3) + " star " + (s + 1), expected,
                        shadowOf(star.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void backClosesCategoryAndShareStartsChooser() {
        Natyra natyra = Robolectric.buildActivity(Natyra.class).setup().get();
        natyra.findViewById(R.id.shareButton).performClick();
        Intent chooser = next(natyra);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text is the share_body_url string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(natyra.getString(R.string.share_body_url), send.getStringExtra(Intent.EXTRA_TEXT));

        natyra.findViewById(R.id.backButton).performClick();
        assertTrue(natyra.isFinishing());
    }

    @Test
    public void leavingACategoryReleasesItsClickPlayer() {
        ActivityController<Lodrat> controller = Robolectric.buildActivity(Lodrat.class).setup();
        Lodrat lodrat = controller.get();
        lodrat.findViewById(R.id.backButton).performClick();
        // The player is captured before destroy so that the released player can still be checked
        // afterwards.
        MediaPlayer clicking = lodrat.clickbutton;
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clicking).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After release, waiting out the sound's length must not swap in a new player: the field
        // still holds the ended one.
        assertSame(clicking, lodrat.clickbutton);
    }

    @Test
    public void pictureClickIsSilentWhenSoundIsTurnedOff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_shared", 0)
                .edit().putBoolean("sound_on", true).commit();
        Kafshet kafshet = Robolectric.buildActivity(Kafshet.class).setup().get();
        kafshet.findViewById(R.id.kafshet_kali).performClick();
        // With sound_on true, the click player is never started and stays prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(kafshet.clickbutton).getState());
    }

    @Test
    public void ownPhotoIsPickedAndBecomesThePuzzle() {
        Kategorit kategorit = Robolectric.buildActivity(Kategorit.class).setup().get();
        kategorit.findViewById(R.id.fotoButton).performClick();
        Intent picker = next(kategorit);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked photo as the picker's result, which opens the size popup at once,
        // without the delay a picture click has.
        shadowOf(kategorit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.zgjidh4kolona).performClick();
        assertFalse(latestPopup().isShowing());

        Intent puzzle = next(kategorit);
        assertEquals(DisplayImage4Kolona.class.getName(), puzzle.getComponent().getClassName());
        // NJERI marks the board as built from the player's own picture, and KAFSHA carries the
        // photo's URI instead of a picture name.
        assertTrue(puzzle.getBooleanExtra("NJERI", false));
        assertEquals(photo.toString(), puzzle.getStringExtra("KAFSHA"));

        // The host's MediaStore.getBitmap makes the photo's bitmap from the size it is given here.
        ShadowBitmapFactory.provideWidthAndHeightHints(photo, 80, 60);
        DisplayImage4Kolona screen = Robolectric.buildActivity(DisplayImage4Kolona.class, puzzle).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) screen.findViewById(R.id.grid);
        // Four columns give 16 tiles, each a quarter of the 80 by 60 bitmap in each direction: 20
        // wide and 15 high.
        assertEquals(16, grid.getAdapter().getCount());
        BitmapDrawable tile = (BitmapDrawable) ((View) grid.getAdapter().getItem(0)).getBackground();
        assertEquals(80 / 4, tile.getBitmap().getWidth());
        assertEquals(60 / 4, tile.getBitmap().getHeight());
    }
}
