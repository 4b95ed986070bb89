/*
 * Shows a full-screen screen of tappable buttons, each bound to one public View-taking handler
 * that layouts can name as onClick. A tap animates the view, plays a shared click sound when the
 * "sound_on" preference is not stored as true, and asks the ZgjidhKolonat helper to show its
 * pop-up over the root layout with a key string tied to that button. The one MediaPlayer field is
 * recreated after each finished playback and released, with the banner ad, in onDestroy. Back and
 * share buttons use the same sound step before leaving the screen or opening the system share
 * chooser.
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

public class Shpendet extends AppCompatActivity {

    /**
     * Read fresh on every tap, because completion callbacks replace the object stored in this
     * field.
     */
    MediaPlayer clickbutton;
    /**
     * Created in onCreate with this activity; each button handler calls its showPopUp with the
     * root layout and its key.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Root layout found under the id kafsha_layout and passed to showPopUp.
     */
    private RelativeLayout relativeLayout;
    SharedPreferences settingsShared;
    /**
     * One Animation shared by all tapped views, loaded in onCreate.
     */
    Animation anim;
    /**
     * Banner ad loaded in onCreate and destroyed in onDestroy.
     */
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before API 16 only the fullscreen flag is set; from API 16 on the title bar is also
        // removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {

            // Must come before setContentView, which the framework enforces by throwing if a
            // window feature is requested after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_shpendet);
        // This player is released and replaced by the second create call a few lines below before
        // it is ever used.
        clickbutton = MediaPlayer.create(this, R.raw.clickbutton);
        String app_id=getString(R.string.app_id);
        // The ad SDK is initialised with the app id string before the banner's first request is
        // sent.
        MobileAds.initialize(getApplicationContext(),app_id);
        mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The "sound_on" flag read below comes from this shared settings file.
        settingsShared=getSharedPreferences("settings_shared",MODE_PRIVATE);
        // The null check covers the case where the first create could not prepare the sound and
        // returned null.
        if (clickbutton != null) clickbutton.release();
        // If this create returns null, each later start() throws a NullPointerException that the
        // handlers' catch blocks print, and the pop-up still opens.
        clickbutton = MediaPlayer.create(this, R.raw.clickbutton);
        anim=AnimationUtils.loadAnimation(this,R.anim.anim);
        // Created after the layout is set, so the root layout looked up next already exists when
        // handlers run.
        kolonat = new ZgjidhKolonat(this);
        relativeLayout=(RelativeLayout)findViewById(R.id.kafsha_layout);
    }

    /**
     * Key "shpendet_parrot"; each handler below repeats these steps with only its key changed, so
     * sound or animation changes must be made in all of them.
     */
    public void shpendet_parrot(View v){
        v.startAnimation(anim);
        // getBoolean defaults to false, so the click plays when "sound_on" is false or absent and
        // is skipped only when it is stored as true.
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                // After playback the finished player is released and a fresh one created, so the
                // next tap starts from the start; each tap sets the listener again, replacing the
                // earlier one.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Runs whether or not the sound played.
        kolonat.showPopUp(relativeLayout,"shpendet_parrot");
    }
    /**
     * Same steps with the key "shpendet_owl".
     */
    public void shpendet_owl(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_owl");
    }
    /**
     * Same steps with the key "shpendet_toucan".
     */
    public void shpendet_toucan(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_toucan");
    }
    /**
     * Same steps with the key "shpendet_pinguin"; the key is passed exactly as spelled.
     */
    public void shpendet_pinguin(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_pinguin");
    }
    /**
     * Same steps with the key "shpendet_hummingbird".
     */
    public void shpendet_hummingbird(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_hummingbird");
    }
    /**
     * Same steps with the key "shpendet_commonostrich".
     */
    public void shpendet_commonostrich(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_commonostrich");
    }
    /**
     * Same steps with the key "shpendet_cassowary".
     */
    public void shpendet_cassowary(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_cassowary");
    }
    /**
     * Same steps with the key "shpendet_baldeagle".
     */
    public void shpendet_baldeagle(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_baldeagle");
    }
    /**
     * Same steps with the key "shpendet_goldeneagle".
     */
    public void shpendet_goldeneagle(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_goldeneagle");
    }
    /**
     * Same steps with the key "shpendet_pelican".
     */
    public void shpendet_pelican(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_pelican");
    }
    /**
     * Same steps with the key "shpendet_pigeon".
     */
    public void shpendet_pigeon(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_pigeon");
    }
    /**
     * Same steps with the key "shpendet_pula", the last button handler.
     */
    public void shpendet_pula(View v){
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"shpendet_pula");
    }

    /**
     * Only forwards to the superclass; nothing is reloaded on return, since "sound_on" is read on
     * every tap.
     */
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees a player that never played or is still playing, which the completion callbacks
        // would not reach; the null check covers a failed create.
        if (clickbutton != null) clickbutton.release();
        // Frees the banner's resources with the activity.
        mAdView.destroy();
    }

    /**
     * Same animation and click sound as the button handlers, then leaves the screen.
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
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Leaves the screen right after starting the click, so the sound may be cut short when
        // onDestroy releases the player.
        onBackPressed();
    }

    /**
     * Plays the click but starts no animation on the tapped view, unlike the other handlers.
     */
    public void shareButtonClick(View v){
        if(!settingsShared.getBoolean("sound_on",false)){
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Shpendet.this, R.raw.clickbutton);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Plain-text ACTION_SEND intent; the subject and body text are read from string resources.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser titled with share_content asks the user to pick the receiving app on every
        // share.
        startActivity(Intent.createChooser(sharingIntent,getString(R.string.share_content)));
    }

}
