/*
 * Shows a full-screen grid of animal picture buttons with a banner ad under them. Each picture
 * handler does the same three steps: it animates the tapped view, plays a short click sound unless
 * sound is turned off, and asks the ZgjidhKolonat helper to show a pop-up over the kafsha_layout
 * root, passing a key string for the chosen button. All handlers share one MediaPlayer, which is
 * released and replaced after each playback. onCreate builds the settings, animation, helper and
 * layout references, so it must run before any handler. The back and share handlers use the same
 * sound step, and onDestroy releases the player and the ad view.
 */
package com.example.valon.puzzlegame.Kafshet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class Kafshet extends AppCompatActivity {

    /**
     * Shared click-sound player. Each completion callback swaps it for a new instance, so handlers
     * must read this field when they run and never keep an older reference.
     */
    MediaPlayer clickbutton;
    /**
     * Read on every tap for the "sound_on" flag. Because getBoolean is given false as its default,
     * the sound plays when the flag is false or was never stored, and stays silent only when it is
     * true.
     */
    SharedPreferences settingsShared;
    /**
     * Shows the picture pop-ups. It is built once in onCreate with this activity as its context.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Passed as the first argument to every showPopUp call in this class.
     */
    private RelativeLayout relativeLayout;
    /**
     * One Animation instance, loaded once and started on whichever view was tapped.
     */
    Animation anim;
    /**
     * Banner ad view. It must be destroyed in onDestroy together with the activity.
     */
    private AdView mAdView;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Jelly Bean only the fullscreen flag is set. On newer versions the title bar is
        // also removed before the same flag is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // requestWindowFeature must come before setContentView below, because the platform
            // throws if a window feature is requested after content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Every findViewById call below depends on this layout being set first; before it they
        // would return null.
        setContentView(R.layout.activity_kafshet);

        // First click-sound player. Later ones are created in the completion callbacks.
        // MediaPlayer.create returns null if the resource cannot be prepared.
        clickbutton = MediaPlayer.create(this,R.raw.clickbutton);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a banner with a default, empty request. The request is made once per creation of
        // this activity.
        mAdView.loadAd(adRequest);

        //settings
        settingsShared = getSharedPreferences(
                "settings_shared", MODE_PRIVATE);

        // The animation resource is parsed once here and reused on every tap, rather than loaded
        // per click.
        anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        kolonat = new ZgjidhKolonat(this);
        // activity_kafshet must contain a RelativeLayout with the id kafsha_layout; otherwise this
        // field is null and every showPopUp call gets null.
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);
        // Created on the main thread, so this Handler is bound to the main looper.
        handler = new Handler();
    }

    /**
     * Picture handler with the key "kafshet_kali". The handlers below repeat these steps exactly
     * and differ only in the key string they pass.
     */
    public void kaliButtonClick(View v){
        v.startAnimation(anim);
        //click sound for button
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            // Reached when sound_on is false or unset. On a fresh install with nothing stored the
            // click plays; once true is stored, taps are silent.
            try {
                clickbutton.start();
                // A released MediaPlayer cannot be started again. So on completion the old player
                // is released and a new one is created from the same raw resource for the next
                // tap.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        // Kafshet.this is needed because inside the anonymous listener a bare this
                        // would be the listener, not a Context.
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                // A failure from start or from setting the listener is only logged, so the pop-up
                // below still opens.
                e.printStackTrace();
            }
        }
        // The key string is the only value that tells showPopUp which button was tapped, so each
        // button needs a handler with its own key.
        kolonat.showPopUp(relativeLayout,"kafshet_kali");
    }

    /**
     * Same steps as kaliButtonClick, with the key "kafshet_lopa".
     */
    public void kafshet_lopaClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_lopa");
    }

    /**
     * Same steps, with the key "kafshet_qeni".
     */
    public void kafshet_qeniClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_qeni");
    }

    /**
     * A separate handler from kafshet_qeniClick. Its key "kafshet_qeni2" differs, so the two
     * buttons are told apart.
     */
    public void kafshet_qeni2Click(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_qeni2");
    }

    /**
     * Same steps, with the key "kafshet_mace".
     */
    public void kafshet_maceClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_mace");
    }

    /**
     * Same steps, with the key "kafshet_tigri".
     */
    public void kafshet_tigriClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_tigri");
    }

    /**
     * Same steps, with the key "kafshet_elefanti".
     */
    public void kafshet_elefantiClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_elefanti");
    }

    /**
     * Same steps, with the key "kafshet_zebra".
     */
    public void kafshet_zebraClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_zebra");
    }

    /**
     * Same steps, with the key "kafshet_dele".
     */
    public void kafshet_deleClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_dele");
    }

    /**
     * Same steps, with the key "kafshet_gjarpen".
     */
    public void kafshet_gjarpenClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_gjarpen");
    }

    /**
     * Same steps, with the key "kafshet_luan".
     */
    public void kafshet_luanClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_luan");
    }

    /**
     * Same steps, with the key "kafshet_gjirafa".
     */
    public void kafshet_gjirafaClick(View v){
        v.startAnimation(anim);
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"kafshet_gjirafa");
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers MediaPlayer.create having returned null, either in onCreate or in
        // the last completion callback.
        if (clickbutton != null) clickbutton.release();
        // Destroys the banner so it stops loading once the screen is gone. mAdView is set in
        // onCreate, so onCreate must have reached that lookup.
        mAdView.destroy();
    }

    /**
     * The sound begins before the activity closes; it may be cut short when onDestroy releases the
     * player.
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
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With the default behaviour, onBackPressed finishes this activity and returns to the
        // previous screen.
        onBackPressed();
    }

    //Sharing Event
    public void shareButtonClick(View v){
        //click sound for button
        if (!settingsShared.getBoolean("sound_on", false)) //Default music is on
        {
            // This handler starts no animation on the tapped view, unlike the other handlers; only
            // the sound step comes before the share.
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kafshet.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Plain-text ACTION_SEND intent whose subject is the share_app_name string and whose text
        // is the share_body_url string.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // createChooser makes the system show an app picker, titled with the share_content string,
        // on every share instead of using a saved default app.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));
    }
}
