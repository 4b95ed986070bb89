/*
 * Runs the category menu. It goes full screen, loads a banner ad, and routes each button tap
 * either to a category screen named by the button's tag or to the system picker for a picture.
 * Every tap first runs click, which animates the button and may play a click sound whose player is
 * rebuilt after each playback. A returned picture's URI is handed to MyImage, whose popup is shown
 * over the scroll view.
 */
package com.example.valon.puzzlegame;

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
import android.widget.ScrollView;

import com.example.valon.puzzlegame.Kafshet.MyImage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Category screen: a button for each of the nine picture categories, and one that picks a photo
 * of the player's own for the puzzle.
 */
public class Kategorit extends AppCompatActivity {

    /**
     * Request code for the picture picker; onActivityResult acts only on results that carry it.
     */
    private static final int ZGJIDH_FOTON = 1;
    MediaPlayer clickbutton;
    SharedPreferences settingsShared;
    Animation anim;
    private ScrollView scrollView;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches go full screen, but only newer versions also ask for no title bar, a
        // request that has to come before setContentView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_kategorit);

        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        scrollView = (ScrollView) findViewById(R.id.kategorit_layout);
        clickbutton = MediaPlayer.create(this, R.raw.clickbutton);
        settingsShared = getSharedPreferences("settings_shared", MODE_PRIVATE);
        anim = AnimationUtils.loadAnimation(this, R.anim.anim);
    }

    private void click(View v) {
        v.startAnimation(anim);
        // The click sounds only while "sound_on" is false, which is also its default, so a stored
        // true mutes it.
        if (!settingsShared.getBoolean("sound_on", false)) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The finished player is released and replaced, so the next tap starts a
                        // freshly created one.
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Kategorit.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves the nine category buttons: each one's tag names its screen in the Kafshet package.
     */
    public void kategoriaClick(View v) {
        click(v);
        Intent i = new Intent();
        // The class is found by name at run time, so the tag must match a class in the Kafshet
        // package; for instance, the Universi button opens
        // com.example.valon.puzzlegame.Kafshet.Universi.
        i.setClassName(this, "com.example.valon.puzzlegame.Kafshet." + v.getTag());
        startActivity(i);
    }

    public void fotoButtonClick(View v) {
        click(v);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, ZGJIDH_FOTON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no URI, leaves the screen as it is.
        if (requestCode == ZGJIDH_FOTON && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new MyImage(this, data.getData().toString()).showPopUp(scrollView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clickbutton != null) clickbutton.release();
        mAdView.destroy();
    }
}
