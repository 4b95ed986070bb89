/*
 * Shows a full-screen screen of tappable buttons, each bound to one public handler here that takes
 * a View, the signature Android uses for layout onClick methods. Every button handler follows the
 * same path: it animates the tapped view, plays the click sound unless the shared "sound_on"
 * preference is stored as true, and then asks the ZgjidhKolonat helper to show its pop-up over the
 * root layout, passing a key string unique to that button. All handlers share one click
 * MediaPlayer, which each completion callback swaps for a fresh one. onDestroy releases the player
 * and the banner ad.
 */
package com.example.valon.puzzlegame.Kafshet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.example.valon.puzzlegame.R;
import com.example.valon.puzzlegame.ZgjidhKolonat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Qytete extends AppCompatActivity {

    /**
     * Built once in onCreate with this activity; every button handler calls its showPopUp with the
     * root layout and its own key string.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Shared by every handler and replaced inside each completion callback, so code must read this
     * field at call time rather than keep its own reference to an older player.
     */
    MediaPlayer clickbutton;
    SharedPreferences settingsShared;
    /**
     * Loaded once in onCreate; the same instance is started on whichever view was tapped, so a new
     * tap restarts it on that view.
     */
    Animation anim;

    /**
     * Root layout handed to showPopUp, found under the id kafsha_layout.
     */
    private RelativeLayout relativeLayout;
    /**
     * Banner ad: loaded in onCreate, destroyed in onDestroy.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 16 only the fullscreen flag is set; from API 16 on the title bar is also
        // removed before the flag is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // requestWindowFeature must run before setContentView or the framework throws, so this
            // branch has to stay above the layout inflation.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_qytete);
        String app_id=getString(R.string.app_id);
        // The ad SDK is initialised with the app id string before the banner sends its first
        // request.
        MobileAds.initialize(getApplicationContext(),app_id);
        mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        kolonat = new ZgjidhKolonat(this);
        // MediaPlayer.create returns null if the sound cannot be prepared; then each handler's
        // start() throws a NullPointerException, which its catch prints, and the pop-up still
        // opens.
        clickbutton = MediaPlayer.create(this, R.raw.clickbutton);
        relativeLayout=(RelativeLayout)findViewById(R.id.kafsha_layout);
        // Every screen that reads "settings_shared" shares this file.
        settingsShared=getSharedPreferences("settings_shared",MODE_PRIVATE);
        // If this id is missing the load throws here, so onCreate fails rather than a later tap.
        anim=AnimationUtils.loadAnimation(this,R.anim.anim);
    }

    /**
     * Key "qytete_tokyo"; the same three steps are repeated in each handler below, so a change to
     * the sound logic must be made in all of them.
     */
    public void qytete_tokyo(View v){
        v.startAnimation(anim);
        // getBoolean defaults to false, so the click plays when "sound_on" is false or was never
        // written, and is skipped only when it is stored as true.
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                // On completion the used player is released and a new one created, so the next tap
                // starts a prepared player from the beginning; the listener is attached on every
                // tap, replacing the previous one.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Runs whether or not the sound played.
        kolonat.showPopUp(relativeLayout,"qytete_tokyo");
    }
    /**
     * Same steps with the key "qytete_viena".
     */
    public void qytete_viena(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_viena");
    }

    /**
     * Same steps with the key "qytete_barcelona".
     */
    public void qytete_barcelona(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_barcelona");
    }
    /**
     * Same steps with the key "qytete_paris".
     */
    public void qytete_paris(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_paris");
    }
    /**
     * Same steps with the key "qytete_sudney"; the key string is passed exactly as written,
     * spelling included.
     */
    public void qytete_sudney(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_sudney");
    }
    /**
     * Same steps with the key "qytete_madrid".
     */
    public void qytete_madrid(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_madrid");
    }
    /**
     * Same steps with the key "qytete_rome".
     */
    public void qytete_rome(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_rome");
    }
    /**
     * Same steps with the key "qytete_munich".
     */
    public void qytete_munich(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_munich");
    }

    /**
     * Same steps with the key "qytete_budapest".
     */
    public void qytete_budapest(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_budapest");
    }
    /**
     * Same steps with the key "qytete_amsterdam".
     */
    public void qytete_amsterdam(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_amsterdam");
    }
    /**
     * Same steps with the key "qytete_singapore".
     */
    public void qytete_singapore(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_singapore");
    }
    /**
     * Same steps with the key "qytete_bruges", the last button handler.
     */
    public void qytete_bruges(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"qytete_bruges");
    }
    /**
     * Only forwards to the superclass; no preference or player is refreshed when the screen
     * returns, since handlers read "sound_on" on every tap.
     */
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Completion callbacks only recycle a player that finished, so one that never played, or
        // is still playing, is freed here; the null check covers a failed create.
        if (clickbutton != null) clickbutton.release();
        // Stops the banner's work and frees its resources along with the activity.
        mAdView.destroy();
    }


    /**
     * Animates and plays the click like the other handlers, then leaves the screen.
     */
    public void backbuttonclick(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // The click was only just started, so leaving may end the activity, and onDestroy release
        // the player, before the sound finishes.
        onBackPressed();
    }
    /**
     * Plays the click but, unlike the other handlers, starts no animation on the tapped view.
     */
    public void shareButtonClick(View v){
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Qytete.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Plain-text ACTION_SEND intent whose subject and body come from string resources; the
        // system chooser, titled with share_content, lets the user pick the receiving app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser shows the picker each time instead of sending the intent straight to a
        // default app.
        startActivity(Intent.createChooser(sharingIntent,getString(R.string.share_content)));
    }


}
