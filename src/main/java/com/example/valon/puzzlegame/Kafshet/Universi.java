/*
 * A full-screen picker screen with a banner ad. Each tap on a picture button animates the tapped
 * view, may play a short click sound, and asks a ZgjidhKolonat helper to show a popup over the
 * layout for a key string equal to the handler's own name. The tap handlers share one Animation,
 * one MediaPlayer and the "settings_shared" preferences, all built in onCreate, so no handler may
 * run before onCreate has finished. The click player is released and rebuilt after each finished
 * sound, and released together with the ad view in onDestroy. Two further handlers leave the
 * screen or open the system share chooser.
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

public class Universi extends AppCompatActivity {
    /**
     * Built once in onCreate from this activity and reused by every item handler; each of its
     * popups is shown over relativeLayout.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Looked up by the id kafsha_layout and passed as the first argument to every showPopUp call.
     */
    private RelativeLayout relativeLayout;
    private AdView mAdView;
    /**
     * A single animation loaded from R.anim.anim is started on whichever view was tapped, so taps
     * on different buttons reuse the same instance.
     */
    Animation anim;
    /**
     * Not final because the completion listener swaps in a new player after each sound, so
     * handlers must read this field at call time rather than keep a local copy.
     */
    MediaPlayer clickbutton;
    /**
     * Read on every tap, so a change to "sound_on" made elsewhere takes effect without recreating
     * this screen.
     */
    SharedPreferences settingsShared;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Jelly Bean only the fullscreen flag is set; from Jelly Bean up the title bar is
        // also removed. requestWindowFeature has to run before setContentView, which is why this
        // block comes first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        setContentView(R.layout.activity_universi);

        // The ad SDK is initialised with the app id from resources before the banner is asked to
        // load; findViewById must find R.id.adView in activity_universi, or loadAd throws.
        String app_id = getString(R.string.app_id);
        MobileAds.initialize(getApplicationContext(), app_id);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        kolonat = new ZgjidhKolonat(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);

        // MediaPlayer.create returns null if the sound cannot be prepared; a tap would then throw
        // inside its try block, print the trace and still show the popup.
        clickbutton = MediaPlayer.create(this,R.raw.clickbutton);
        settingsShared = getSharedPreferences("settings_shared",MODE_PRIVATE);
        anim = AnimationUtils.loadAnimation(Universi.this, R.anim.anim);
    }
    /**
     * Click handler taking the tapped View; the key passed to showPopUp equals the method name, so
     * tapping this button calls showPopUp(relativeLayout, "universe_earth").
     */
    public void universe_earth(View v) {
        v.startAnimation(anim);
        // The sound plays only when "sound_on" is false or absent, because false is the default; a
        // stored true keeps the tap silent.
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                // Set after start and replacing any earlier listener; when the sound ends the
                // player is released and a fresh one created, so the next tap starts a new
                // instance from the beginning.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_earth");
    }

    /**
     * Same steps as universe_earth, with the key "universe_moon".
     */
    public void universe_moon(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_moon");
    }

    /**
     * Same steps as universe_earth, with the key "universe_saturn".
     */
    public void universe_saturn(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_saturn");
    }

    /**
     * Same steps as universe_earth, with the key "universe_universe"; universe_universe2 further
     * down passes a different key.
     */
    public void universe_universe(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_universe");
    }

    /**
     * Same steps as universe_earth; the key is the method name exactly as spelled.
     */
    public void universe_austranauat(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_austranauat");

    }

    public void universe_satellite(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_satellite");
    }

    public void universe_spaceshoot(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_spaceshoot");
    }

    public void universe_sun(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_sun");
    }

    public void universe_universe2(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"universe_universe2");
    }

    /**
     * Only defers to the superclass, so the ad and the player from onCreate stay in use when the
     * screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a player that MediaPlayer.create failed to build; mAdView is
        // destroyed without a check, so onCreate must have assigned it.
        if (clickbutton != null) clickbutton.release();
        mAdView.destroy();
    }
    /**
     * Plays the same animation and click as the item handlers, then runs the default back
     * behaviour instead of showing a popup.
     */
    public void backbuttonclick(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sound is started first, then the activity is left; onDestroy releases the player, so
        // its completion callback cannot fire after the screen is gone.
        onBackPressed();
    }
    /**
     * Unlike the other handlers, this one starts no animation on the tapped view.
     */
    public void shareButtonClick(View v) {
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Universi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Builds a plain-text ACTION_SEND intent whose subject and body come from string
        // resources, and wraps it in a chooser titled by share_content so the user picks the
        // receiving app each time.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.share_app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));
    }
}
