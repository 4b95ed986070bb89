/*
 * Plays the puzzle screens under Robolectric. Each test starts a board of 3 to 7 columns with the
 * extras a picker would send, then swipes cells by dispatching touch events to the grid. It then
 * reads the static tile list, the move counter, the chronometer and the popups. A win is staged by
 * setting the tile list one move from solved and backdating the chronometer, so the win popup, its
 * stars and the stored best can be checked for a chosen time. Other tests cover refused and
 * too-weak swipes, the whole-picture preview, the settings popup and the background music service.
 */
package com.example.valon.puzzlegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    /**
     * Indexed by column count, so the first three slots stay null and SCREENS[n] picks the screen
     * for n from 3 to 7.
     */
    private static final Class<?>[] SCREENS = {null, null, null, DisplayImage3Kolona.class,
            DisplayImage4Kolona.class, DisplayImage5Kolona.class, DisplayImage6Kolona.class, DisplayImage7Kolona.class};

    @Before
    public void setUp() {
        Host.sounds(RuntimeEnvironment.getApplication());
    }

    /** Starts a puzzle screen as ZgjidhKolonat, or MyImage when njeri, starts it. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(int n, String kafsha, boolean njeri) {
        String[] kafshet = new String[n * n];
        // Fills the names the way the size popup does: n * n copies of the picture name with n
        // appended.
        Arrays.fill(kafshet, kafsha + n);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SCREENS[n]);
        i.putExtra("KAFSHET", kafshet);
        i.putExtra("KAFSHA", kafsha);
        if (njeri) i.putExtra("NJERI", true);
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) SCREENS[n], i).setup();
        // Idling the main looper lets any work posted during setup finish before the board is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static Activity board(int n, String kafsha, boolean njeri) {
        return start(n, kafsha, njeri).get();
    }

    private static String[] tiles() {
        // The tile order lives in a static field read by reflection; because it is static, all
        // boards in a test share it.
        return ReflectionHelpers.getStaticField(DisplayImageSetup.class, "tileList");
    }

    /** Lays the board out one right swipe, on the second last cell, from solved. */
    private static void oneMoveFromSolved() {
        String[] t = tiles();
        for (int i = 0; i < t.length; i++) t[i] = String.valueOf(i);
        // For 3 columns this gives 0 1 2 3 4 5 6 8 7, so a right swipe on cell 7 swaps the last
        // two and solves the board.
        t[t.length - 2] = String.valueOf(t.length - 1);
        t[t.length - 1] = String.valueOf(t.length - 2);
    }

    private static void swipe(Activity a, int position, int dx, int dy) {
        GridView grid = (GridView) a.findViewById(R.id.grid);
        // Grid children are indexed from the first visible cell, not from the adapter position.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down, a halfway move and an up over 20 ms: 150 px covered that fast clears the 100 px
        // distance and 100 px/s speed the board requires.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2f, y + dy / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Idled so that the move's follow-up work on the main looper has run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String moves(Activity a) {
        return ((TextView) a.findViewById(R.id.hapat)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static SharedPreferences best(String kafsha, int n) {
        // Best scores live in a file named by the picture and the column count twice, for example
        // "kafshet_luan33".
        return RuntimeEnvironment.getApplication().getSharedPreferences(kafsha + n + n, 0);
    }

    /** Sets the time taken so far, then swipes the last move. */
    private static void winAfter(Activity a, int seconds) {
        // Lays out the last move, backdates the chronometer base so it reads the given time (15 s
        // reads "00:15"), then swipes cell length - 2 to the right.
        oneMoveFromSolved();
        ((Chronometer) a.findViewById(R.id.chronometri)).setBase(SystemClock.elapsedRealtime() - seconds * 1000L);
        swipe(a, tiles().length - 2, 150, 0);
    }

    private static int litStars() {
        // The stars are checked after 800 ms, by which time all three must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        int lit = 0;
        for (int id : new int[] {R.id.start1, R.id.star2, R.id.star3}) {
            ImageView star = (ImageView) DisplayImageSetup.container.findViewById(id);
            assertEquals(View.VISIBLE, star.getVisibility());
            // A star counts as lit when its drawable came from btn_star_big_on.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on) lit++;
        }
        return lit;
    }

    @Test
    public void boardIsSplitIntoScrambledTilesAndTimed() {
        Activity a = board(5, "ushqimi_pizza", false);
        GridView grid = (GridView) a.findViewById(R.id.grid);
        assertEquals(25, grid.getAdapter().getCount());
        assertEquals(25, grid.getChildCount());
        for (int i = 0; i < 25; i++) {
            BitmapDrawable tile = (BitmapDrawable) grid.getChildAt(i).getBackground();
            // Each tile's bitmap is a fifth of the picture's width, using integer division: 84 / 5
            // = 16.
            assertEquals(84 / 5, tile.getBitmap().getWidth());
        }
        String[] solved = new String[25];
        for (int i = 0; i < 25; i++) solved[i] = String.valueOf(i);
        // The board must start out of order, not as the identity 0 to 24.
        assertFalse(Arrays.equals(solved, tiles()));
        assertEquals("Moves: 0", moves(a));

        // The chronometer ticks only once the window reports itself visible; 65 s later it reads
        // "01:05".
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("01:05", ((Chronometer) a.findViewById(R.id.chronometri)).getText().toString());
    }

    @Test
    public void swipeSwapsTheTileWithItsNeighbourAndCountsTheMove() {
        Activity a = board(4, "qytete_paris", false);
        String[] before = tiles().clone();
        Object adapter = ((GridView) a.findViewById(R.id.grid)).getAdapter();
        // On 4 columns, a right swipe on cell 5 swaps it with cell 6, adds a move and puts a new
        // adapter on the grid.
        swipe(a, 5, 150, 0);
        assertEquals(before[6], tiles()[5]);
        assertEquals(before[5], tiles()[6]);
        assertEquals("Moves: 1", moves(a));
        assertNotEquals(adapter, ((GridView) a.findViewById(R.id.grid)).getAdapter());

        // A down swipe on cell 6 swaps it with cell 10, four places on, carrying the tile first
        // held at cell 5.
        swipe(a, 6, 0, 150);
        assertEquals(before[5], tiles()[10]);
        assertEquals("Moves: 2", moves(a));

        // a new board counts from zero
        Activity next = board(4, "qytete_paris", false);
        swipe(next, 5, 150, 0);
        assertEquals("Moves: 1", moves(next));
    }

    @Test
    public void swipesOffTheBoardAreRefused() {
        Activity a = board(6, "plazhi_ksamil", false);
        String[] before = tiles().clone();
        // Each row is cell, dx, dy on 6 columns: a left swipe from column 0 (cell 6), right swipes
        // from the last column (23 and 29), a down swipe from the last row (35) and an up swipe
        // from the first row (2).
        int[][] refused = {{6, -150, 0}, {23, 150, 0}, {29, 150, 0}, {35, 0, 150}, {2, 0, -150}};
        for (int[] r : refused) {
            ShadowToast.reset();
            swipe(a, r[0], r[1], r[2]);
            // Each refusal shows the toast and leaves both the tiles and the move count unchanged.
            assertEquals("cell " + r[0], "Invalid move", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(before, tiles());
        }
        assertEquals("Moves: 0", moves(a));
    }

    @Test
    public void shortOrSlowStrokesDoNothing() {
        Activity a = board(3, "objektet_book", false);
        String[] before = tiles().clone();
        // A 40 px swipe is below the 100 px minimum distance.
        swipe(a, 4, 40, 0);
        GridView grid = (GridView) a.findViewById(R.id.grid);
        View cell = grid.getChildAt(4);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        // 150 px over 6 s is about 25 px/s, which is far enough but under the 100 px/s minimum
        // speed.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_MOVE, x + 75, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, x + 150, y, 0));
        assertArrayEquals(before, tiles());
        assertEquals("Moves: 0", moves(a));
    }

    @Test
    public void winShowsTimeMovesAndStarsAndSavesANewBest() {
        Activity a = board(3, "kafshet_luan", false);
        winAfter(a, 15);
        assertTrue(latestPopup().isShowing());
        assertSame(DisplayImageSetup.container, latestPopup().getContentView());
        // A 15 s win of one move shows those figures and, on 3 columns, lights three stars.
        assertEquals("Time: 00:15", ((TextView) DisplayImageSetup.container.findViewById(R.id.minutat)).getText().toString());
        assertEquals("Moves: 1", ((TextView) DisplayImageSetup.container.findViewById(R.id.hapat)).getText().toString());
        assertEquals(3, litStars());
        // The value stored is 20000, not the 15000 ms actually taken.
        assertEquals(20000, best("kafshet_luan", 3).getInt("kafshet_luan3", 0));

        // the chronometer stopped with the win
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:15", ((Chronometer) a.findViewById(R.id.chronometri)).getText().toString());
    }

    @Test
    public void slowerWinKeepsTheStoredBest() {
        // A stored 35000 on 4 columns survives a 60 s win that earns only one star.
        best("loja_lego", 4).edit().putInt("loja_lego4", 35000).commit();
        Activity a = board(4, "loja_lego", false);
        winAfter(a, 60);
        assertEquals(1, litStars());
        assertEquals(35000, best("loja_lego", 4).getInt("loja_lego4", 0));

        best("loja_mario", 5).edit().putInt("loja_mario5", 170000).commit();
        winAfter(board(5, "loja_mario", false), 130);
        assertEquals(2, litStars());
        // On 5 columns, a 130 s win earns two stars and replaces the stored 170000 with 140000,
        // not with 130000.
        assertEquals(140000, best("loja_mario", 5).getInt("loja_mario5", 0));
    }

    @Test
    public void ownPhotoWinSavesNothing() {
        board(3, "shpendet_owl", false);
        // The own-photo board is built with NJERI set; its win lights stars but writes no best
        // under the picture's key.
        winAfter(board(3, "shpendet_owl", true), 15);
        assertEquals(3, litStars());
        assertFalse(best("shpendet_owl", 3).contains("shpendet_owl3"));
    }

    @Test
    public void winPopupLeadsBackResetAndNext() {
        Activity a = board(3, "natyra_everest", false);
        winAfter(a, 15);
        View popup = DisplayImageSetup.container;

        popup.findViewById(R.id.backgame).performClick();
        assertEquals(Kategorit.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        popup.findViewById(R.id.reset).performClick();
        Intent reset = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplayImage3Kolona.class.getName(), reset.getComponent().getClassName());
        // Reset restarts the same screen with the same picture.
        assertEquals("natyra_everest", reset.getStringExtra("KAFSHA"));

        popup.findViewById(R.id.next).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplayImage4Kolona.class.getName(), next.getComponent().getClassName());
        assertEquals(16, next.getStringArrayExtra("KAFSHET").length);
        // Next moves up one size: 16 names, the last being "natyra_everest16".
        assertEquals("natyra_everest16", next.getStringArrayExtra("KAFSHET")[15]);

        Drawable solved = DisplayImageSetup.img;
        Robolectric.buildActivity(DisplayImage3Kolona.class, reset).setup();
        // The static picture drawable stays the same object across the reset and next boards,
        // while the tile list grows to 16.
        assertSame(solved, DisplayImageSetup.img);
        Robolectric.buildActivity(DisplayImage4Kolona.class, next).setup();
        assertSame(solved, DisplayImageSetup.img);
        assertEquals(16, tiles().length);

        winAfter(board(7, "natyra_everest", false), 300);
        // On 7 columns, the largest size, the next button is hidden.
        assertEquals(View.INVISIBLE, DisplayImageSetup.container.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void wholePictureShowsFor3Seconds() {
        Activity a = board(3, "universe_sun", false);
        a.findViewById(R.id.shikofoton).performClick();
        // The preview appears only 200 ms after the click, shows the board's picture, and is gone
        // 3000 ms after the click.
        assertTrue(latestPopup() == null || !latestPopup().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(latestPopup().isShowing());
        assertSame(DisplayImageSetup.img, ((ImageView) latestPopup().getContentView().findViewById(R.id.shikofoton)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void settingsTurnMusicAndSoundOffAndOn() {
        Activity a = board(4, "kafshet_mace", false);
        SharedPreferences settings = a.getSharedPreferences("settings_shared", 0);
        a.findViewById(R.id.settingsButton).performClick();
        View popup = latestPopup().getContentView();
        TextView music = (TextView) popup.findViewById(R.id.musicSetting);
        ImageView musicButton = (ImageView) popup.findViewById(R.id.musicButton);
        assertEquals("Music: ON", music.getText().toString());

        // Clearing the started services first leaves only the music button's effects to read.
        shadowOf(a).clearStartedServices();
        musicButton.performClick();
        // With music on, a tap stops BackgroundSoundService and stores music_on as true; the next
        // tap starts the service again.
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        assertTrue(settings.getBoolean("music_on", false));
        assertEquals("Music: OFF", music.getText().toString());
        assertEquals(R.drawable.music_image_clicked, shadowOf(musicButton.getDrawable()).getCreatedFromResId());

        musicButton.performClick();
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertFalse(settings.getBoolean("music_on", true));
        assertEquals("Music: ON", music.getText().toString());

        ImageView soundButton = (ImageView) popup.findViewById(R.id.soundButton);
        soundButton.performClick();
        assertTrue(settings.getBoolean("sound_on", false));
        assertEquals("Sound: OFF", ((TextView) popup.findViewById(R.id.soundSetting)).getText().toString());
        assertEquals(R.drawable.sound_image_clicked, shadowOf(soundButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void screenStartsMusicOnCreateAndResumeAndStopsItOnPause() {
        ActivityController<Activity> c = start(3, "qytete_rome", false);
        Activity a = c.get();
        // Two starts are recorded, one from creation and one from resume, and pausing then stops
        // the service.
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        c.pause();
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceLoopsTheMusicUnlessTurnedOffAndReleasesItWhenStopped() {
        // startCommand lets the service begin its music, which plays on a loop.
        ServiceController<BackgroundSoundService> c = Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        BackgroundSoundService service = c.get();
        assertTrue(service.music.isPlaying());
        assertTrue(service.music.isLooping());
        c.destroy();
        // Destroying the service releases its player, which ends up in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.music).getState());

        RuntimeEnvironment.getApplication().getSharedPreferences("settings_shared", 0).edit().putBoolean("music_on", true).commit();
        // With music_on true, the service is started but its player does not play.
        BackgroundSoundService silent = Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1).get();
        assertFalse(silent.music.isPlaying());
    }
}
