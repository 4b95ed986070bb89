/*
 * Runs a full-screen screen of choices with a banner ad. Each choice, a back action and a share
 * action are public methods that take a View, the signature layout click attributes require. Every
 * choice handler animates the tapped view, plays a click sound when the stored settings allow it,
 * and calls ZgjidhKolonat.showPopUp with the screen's root layout and a key string identical to
 * the handler's own name. onCreate must complete first because it creates the sound player,
 * settings, animation and ZgjidhKolonat object that all handlers use, and onDestroy releases the
 * player and the ad view.
 */
package com.example.valon.puzzlegame.Kafshet;

import android.content.Context;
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

public class Natyra extends AppCompatActivity {

    /**
     * Created once in onCreate with this activity and shared by every choice handler; only the key
     * string passed to showPopUp differs between them.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Passed to every showPopUp call as the view the popup is shown against.
     */
    private RelativeLayout relativeLayout;

    private AdView mAdView;
    SharedPreferences settingsShared;

    /**
     * Replaced after each finished playback, so handlers always call start on a player that has
     * not been released.
     */
    MediaPlayer clickbutton;
    /**
     * Loaded once and reused by every handler that animates the tapped view; shareButtonClick is
     * the only handler here that skips it.
     */
    Animation anim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches request full screen; on JELLY_BEAN and later the title bar is also
        // removed, and this has to happen before setContentView, because a window feature cannot
        // be requested after content is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_natyra);



        //start banner ad


        String app_id = getString(R.string.app_id);
        // The SDK is initialised with the app id from resources before the first ad request is
        // sent.
        MobileAds.initialize(getApplicationContext(),app_id);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad view is destroyed in onDestroy, which relies on this lookup having found a
        // non-null view in the layout.
        mAdView.loadAd(adRequest);

        // end Banner ad





        clickbutton = MediaPlayer.create(this, R.raw.clickbutton);
        // Uses the same "settings_shared" file and "sound_on" key as MyImage, so one stored
        // setting controls the click sound in both places.
        settingsShared = getSharedPreferences("settings_shared", Context.MODE_PRIVATE);

        anim = AnimationUtils.loadAnimation(this, R.anim.anim);


        // Needs this activity as its context, so it is created only after the content view is set.
        kolonat = new ZgjidhKolonat(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);


    }


    /**
     * Same steps as every choice handler below: animate, play the click if "sound_on" is false or
     * missing, then open the popup with the key "natyra_sahara".
     */
    public void natyra_sahara(View v){

        v.startAnimation(anim);
        // Because the default is false, an unset preference also plays the sound.
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                // The listener is set again on each tap; when playback ends it releases the
                // field's current player and stores a fresh one for the next tap.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                // A sound failure is only printed, so the popup still opens.
                e.printStackTrace();
            }
        }

        // The key string matches the method name; renaming either side keeps the code compiling,
        // so the two must be kept aligned by hand.
        kolonat.showPopUp(relativeLayout,"natyra_sahara");

    }

    public void natyra_halongbay(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_halongbay");


    }

    public void natyra_everest(View v){

        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_everest");


    }

    public void  natyra_atlantiku(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_atlantiku");


    }

    public void natyra_greatbarrier(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_greatbarrier");


    }
    public void natyra_grancanyn(View v){

        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_grancanyn");


    }

    public void natyra_iguazufalls(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_iguazufalls");


    }

    public void natyra_amazon(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_amazon");


    }

    public void natyra_galapagosislands(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_galapagosislands");


    }

    public void natyra_serengeti(View v){

        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_serengeti");

    }

    /**
     * The key "natyre_montain" is spelled exactly as the method name, so both must change
     * together.
     */
    public void natyre_montain(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyre_montain");

    }

    /**
     * Opens the popup with the key "natyra_natyra", built the same way as the other choice
     * handlers.
     */
    public void natyra_natyra(View v){

        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        kolonat.showPopUp(relativeLayout,"natyra_natyra");

    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * Releases the sound player and destroys the ad view that onCreate set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against a player that MediaPlayer.create did not produce.
        if (clickbutton != null) clickbutton.release();
        mAdView.destroy();
    }




    /**
     * Plays the same animation and click sound as the choice handlers, then hands control to the
     * standard back navigation.
     */
    public void backbuttonclick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs right after start is called, so the sound is still playing when the back navigation
        // begins.
        onBackPressed();
    }


    /**
     * Shares a plain-text message built from string resources; unlike the other handlers it does
     * not animate the tapped view.
     */
    public void shareButtonClick(View v){

        if (!settingsShared.getBoolean("sound_on", false)) {

            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Natyra.this, R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // ACTION_SEND with the "text/plain" type lets any app that accepts shared text receive the
        // subject and body set below.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Wrapping the intent in a chooser makes the system ask the user which app to share with,
        // using the share_content string as the prompt title.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));

    }


}
