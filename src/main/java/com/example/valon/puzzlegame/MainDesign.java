/*
 * Runs a full-screen menu screen that shows a banner ad, plays a click sound, and sends taps to a
 * category screen, a share chooser, a settings popup or closing the screen. Two boolean
 * preferences, "music_on" and "sound_on", drive the behaviour: each tap handler plays the shared
 * click player only while "sound_on" is false, and the popup's toggle handlers flip and store both
 * flags. The click player is released and rebuilt after each completed playback, so the next tap
 * gets a fresh instance. onCreate must run first because it builds the preferences, player, popup
 * view, animation and handler that every other method uses.
 */
package com.example.valon.puzzlegame;

import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainDesign extends AppCompatActivity {

    /**
     * Popup view inflated once in onCreate; the same instance becomes the content of each settings
     * popup, and the toggle handlers look up its labels through it.
     */
    ViewGroup container;

    /**
     * Most recently created settings popup; each settings tap replaces it with a new window.
     */
    PopupWindow popUpWindow;

    Animation anim;

    BackgroundSoundService bgs;

    /**
     * Shared click player; after each completed playback the listener releases it and assigns a
     * new one, so handlers must read the field at use time rather than keep a copy.
     */
    MediaPlayer clickbutton;

    SharedPreferences settingsShared;

    /**
     * One editor reused for every toggle; each put is followed by apply, which saves the flag
     * asynchronously.
     */
    SharedPreferences.Editor settingsEditor;

    /**
     * Created on the main thread in onCreate, so its delayed runnables run on the UI thread.
     */
    Handler handler;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches go full screen; only on API 16 and later is the title feature also
        // removed, and requestWindowFeature has to come before setContentView or the platform
        // throws.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_main_design);

        // A missing key reads as false, so on first launch both flags are false and the click
        // sound plays.
        settingsShared = this.getSharedPreferences("settings_shared", Context.MODE_PRIVATE);

        settingsEditor = settingsShared.edit();

        clickbutton = MediaPlayer.create(this,R.raw.clickbutton);

        String app_id = this.getString(R.string.app_id);

        // Ads are initialised before the banner asks for its first ad.
        MobileAds.initialize(getApplicationContext(), app_id);

        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent so it can later be handed to a PopupWindow; layout params on
        // the XML root are therefore not applied.
        container = (ViewGroup) layoutInflater.inflate(R.layout.setting_popup, null);

        anim = AnimationUtils.loadAnimation(this, R.anim.anim);

        handler = new Handler();


    }

    /**
     * Brings the popup's two buttons and labels in line with the stored flags before it is shown.
     * A true flag gives the clicked background and image with the label reading OFF; false gives
     * the plain background and the label ON. Image ids are looked up by name at run time, so
     * renaming those drawables makes getIdentifier return 0.
     */
    private void setUpSettings(ViewGroup v) {
        ImageView img = (ImageView)v.findViewById(R.id.musicButton);
        ImageView img2 = (ImageView)v.findViewById(R.id.soundButton);


        TextView soundSetting = (TextView)v.findViewById(R.id.soundSetting);
        TextView musicSetting = (TextView)v.findViewById(R.id.musicSetting);

        if(settingsShared.getBoolean("music_on", false) ) {
            img.setBackgroundResource(R.drawable.settings_btn_clicked);
            int musicCheckedImg = getResources().getIdentifier("@drawable/music_image_clicked", null, getPackageName());
            musicSetting.setText("Music: OFF");
            img.setImageResource(musicCheckedImg);
        }
        else if( !settingsShared.getBoolean("music_on", false) ) {
            img.setBackgroundResource(R.drawable.rounded_btn_bg);
            int musicNotCheckedImg = getResources().getIdentifier("@drawable/music_image", null, getPackageName());
            musicSetting.setText("Music: ON");
            img.setImageResource(musicNotCheckedImg);
        }

        if(settingsShared.getBoolean("sound_on", false) ) {
            img2.setBackgroundResource(R.drawable.settings_btn_clicked);
            int soundCheckedImg = getResources().getIdentifier("@drawable/sound_image_clicked", null, getPackageName());
            soundSetting.setText("Sound: OFF");
            img2.setImageResource(soundCheckedImg);
        }
        else if( !settingsShared.getBoolean("sound_on", false) ) {
            img2.setBackgroundResource(R.drawable.rounded_btn_bg);
            int soundNotCheckedImg = getResources().getIdentifier("@drawable/sound_image", null, getPackageName());
            soundSetting.setText("Sound: ON");
            img2.setImageResource(soundNotCheckedImg);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when it fails, hence the check before release.
        if (clickbutton != null) clickbutton.release();
        mAdView.destroy();
    }

    /**
     * Plays the click when "sound_on" is false, then lets the default back handling close the
     * screen; any exception from the player is printed and does not stop going back.
     */
    @Override
    public void onBackPressed() {
        if( !settingsShared.getBoolean("sound_on", false) ) {
            try {
                clickbutton.start();

                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Release first, then replace, so once this runs the field never holds a
                        // released player.
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(MainDesign.this,R.raw.clickbutton);
                    }
                });
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }

    /**
     * Animates the tapped view, plays the click when "sound_on" is false, and schedules the
     * category screen to open.
     */
    public void playButtonClick(View v) {
        v.startAnimation(anim);

        if( !settingsShared.getBoolean("sound_on", false) ) {
            try {
                clickbutton.start();

                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        clickbutton.release();
                        clickbutton = MediaPlayer.create(MainDesign.this,R.raw.clickbutton);
                    }
                });
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }


        // Waiting 100 ms lets the button animation and click sound begin before the next screen
        // opens. A start still waiting from an earlier tap is dropped, so the screen opens once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent i = new Intent(getApplicationContext(), Kategorit.class);
                startActivity(i);
            }
        }, 100);

    }

    /**
     * Plays the click, starts the entry animation on the popup's inner layout, refreshes both
     * buttons from the stored flags, then shows a focusable full-screen popup over the tapped
     * view's root.
     */
    public void settingsButtonClick(View v) {
        v.startAnimation(anim);

        if( !settingsShared.getBoolean("sound_on", false) ) {
            try {
                clickbutton.start();

                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(MainDesign.this,R.raw.clickbutton);
                    }
                });
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        RelativeLayout r = (RelativeLayout) container.findViewById(R.id.settingsContainer);
        r.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_animation));
        setUpSettings(container);
        // Passing true makes the popup focusable, so it receives touches and the back key while
        // shown.
        popUpWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popUpWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
        // the settings popup closes itself after six seconds
        final PopupWindow shown = popUpWindow;
        // The window shown now is captured, so each timer closes its own window: with taps at 0 s
        // and 4 s, the first popup closes at 6 s and the second at 10 s.
        handler.postDelayed(new Runnable() {
            public void run() {

                shown.dismiss();
            }
        }, 6000);
    }

    /**
     * Builds a plain-text send intent whose subject and body come from string resources, and wraps
     * it in a chooser so the user picks the target app each time.
     */
    public void shareButtonClick(View v) {

        v.startAnimation(anim);

        if( !settingsShared.getBoolean("sound_on", false) ) {
            try {
                clickbutton.start();

                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(MainDesign.this,R.raw.clickbutton);
                    }
                });
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = this.getString(R.string.share_body_url);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,   this.getString(R.string.share_app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, this.getString(R.string.share_content) ));
    }

    /**
     * Flips "music_on": when it is true, this writes false and shows the plain look with the label
     * ON; otherwise it writes true and shows the clicked look with the label OFF. The label is
     * looked up in container and v is cast to ImageView, so the tapped view is expected to be the
     * popup's image button.
     */
    public void musicButtonClick(View v) {
        TextView musicSetting = (TextView) container.findViewById(R.id.musicSetting);
        if( settingsShared.getBoolean("music_on", false) ) {

            v.setBackgroundResource(R.drawable.rounded_btn_bg);

            musicSetting.setText("Music: ON");

            int musicNotCheckedImg = getResources().getIdentifier("@drawable/music_image", null, getPackageName());
            ((ImageView) v).setImageResource(musicNotCheckedImg);

            settingsEditor.putBoolean("music_on", false);
            settingsEditor.apply();

        }
        else if( !settingsShared.getBoolean("music_on", false) ) {

            v.setBackgroundResource(R.drawable.settings_btn_clicked);

            musicSetting.setText("Music: OFF");

            int musicCheckedImg = getResources().getIdentifier("@drawable/music_image_clicked", null, getPackageName());
            ((ImageView) v).setImageResource(musicCheckedImg);

            settingsEditor.putBoolean("music_on", true);
            settingsEditor.apply();
        }
    }

    /**
     * Same toggle as musicButtonClick, applied to "sound_on"; since every tap handler plays the
     * click only while this flag is false, setting it true silences later clicks.
     */
    public void soundButtonClick(View v) {
        TextView soundSetting = (TextView) container.findViewById(R.id.soundSetting);
        if( settingsShared.getBoolean("sound_on", false) ) {

            v.setBackgroundResource(R.drawable.rounded_btn_bg);

            soundSetting.setText("Sound: ON");

            int soundNotCheckedImg = getResources().getIdentifier("@drawable/sound_image", null, getPackageName());
            ((ImageView) v).setImageResource(soundNotCheckedImg);

            settingsEditor.putBoolean("sound_on", false);
            settingsEditor.apply();

        }
        else if( !settingsShared.getBoolean("sound_on", false) ) {

            v.setBackgroundResource(R.drawable.settings_btn_clicked);

            soundSetting.setText("Sound: OFF");

            int soundCheckedImg = getResources().getIdentifier("@drawable/sound_image_clicked", null, getPackageName());
            ((ImageView) v).setImageResource(soundCheckedImg);

            settingsEditor.putBoolean("sound_on", true);
            settingsEditor.apply();
        }
    }

    /**
     * Plays the click like the other buttons, then calls the superclass back handling directly,
     * skipping this class's onBackPressed so the click is not played a second time.
     */
    public void quitButtonClick(View v) {
        v.startAnimation(anim);

        if( !settingsShared.getBoolean("sound_on", false) ) {
            try {
                clickbutton.start();

                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        clickbutton.release();
                        clickbutton = MediaPlayer.create(MainDesign.this,R.raw.clickbutton);
                    }
                });
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        super.onBackPressed();
    }
}
