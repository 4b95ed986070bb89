/*
 * Shows a 5-by-5 tile puzzle screen. onCreate makes the window fullscreen, starts the background
 * music service, loads the settings and helpers, then builds the grid and hands it to
 * DisplayImageSetup for its scramble and setDimensions steps. A settings popup is inflated once
 * and reused; it lets the player toggle music and the click sound. Both choices persist in the
 * "settings_shared" preferences, where a true flag means that channel is switched off. The music
 * service starts in onCreate and onResume and stops in onPause, while onDestroy frees the click
 * player and the ad view.
 */
package com.example.valon.puzzlegame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class DisplayImage5Kolona extends AppCompatActivity {

    private static final int COLUMNS=5;
    /**
     * DIMENSIONS is the tile count, 5 × 5 = 25; it sizes tileList and is also copied onto the
     * setup helper.
     */
    private static final int DIMENSIONS=COLUMNS*COLUMNS;
    /**
     * These three are static, so every instance of this activity shares them, and each call to
     * init overwrites them.
     */
    private static String[]kafshet;
    private static GestureDetectGridView mGridView;
    private static String[] tileList;
    private DisplayImageSetup dImageSetup;
    /**
     * Player for the click sound; the completion listener swaps in a new instance after each
     * playback, so this field may point to a different object between clicks.
     */
    MediaPlayer clickbutton;
    Animation anim;
    RelativeLayout relativ;
    Handler handler;
    PopupWindow popUpWindow;
    ViewGroup container;
    /**
     * Holds "music_on" and "sound_on", both read with a default of false; true means that channel
     * is off, as setUpSettings and the toggle handlers interpret it.
     */
    SharedPreferences settingsShared;
    SharedPreferences.Editor settingsEditor;
    Intent svc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches set the fullscreen flag; only API 16 and up also drop the title bar, which
        // must be requested before setContentView.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_display_image_5);

        // Kept in svc so the same intent can start and stop the music service from the lifecycle
        // methods and from musicButtonClick.
        svc=new Intent(this, BackgroundSoundService.class);
        startService(svc);

        settingsShared = getSharedPreferences("settings_shared", MODE_PRIVATE);
        settingsEditor = settingsShared.edit();
        anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        LayoutInflater inflater=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent; every popup opened by settingsButtonClick wraps this same
        // view tree.
        container = (ViewGroup)inflater.inflate(R.layout.setting_popup,null);
        handler = new Handler();
        clickbutton = MediaPlayer.create(this, R.raw.clickbutton);
        // init must run first because it creates dImageSetup, which scramble and setDimensions
        // both dereference; reversing the order would throw a NullPointerException.
        init();
        scramble();
        setDimensions();

    }
    private void setDimensions(){

        dImageSetup.setDimensions();
    }
    private void scramble(){
        dImageSetup.scramble();
    }

    private void init(){
        relativ = (RelativeLayout)findViewById(R.id.relativ);
        mGridView = (GestureDetectGridView)findViewById(R.id.grid);
        mGridView.setNumColumns(COLUMNS);

        //get the tiles for the puzzle
        tileList = new String[DIMENSIONS];
        // Tile names are their indices as strings, "0" through "24" for this 5-column board.
        for(int i = 0; i < DIMENSIONS; i++){
            tileList[i] = String.valueOf(i);
        }

        Intent i=getIntent();

        kafshet=i.getStringArrayExtra("KAFSHET");

        // The helper receives the grid, the tile names, the "KAFSHET" string array, the root
        // layout, the "KAFSHA" string and the "NJERI" flag, which is false when absent. A missing
        // array or string extra arrives as null.
        dImageSetup=new DisplayImageSetup(this,mGridView,tileList,kafshet,relativ,i.getStringExtra("KAFSHA"),COLUMNS,i.getBooleanExtra("NJERI",false));
        dImageSetup.COLUMNS=COLUMNS;
        dImageSetup.DIMENSIONS=DIMENSIONS;


    }


    /**
     * Syncs the popup's icons, backgrounds and labels with the stored flags before each showing,
     * because the reused view may still show an older state.
     */
    private void setUpSettings(ViewGroup v){
        ImageView img = (ImageView)v.findViewById(R.id.musicButton);
        ImageView img2 = (ImageView)v.findViewById(R.id.soundButton);
        TextView soundSetting = (TextView)v.findViewById(R.id.soundSetting);
        TextView musicSetting = (TextView)v.findViewById(R.id.musicSetting);

        // A true "music_on" gives the clicked look and "Music: OFF"; the else branch covers false,
        // including a key that was never saved.
        if (settingsShared.getBoolean("music_on", false)) {

            img.setBackgroundResource(R.drawable.settings_btn_clicked);
            int i = getResources().getIdentifier("@drawable/music_image_clicked", null, getPackageName());
            musicSetting.setText("Music: OFF");
            img.setImageResource(i);

        }else if(!settingsShared.getBoolean("music_on",false)){
            //on
            img.setBackgroundResource(R.drawable.rounded_btn_bg);
            int i = getResources().getIdentifier("@drawable/music_image", null, getPackageName());
            musicSetting.setText("Music: ON");
            img.setImageResource(i);

        }

        if (settingsShared.getBoolean("sound_on", false)) {

            img2.setBackgroundResource(R.drawable.settings_btn_clicked);
            int j = getResources().getIdentifier("@drawable/sound_image_clicked", null, getPackageName());
            soundSetting.setText("Sound: OFF");
            img2.setImageResource(j);


        }else if(!settingsShared.getBoolean("sound_on",false)){
            //on
            img2.setBackgroundResource(R.drawable.rounded_btn_bg);
            int j = getResources().getIdentifier("@drawable/sound_image", null, getPackageName());
            soundSetting.setText("Sound: ON");
            img2.setImageResource(j);

        }

    }

    public void settingsButtonClick(View v){
        //animation
        v.startAnimation(anim);
        // The click plays only while "sound_on" is false, meaning sound is enabled. Any exception
        // from the player is printed, and the popup still opens.
        if(!settingsShared.getBoolean("sound_on", false)) {
            try {
                //Sound button
                clickbutton.start();
                // On completion the player is released and recreated, so the next click starts a
                // freshly prepared player rather than a finished one.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(DisplayImage5Kolona.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        RelativeLayout r = (RelativeLayout)container.findViewById(R.id.settingsContainer);
        r.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_animation));
        setUpSettings(container);

        // This is a focusable, full-screen popup; each click creates a new PopupWindow around the
        // same container.
        popUpWindow = new PopupWindow(container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popUpWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);

        // Captured in a final local so the 6000 ms timer dismisses this particular popup even if a
        // later click reassigns popUpWindow.
        final PopupWindow shown = popUpWindow;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                shown.dismiss();
            }
        }, 6000);

    }

    /**
     * Toggles music. When "music_on" is true (off), it restarts the service and stores false;
     * otherwise it stops the service and stores true. The clicked view is cast, so it must be an
     * ImageView.
     */
    public void musicButtonClick(View v){
        TextView musicSetting = (TextView)container.findViewById(R.id.musicSetting);

        if (settingsShared.getBoolean("music_on", false)) {
            v.setBackgroundResource(R.drawable.rounded_btn_bg);
            startService(svc);
            musicSetting.setText("Music: ON");
            int i = getResources().getIdentifier("@drawable/music_image", null, getPackageName());
            ((ImageView) v).setImageResource(i);

            settingsEditor.putBoolean("music_on",false);
            // apply changes the in-memory preferences at once and writes to disk in the
            // background, so the next getBoolean already sees the new value.
            settingsEditor.apply();

        }else if(!settingsShared.getBoolean("music_on",false)){
            //turning music off
            v.setBackgroundResource(R.drawable.settings_btn_clicked);
            stopService(svc);
            musicSetting.setText("Music: OFF");
            int i = getResources().getIdentifier("@drawable/music_image_clicked", null, getPackageName());
            ((ImageView) v).setImageResource(i);

            settingsEditor.putBoolean("music_on",true);
            settingsEditor.apply();

        }
    }

    /**
     * Flips only the stored "sound_on" flag and the popup's look; the flag takes effect the next
     * time settingsButtonClick decides whether to play the click.
     */
    public void soundButtonClick(View v){
        TextView soundSetting = (TextView)container.findViewById(R.id.soundSetting);

        if (settingsShared.getBoolean("sound_on", false)) {

            v.setBackgroundResource(R.drawable.rounded_btn_bg);

            soundSetting.setText("Sound: ON");

            int i = getResources().getIdentifier("@drawable/sound_image", null, getPackageName());

            ((ImageView) v).setImageResource(i);

            settingsEditor.putBoolean("sound_on",false);
            settingsEditor.apply();

        }else if(!settingsShared.getBoolean("sound_on",false)){

            v.setBackgroundResource(R.drawable.settings_btn_clicked);

            soundSetting.setText("Sound: OFF");

            int i = getResources().getIdentifier("@drawable/sound_image_clicked", null, getPackageName());

            ((ImageView) v).setImageResource(i);

            settingsEditor.putBoolean("sound_on",true);
            settingsEditor.apply();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends a start request to the music service on each resume, paired with the stop in
        // onPause.
        startService(svc);
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopService(svc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The completion listener may have replaced the click player; whichever one is current is
        // released, and then the ad view from the layout is destroyed.
        if (clickbutton != null) clickbutton.release();
        ((AdView) findViewById(R.id.adView)).destroy();
    }
}
