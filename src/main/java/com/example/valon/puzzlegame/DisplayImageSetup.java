/*
 * Runs one picture-puzzle board. The constructor starts ads, sound players, preferences and a
 * chronometer, and loads the picture either from a drawable resource or from a content URI.
 * setDimensions waits for layout and then builds the board through display. Nearly all state is
 * held in static fields, so the static methods always work on the most recent instance's context,
 * grid and tile array. moveTiles turns a direction at a cell into an offset, and swap exchanges
 * two entries of tileList, rebuilds every tile button and checks whether the order is solved. Once
 * solved, showPopup scores the time in stars, saves a better time limit for built-in pictures, and
 * offers retry, next size or back.
 */
package com.example.valon.puzzlegame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Extends the scale-gesture listener base class but overrides none of its callbacks here; the game
 * runs through static methods, so moveTiles can be called without an instance.
 */
public class DisplayImageSetup extends ScaleGestureDetector.SimpleOnScaleGestureListener{

    /**
     * Grid side length read by moveTiles, swap, display, showPopup and the level switches; this
     * class only reads it and never assigns it.
     */
    protected static int COLUMNS = 4;
    /**
     * Computed once when the class initialises, from the value COLUMNS has then (4 gives 16), so a
     * later change to COLUMNS does not update it.
     */
    protected static int DIMENSIONS = COLUMNS * COLUMNS;
    /**
     * Each new instance overwrites this static field, and every static method then uses the
     * context of the latest board.
     */
    private static Context c;
    static AppCompatActivity app;
    private static GestureDetectGridView mGridView;
    protected static int mColumnWidth, mColumnHeight;
    /**
     * Current board order: entry i holds, as a string, the number of the picture piece shown at
     * cell i, and the board is solved when every entry i reads String.valueOf(i). The constructor
     * keeps the caller's array itself, so scramble and swap change that same array.
     */
    private static String[] tileList;
    /**
     * Only its length and reference are used here: display walks that many piece numbers, and
     * resetGame passes it on unchanged.
     */
    private static String[] kafshet;
    /**
     * App-wide flags; every sound here plays only while its "sound_on" entry is false or missing.
     */
    static SharedPreferences settingsShared;
    static String kafsha;
    /**
     * Opened only when njeri is false, in a file named kafsha followed by col twice (col 4 gives
     * kafsha + "44"), under the key kafsha + col.
     */
    private static SharedPreferences kafshaShared;
    /**
     * Direction strings that moveTiles compares with equals.
     */
    public static final String up = "up";
    public static final String down = "down";
    public static final String left = "left";
    public final static String right = "right";
    static Drawable img;
    static ViewGroup container;
    protected static int col;
    private static ArrayList<Bitmap> smallimages;
    static RelativeLayout r;
    static ImageView next;
    private static Chronometer chronometri;
    /**
     * Star limits in milliseconds, set by initStartTime from col: a finish at or under starTime1
     * earns three stars, at or under starTime2 two, and anything slower one.
     */
    protected static int starTime1 = 0;
    protected static int starTime2 = 0;
    protected static int starTime3 = 0;
    static TextView hapatnloj;
    /**
     * Moves on the current board; swap raises it on each accepted move, vlerahapat holds its text
     * form for the labels.
     */
    static int counthapat = 0;
    static String vlerahapat = "";
    private AdView mAdView;
    /**
     * When true, kafsha is parsed as a content URI instead of being looked up as a drawable name,
     * and no best time is read or saved.
     */
    static boolean njeri;
    /**
     * Only created when njeri is false, and every use sits behind the same check.
     */
    static SharedPreferences.Editor editor;
    RelativeLayout relativ;
    /**
     * Not a star count: the best saved limit in milliseconds (one of starTime1, 2 or 3), read once
     * at construction, and 0 when nothing is saved.
     */
    static protected int stars;
    static Button reset;
    static InterstitialAd mInterstitialAd;
    Bitmap scaled;
    static Animation animation, anim;
    static Resources resources;
    public static String textChronometer;
    /**
     * Finish time parsed from the chronometer text in showPopup; it keeps its old value when that
     * text has neither two nor three colon-separated parts.
     */
    public static int stoppedMilliseconds = 0;
    LayoutInflater inflater;
    public Button shikofoton;
    /**
     * Each start() on these is wrapped in a try, so a null player from MediaPlayer.create only
     * prints a stack trace.
     */
    static MediaPlayer clickbutton, levizjet, winsound;


    /**
     * Sets up one board: stores the shared state, loads the banner and interstitial with one
     * request, replaces the sound players, opens the record file, starts the chronometer from now,
     * hooks the full-picture button and loads img. Nothing is drawn yet; the board appears once
     * setDimensions runs.
     */
    public DisplayImageSetup(Context c, GestureDetectGridView g, String[] tileList, String[] kafshet,
                             RelativeLayout relativ, String kafsha, int col, boolean njeri) {

        this.c = c;
        this.mGridView = g;
        this.tileList = tileList;
        this.kafshet = kafshet;
        this.relativ = relativ;
        this.kafsha = kafsha;
        this.col = col;
        this.njeri = njeri;
        // A new board starts with no moves, also when the last one was left unsolved.
        counthapat = 0;


        // Load the animation
        animation = AnimationUtils.loadAnimation(c, R.anim.popup_animation);
        anim = AnimationUtils.loadAnimation(c, R.anim.anim);

        r = relativ;
        shikofoton = (Button) relativ.findViewById(R.id.shikofoton);

        hapatnloj = (TextView) relativ.findViewById(R.id.hapat);
        app = new AppCompatActivity();



        inflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        // The finish popup view is inflated here once per board without a parent, and showPopup
        // fills in and shows this same view.
        container = (ViewGroup) inflater.inflate(R.layout.fundi_lojes_popup, null);


        String app_id = c.getString(R.string.app_id);
        MobileAds.initialize(c.getApplicationContext(), app_id);
        mAdView = (AdView) relativ.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        String popup = c.getString(R.string.popup);

        mInterstitialAd = new InterstitialAd(c);
        mInterstitialAd.setAdUnitId(popup);

        mInterstitialAd.loadAd(adRequest);


        // The players that the previous board left in the shared fields are released first.
        if (clickbutton != null) clickbutton.release();
        if (levizjet != null) levizjet.release();
        if (winsound != null) winsound.release();
        clickbutton = MediaPlayer.create(c, R.raw.clickbutton);
        levizjet = MediaPlayer.create(c, R.raw.levizjettt);
        winsound = MediaPlayer.create(c, R.raw.winsound);


        settingsShared = c.getSharedPreferences("settings_shared", Context.MODE_PRIVATE);

        // Custom pictures skip the record file, so kafshaShared and editor keep whatever the
        // previous board set; showPopup checks njeri before using editor.
        if (!njeri) {
            kafshaShared = c.getSharedPreferences(kafsha + col + col, Context.MODE_PRIVATE);

            editor = kafshaShared.edit();

            // showPopup compares against this snapshot and does not read the file again.
            stars = kafshaShared.getInt(kafsha + col, 0);
        }
        resources = c.getResources();
        chronometri = (Chronometer) relativ.findViewById(R.id.chronometri);
        // Counting starts when the board is built, and showPopup later reads the stopped text as
        // the finish time.
        chronometri.setBase(SystemClock.elapsedRealtime());

        this.relativ = relativ;

        chronometri = (Chronometer) relativ.findViewById(R.id.chronometri);


        try {
            chronometri.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        shikofoton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(anim);
                // Shows the whole picture for about three seconds before it hides again.
                shikofotonPopup();
                if (!settingsShared.getBoolean("sound_on", false)) {
                    try {
                        clickbutton.start();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });



        createImage();
    }

    /**
     * Sets the shared img. Built-in boards look kafsha up as a drawable resource name in this
     * package, and custom boards parse it as a URI and decode the full bitmap through MediaStore.
     * If decoding throws IOException, img keeps the previous board's drawable, or null if there
     * was none.
     */
    private void createImage() {



        if (!njeri) {
            img = c.getResources().getDrawable(c.getResources().getIdentifier(kafsha, "drawable", c.getPackageName()));
        }

        else {
            try {
                scaled = MediaStore.Images.Media.getBitmap(c.getContentResolver(), Uri.parse(kafsha));

                img = new BitmapDrawable(c.getResources(), scaled);

                // Only the field is cleared; the bitmap stays referenced by the BitmapDrawable now
                // in img.
                scaled = null;

            } catch (IOException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Chooses limits by col, not by COLUMNS. A col outside 3 to 7 keeps the previous limits, or 0
     * before any were set, in which case any time above zero falls into the one-star band.
     */
    private static void initStartTime() {
        if (col == 3) {
            // For 3 columns: 20 s or less gives three stars, up to 30 s gives two, and anything
            // slower gives one.
            starTime1 = 20000;
            starTime2 = 30000;
            starTime3 = 40000;
        } else if (col == 4) {
            starTime1 = 35000;
            starTime2 = 50000;
            starTime3 = 90000;
        } else if (col == 5) {
            starTime1 = 120000;
            starTime2 = 140000;
            starTime3 = 170000;
        } else if (col == 6) {
            starTime1 = 180000;
            starTime2 = 210000;
            starTime3 = 240000;
        } else if (col == 7) {
            starTime1 = 360000;
            starTime2 = 420000;
            starTime3 = 480000;
        }
    }


    /**
     * Defers sizing until the grid has been laid out, because measured sizes are still zero before
     * that. The listener removes itself on its first call, so each call of setDimensions builds
     * the board once and not on every later layout pass.
     */
    protected void setDimensions() {
        ViewTreeObserver vto = mGridView.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int displayWidth = mGridView.getMeasuredWidth();
                int displayHeight = mGridView.getMeasuredHeight();

                int statusbarHeight = getStatusBarHeight(c.getApplicationContext());

                // The status bar height is subtracted from the grid height before it is split into
                // rows.
                int requiredHeight = displayHeight - statusbarHeight;

                // Integer division: a 1080-pixel-wide grid with 4 columns gives 270-pixel cells,
                // and any remainder is dropped.
                mColumnWidth = displayWidth / COLUMNS;
                mColumnHeight = requiredHeight / COLUMNS;

                display(c.getApplicationContext());
            }
        });

    }

    /**
     * Looks up the platform dimension status_bar_height; getIdentifier returns 0 when it is
     * absent, and then the result stays 0 and the full grid height is used.
     */
    private int getStatusBarHeight(Context context) {

        int result = 0;
        int resourceId = 0;

        try {

            resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Rebuilds the whole board: it splits img again into DIMENSIONS pieces, makes a new button for
     * each cell and gives the grid a new adapter. swap calls it after every move, so each move
     * costs a full split and a fresh set of buttons.
     */
    private static void display(Context context) {
        ImageView image = new ImageView(c);
        image.setImageDrawable(img);




        splitImage(image, DIMENSIONS);


        ArrayList<Button> buttons = new ArrayList<>();

        android.content.res.Resources r = c.getResources();





        // For example, tileList[5] = "9" gives cell 5 piece 9; a value that matches no number
        // below kafshet.length leaves that button without a picture.
        for (int i = 0; i < tileList.length; i++) {

            Button button = new Button(context);

            // give the button the piece whose index matches the tile's value
            for(int y=0; y<kafshet.length; y++){
                if(tileList[i].equals(String.valueOf(y))) {
                    try {
                        Drawable d = new BitmapDrawable(r, smallimages.get(y));

                        button.setBackground(d);
                    }catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
            buttons.add(button);
        }

        mGridView.setAdapter(new CustomAdapter(buttons, mColumnWidth, mColumnHeight, c, col));



    }

    /**
     * Fisher–Yates shuffle in place: each pass picks an index from 0 to i and swaps it into slot
     * i, so every order of tileList is equally likely for the given Random. Only the array
     * changes; the grid shows the new order the next time display runs.
     */
    protected void scramble() {

        Random random = new Random();

        for (int i = tileList.length - 1; i > 0; i--) {

            int index = random.nextInt(i + 1);

            String temp = tileList[index];
            tileList[index] = tileList[i];
            tileList[i] = temp;
        }
    }

    /**
     * Exchanges the tile at position with the one swap cells away, where moveTiles passes
     * -COLUMNS, -1, 1 or COLUMNS. With 4 columns, position 5 and swap 4 exchange tileList[5] and
     * tileList[9].
     */
    private static void swap(Context context, int position, int swap) {
        String newPosition;


        // Only a target past the last cell is refused here; the board edges and row wrap-around
        // are checked in moveTiles.
        if (position + swap > DIMENSIONS - 1) {
            Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else {

            if (swap == 0)
                swap = -1;

            newPosition = tileList[position + swap];

            tileList[position + swap] = tileList[position];
            // Only moves that pass the bound check are counted; refused ones just show the toast.
            counthapat++;
            tileList[position] = newPosition;
            display(context);



            vlerahapat = String.valueOf(counthapat);
            hapatnloj.setText("Moves: " + vlerahapat);


            // The count is cleared only after the popup has read vlerahapat, so the finish screen
            // shows the final number.
            if (isSolved()) {

                // Stopping first freezes the text that showPopup parses as the finish time.
                chronometri.stop();
                showPopup();

                hapatnloj.setText("Moves: " + vlerahapat);

                counthapat = 0;

            }

        }





    }

    /**
     * Shows the full picture over the root layout. The popup is shown 200 ms after the call, once
     * the zoom animation has started on its image, and dismissed 3 s after the call, so it stays
     * up for about 2.8 s. Both runnables are posted to a Handler on the calling thread's looper.
     */
    private static void shikofotonPopup() {
        LayoutInflater inflater;
        ViewGroup container;
        inflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        container = (ViewGroup) inflater.inflate(R.layout.shikofoton, null);

        final Handler handler = new Handler();

        final ImageView image = (ImageView) container.findViewById(R.id.shikofoton);
        image.setImageDrawable(img);
        image.startAnimation(animation);
        final PopupWindow popUpWindow = new PopupWindow(container, r.getWidth(), r.getHeight(), true);


        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                popUpWindow.showAtLocation(r, Gravity.CENTER, 0, 0);
            }

        }, 200);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                popUpWindow.dismiss();


                //dismiss the popup window
            }

        }, 3000);
    }

    /**
     * Fills in the finish popup inflated in the constructor: wires the next, retry and back
     * buttons, shows time and moves, converts the chronometer text to milliseconds, and awards
     * stars against the limits for col. For built-in pictures it also saves a better limit, then
     * reveals the stars one by one with the win sound.
     */
    private static void showPopup() {
        TextView t,  hapat;
        ImageView star1, star2, star3, backgame, next;
        Button reset;

        t = (TextView) container.findViewById(R.id.minutat);
        hapat = (TextView) container.findViewById(R.id.hapat);

        star1 = (ImageView) container.findViewById(R.id.start1);
        star2 = (ImageView) container.findViewById(R.id.star2);
        star3 = (ImageView) container.findViewById(R.id.star3);

        backgame = (ImageView) container.findViewById(R.id.backgame);

        next = (ImageView) container.findViewById(R.id.next);

        reset = (Button) container.findViewById(R.id.reset);

        // Next is hidden at 7 or more columns, where goToNextLevel would wrap back to 3.
        if (COLUMNS >= 7) {
            next.setVisibility(View.INVISIBLE);
        } else {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToNextLevel();
                }
            });
        }

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetGame();
            }
        });

        textChronometer = chronometri.getText().toString();

        hapat.setText("Moves: " + vlerahapat);


        String elapsedTimeChrono = chronometri.getText().toString();
        // The text is MM:SS or H:MM:SS. "01:25" becomes 60000 + 25000 = 85000 ms, and "1:02:03"
        // becomes 3600000 + 120000 + 3000 = 3723000 ms.
        String[] array = elapsedTimeChrono.split(":");

        if (array.length == 2) {
            stoppedMilliseconds = Integer.parseInt(array[0]) * 60 * 1000
                    + Integer.parseInt(array[1]) * 1000;

        } else if (array.length == 3) {
            stoppedMilliseconds = Integer.parseInt(array[0]) * 60 * 60 * 1000
                    + Integer.parseInt(array[1]) * 60 * 1000 + Integer.parseInt(array[2]) * 1000;
        }

        // Resolves the platform's big filled star drawable by name; every star that is earned gets
        // this image.
        int imageResource = c.getResources().getIdentifier("@android:drawable/btn_star_big_on", null, c.getPackageName());



        t.setText("Time: " + elapsedTimeChrono);

        initStartTime();

        // Lower saved limits are better, and a limit is written only when it beats the saved one
        // or nothing is saved. Example: with col 3, a 25 s finish (25000 ms) lands in the second
        // band, so 30000 is saved if stars was 0 or 40000, and left alone if stars was 20000 or
        // 30000.
        if (stoppedMilliseconds <= starTime1) {
            if (!njeri) {
                if (stars > starTime1 || stars == 0) {
                    editor.putInt(kafsha + col, starTime1);
                    editor.apply();

                }
            }

            star1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));
            star2.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));
            star3.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));
        } else if (stoppedMilliseconds > starTime1 && stoppedMilliseconds <= starTime2) {

            if (!njeri) {
                if (stars > starTime2 || stars == 0) {
                    editor.putInt(kafsha + col, starTime2);
                    editor.apply();
                }
            }

            star1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));
            star2.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));
        } else if (stoppedMilliseconds > starTime2) {
            if (!njeri) {
                if (stars > starTime3 || stars == 0) {
                    editor.putInt(kafsha + col, starTime3);
                    editor.apply();
                }
            }

            star1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));
        }

        // Back plays the click sound and opens Kategorit.
        backgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!settingsShared.getBoolean("sound_on", false)) {

                    try {
                        clickbutton.start();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                Intent i = new Intent(c, Kategorit.class);
                c.startActivity(i);
            }
        });

        // Reveals the stars at 200, 500 and 800 ms, each with the win sound. All three views are
        // made visible whatever the score; the score only decided above which of them received the
        // star drawable.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                star1.setVisibility(View.VISIBLE);
                if (!settingsShared.getBoolean("sound_on", false)) {

                    try {
                        winsound.start();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }, 200);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                star2.setVisibility(View.VISIBLE);
                if (!settingsShared.getBoolean("sound_on", false)) {

                    try {
                        winsound.start();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }, 500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                star3.setVisibility(View.VISIBLE);
                if (!settingsShared.getBoolean("sound_on", false)) {

                    try {
                        winsound.start();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }, 800);

        // Sized to the root layout and focusable; it is shown centred at once, before the delayed
        // star reveals run.
        final PopupWindow popUpWindow = new PopupWindow(container, r.getWidth(), r.getHeight(), true);


        popUpWindow.showAtLocation(r, Gravity.CENTER, 0, 0);


    }

    /**
     * Replays the same grid size by starting the activity class for the current COLUMNS, with the
     * same kafshet and kafsha and NJERI set to true. If an interstitial is loaded, the start waits
     * until the ad closes, and a new ad is requested at that point; otherwise the activity starts
     * at once. A COLUMNS outside 3 to 7 does nothing.
     */
    private static void resetGame() {
        switch (COLUMNS) {
            case 3:
                // The listener is set before show, so the close callback is in place before the ad
                // appears.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        Intent i = new Intent(c, DisplayImage3Kolona.class);

                        i.putExtra("KAFSHET", kafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);
                        c.startActivity(i);

                    }

                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage3Kolona.class);

                    i.putExtra("KAFSHET", kafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }

                break;


            case 4:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        Intent i = new Intent(c, DisplayImage4Kolona.class);

                        i.putExtra("KAFSHET", kafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);
                        c.startActivity(i);

                    }

                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage4Kolona.class);

                    i.putExtra("KAFSHET", kafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;

            case 5:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        Intent i = new Intent(c, DisplayImage5Kolona.class);

                        i.putExtra("KAFSHET", kafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);
                        c.startActivity(i);

                    }

                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage5Kolona.class);

                    i.putExtra("KAFSHET", kafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;

            case 6:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        Intent i = new Intent(c, DisplayImage6Kolona.class);

                        i.putExtra("KAFSHET", kafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);
                        c.startActivity(i);

                    }

                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage6Kolona.class);

                    i.putExtra("KAFSHET", kafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;

            case 7:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        Intent i = new Intent(c, DisplayImage7Kolona.class);

                        i.putExtra("KAFSHET", kafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);
                        c.startActivity(i);

                    }

                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage7Kolona.class);

                    i.putExtra("KAFSHET", kafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;
        }
    }

    /**
     * Moves to the next grid size, from 3 up to 7, using the same flow as resetGame: the ad first
     * if one is loaded, then the activity.
     */
    private static void goToNextLevel() {
        int co = COLUMNS + 1;


        // after the largest grid, wrap back to the smallest one
        if (COLUMNS >= 7) {
            co = 3;
        }


        // The piece names for the new size are kafsha with 1 to co*co appended: going from 4 to 5
        // columns gives 25 names, kafsha + "1" through kafsha + "25".
        String newKafshet[] = new String[co * co];
        for (int i = 1; i <= newKafshet.length; i++) {
            newKafshet[i - 1] = kafsha + i;
        }

        switch (COLUMNS) {
            case 3:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);


                        Intent i = new Intent(c, DisplayImage4Kolona.class);

                        i.putExtra("KAFSHET", newKafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);


                        c.startActivity(i);

                    }


                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage4Kolona.class);

                    i.putExtra("KAFSHET", newKafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;
            case 4:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);


                        Intent i = new Intent(c, DisplayImage5Kolona.class);

                        i.putExtra("KAFSHET", newKafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);


                        c.startActivity(i);

                    }


                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage5Kolona.class);

                    i.putExtra("KAFSHET", newKafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;

            case 5:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);


                        Intent i = new Intent(c, DisplayImage6Kolona.class);

                        i.putExtra("KAFSHET", newKafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);


                        c.startActivity(i);

                    }


                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage6Kolona.class);

                    i.putExtra("KAFSHET", newKafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }

                break;

            case 6:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);


                        Intent i = new Intent(c, DisplayImage7Kolona.class);

                        i.putExtra("KAFSHET", newKafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);

                        c.startActivity(i);

                    }


                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage7Kolona.class);

                    i.putExtra("KAFSHET", newKafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }

                break;

            // Here the intent is built before the next ad is requested; the order does not change
            // which activity starts.
            case 7:
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        Intent i = new Intent(c, DisplayImage3Kolona.class);

                        i.putExtra("KAFSHET", newKafshet);
                        i.putExtra("KAFSHA", kafsha);
                        i.putExtra("NJERI", true);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        c.startActivity(i);

                    }

                });


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(c, DisplayImage3Kolona.class);

                    i.putExtra("KAFSHET", newKafshet);
                    i.putExtra("KAFSHA", kafsha);
                    i.putExtra("NJERI", true);
                    c.startActivity(i);
                }
                break;
        }

    }

    /**
     * Also plays the move sound, because swap calls this after every accepted move. The loop stops
     * at the first cell whose value is not its own index, so the result is true only when every
     * cell matches, and an empty tileList returns false.
     */
    private static Boolean isSolved() {
        boolean solved = false;

        if (!settingsShared.getBoolean("sound_on", false)) {

            try {
                levizjet.start();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        for (int i = 0; i < tileList.length; i++) {

            if (tileList[i].equals(String.valueOf(i)))
                solved = true;
            else {
                solved = false;
                break;
            }
        }
        return solved;
    }

    /**
     * Sorts the cell into a zone: a corner, an edge or the interior. Each zone accepts only the
     * directions that stay on the board and shows an Invalid move toast for the rest. With 4
     * columns: 0, 3 and 12 are corners, 1 and 2 are top edge, 4 and 8 left edge, 7, 11 and 15
     * right edge, 13 and 14 bottom edge, and 5, 6, 9 and 10 interior.
     */
    public static void moveTiles(Context context, String direction, int position) {

        if (position == 0) {
            if (direction.equals(right))
                swap(context, position, 1);
            else if (direction.equals(down))
                swap(context, position, COLUMNS);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position > 0 && position < COLUMNS - 1) {
            if (direction.equals(left))
                swap(context, position, -1);
            else if (direction.equals(down))
                swap(context, position, COLUMNS);
            else if (direction.equals(right))
                swap(context, position, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position == COLUMNS - 1) {
            if (direction.equals(left))
                swap(context, position, -1);
            else if (direction.equals(down))
                swap(context, position, COLUMNS);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if (position > COLUMNS - 1 && position < DIMENSIONS - COLUMNS && (position % COLUMNS == 0)) {
            if (direction.equals(up))
                swap(context, position, -COLUMNS);
            else if (direction.equals(right))
                swap(context, position, 1);
            else if (direction.equals(down))
                swap(context, position, COLUMNS);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();

        } else if ((position + 1) % COLUMNS == 0) {
            if (direction.equals(up))
                swap(context, position, -COLUMNS);
            else if (direction.equals(left))
                swap(context, position, -1);
            else if (direction.equals(down)) {
                if (position <= ((DIMENSIONS - COLUMNS - 1)))
                    swap(context, position, COLUMNS);
                else
                    Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position == DIMENSIONS - COLUMNS) {
            if (direction.equals(up))
                swap(context, position, -COLUMNS);
            else if (direction.equals(right))
                swap(context, position, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else if (position < DIMENSIONS - 1 && position > DIMENSIONS - COLUMNS) {
            if (direction.equals(up))
                swap(context, position, -COLUMNS);
            else if (direction.equals(left))
                swap(context, position, -1);
            else if (direction.equals(right))
                swap(context, position, 1);
            else
                Toast.makeText(context, "Invalid move", Toast.LENGTH_SHORT).show();
        } else {
            // Interior cells: any direction other than up, left or right is treated as down.
            if (direction.equals(up))
                swap(context, position, -COLUMNS);
            else if (direction.equals(left))
                swap(context, position, -1);
            else if (direction.equals(right))
                swap(context, position, 1);
            else
                swap(context, position, COLUMNS);
        }

    }

    /**
     * Cuts the drawable into a square grid of pieces in row-major order, so piece row*cols + col
     * is the tile value that belongs at that cell. The image view must hold a BitmapDrawable for
     * the cast below.
     */
    private static void splitImage(ImageView image, int pieces) {
        // first we need to retrieve image's width and height
        // dynamically (we can't hard code it since this code
        // should work for any image)
        smallimages = new ArrayList<>(pieces);

        BitmapDrawable mydrawable = (BitmapDrawable) image.getDrawable();

        Bitmap bitmap = mydrawable.getBitmap();

        // Scaling to the bitmap's own size gives a same-size bitmap, and the pieces are cut from
        // it.
        Bitmap scaledBitmap =  Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);

        int rows, cols;
        int chunkHeight, chunkWidth;

        // compute the minimum number of rows and columns
        cols = rows = (int) Math.sqrt(pieces);
        // Integer division drops the remainder: a 1000x1000 picture on 3 columns gives 333-pixel
        // pieces, leaving the last pixel row and column unused.
        chunkHeight = bitmap.getHeight() / rows;
        chunkWidth = bitmap.getWidth() / cols;

        int yCoord = 0;

        for (int x = 0; x < rows; x++) {

            int xCoord = 0;

            for (int y = 0; y < cols; y++) {

                smallimages.add(Bitmap.createBitmap(scaledBitmap, xCoord, yCoord, chunkWidth, chunkHeight));

                xCoord += chunkWidth;
            }

            // calculate the starting pixel Y coord of the next row
            yCoord += chunkHeight;
        }


    }

}
