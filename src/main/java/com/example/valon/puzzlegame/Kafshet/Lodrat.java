/*
 * Shows a second full-screen grid of picture buttons with a banner ad, and first initializes the
 * mobile ads SDK. Each loja_ handler animates the tapped view, plays a click sound unless sound is
 * turned off, and calls the ZgjidhKolonat helper's showPopUp with the root layout and a key string
 * equal to the handler's own name. One MediaPlayer field is shared by all handlers and is released
 * and recreated after every playback. onCreate must set up the preferences, animation, helper and
 * layout before any tap is handled. The back and share buttons use the same sound step, and
 * onDestroy frees the player and the banner.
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

public class Lodrat extends AppCompatActivity {
    /**
     * Shared click-sound player. Completion callbacks replace it, so each handler uses whatever
     * instance the field holds when the tap arrives.
     */
    MediaPlayer clickbutton;
    /**
     * Holds the "sound_on" flag read on each tap. A missing value counts as false, which lets the
     * sound play.
     */
    SharedPreferences settingsShared;
    /**
     * Pop-up helper, built once in onCreate with this activity as its context.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Root layout passed as the first argument to every showPopUp call.
     */
    private RelativeLayout relativeLayout;
    /**
     * Single animation, loaded once and started on each tapped view.
     */
    Animation anim;
    /**
     * Banner ad view, destroyed in onDestroy.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches request fullscreen. Only Jelly Bean and newer also drop the title bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // This call must come before setContentView, because the platform throws if a window
            // feature is requested after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The findViewById lookups below need this layout to be set first.
        setContentView(R.layout.activity_lodrat);

        // First click-sound player. It is null if the raw resource cannot be prepared.
        clickbutton = MediaPlayer.create(this,R.raw.clickbutton);

        final String app_id = getString(R.string.app_id);
        // Initializes the mobile ads SDK with the app_id string before the banner's first request
        // below. It is given the application context rather than the activity.
        MobileAds.initialize(this.getApplicationContext(), app_id);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // One banner request with default settings is made each time this activity is created.
        mAdView.loadAd(adRequest);

        //settings
        settingsShared = getSharedPreferences(
                "settings_shared", MODE_PRIVATE);
        // The animation is parsed once here, not on every tap.
        anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        kolonat = new ZgjidhKolonat(this);
        // Uses the id kafsha_layout, so activity_lodrat must define a RelativeLayout with that id,
        // or showPopUp receives null.
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);
    }

    /**
     * Picture handler with the key "loja_lego". Every loja_ handler below repeats these steps and
     * passes its own method name as the key.
     */
    public void loja_lego(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            // Runs when sound_on is false or absent. For example, with nothing stored the click
            // plays, and after true is stored the taps are silent.
            try {
                clickbutton.start();
                // Once the click finishes, the player is released and rebuilt, because a released
                // MediaPlayer cannot be started again.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        // Lodrat.this supplies the Context, since inside the listener a bare this
                        // is the listener object.
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                // A failure to start the sound is only logged, so the pop-up still opens below.
                e.printStackTrace();
            }
        }
        // The key string alone tells the helper which button was tapped, so each button needs its
        // own distinct key.
        kolonat.showPopUp(relativeLayout,"loja_lego");
    }

    /**
     * Same steps as loja_lego, with the key "loja_mario".
     */
    public void loja_mario(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_mario");
    }

    /**
     * Same steps, with the key "loja_barbie".
     */
    public void loja_barbie(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_barbie");
    }

    /**
     * Same steps, with the key "loja_miniion".
     */
    public void loja_miniion(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_miniion");
    }

    /**
     * Same steps, with the key "loja_spiderman".
     */
    public void loja_spiderman(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_spiderman");
    }

    /**
     * Same steps, with the key "loja_toystory".
     */
    public void loja_toystory(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_toystory");
    }

    /**
     * Same steps, with the key "loja_elsaandana".
     */
    public void loja_elsaandana(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_elsaandana");
    }

    /**
     * Same steps, with the key "loja_masha".
     */
    public void loja_masha(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_masha");
    }

    /**
     * Same steps, with the key "loja_soffia".
     */
    public void loja_soffia(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_soffia");
    }

    /**
     * Same steps, with the key "loja_disnaycars".
     */
    public void loja_disnaycars(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_disnaycars");
    }

    /**
     * Same steps, with the key "loja_hellokitty".
     */
    public void loja_hellokitty(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_hellokitty");
    }

    /**
     * Same steps, with the key "loja_shreki".
     */
    public void loja_shreki(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"loja_shreki");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips release when the field is null, which happens if MediaPlayer.create failed in
        // onCreate or in the last completion callback.
        if (clickbutton != null) clickbutton.release();
        // Frees the banner with the activity. This relies on onCreate having assigned mAdView.
        mAdView.destroy();
    }

    /**
     * The click sound is started before the screen closes, so it may be cut short when onDestroy
     * releases the player.
     */
    public void backbuttonclick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onBackPressed, with its default behaviour, finishes this activity and goes back to the
        // previous screen.
        onBackPressed();
    }


    //Sharing Event
    public void shareButtonClick(View v){
        //click sound for button
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            // No animation is started here, unlike the picture and back handlers; only the click
            // sound comes before the share.
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Lodrat.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Builds a text/plain ACTION_SEND intent. The subject is the share_app_name string and the
        // text is the share_body_url string.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The chooser, titled with the share_content string, is shown on each share so the user
        // picks the target app every time.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));
    }
}
