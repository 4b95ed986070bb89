/*
 * Shows a full-screen, title-less screen of object buttons, each of which animates, may play a
 * click sound, and then calls showPopUp on a ZgjidhKolonat instance. Each call passes the
 * kafsha_layout RelativeLayout and a fixed key string. onCreate fills every field the click
 * handlers read: the banner ad, the click MediaPlayer, the settings preferences, the shared
 * animation and the ZgjidhKolonat object. The handlers therefore depend on onCreate having run
 * first. Every click follows the same sound cycle: start the player, and when playback completes,
 * release it and store a freshly created one in the same field. onDestroy releases whichever
 * player the field holds at that moment and destroys the ad view.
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

public class Objektet extends AppCompatActivity {

    /**
     * Loaded once in onCreate and reused by every handler except shareButtonClick, so all animated
     * buttons run the same R.anim.anim animation.
     */
    Animation anim;
    private RelativeLayout relativeLayout;
    /**
     * Constructed with this activity; each object handler hands it relativeLayout plus a key
     * string identical to the handler's own method name.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Opened in private mode under the file name settings_shared; the only value read from it is
     * the boolean sound_on, which decides whether the click sound plays.
     */
    SharedPreferences settingsShared;
    private AdView mAdView;
    /**
     * Reassigned inside the completion listeners, so after a finished click it refers to a newly
     * created player rather than the one built in onCreate.
     */
    MediaPlayer clickbutton;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Jelly Bean only the fullscreen flag is set; from Jelly Bean on, the title bar is
        // also removed before the flag is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //for higher api versions.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The content view is set only after the window feature request, because Android refuses
        // requestWindowFeature once content has been added.
        setContentView(R.layout.activity_objektet);

        // The app id is read from string resources, and the SDK is initialised with the
        // application context before the banner below loads its first request.
        String app_id = getString(R.string.app_id);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), app_id);

        // Precondition: activity_objektet must contain an AdView with id adView, since both loadAd
        // here and destroy in onDestroy call it with no null check.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // MediaPlayer.create returns null when it fails; the handlers' catch blocks absorb the
        // NullPointerException that start then throws, and onDestroy tests for null explicitly.
        clickbutton = MediaPlayer.create(this,R.raw.clickbutton);

        settingsShared = getSharedPreferences("settings_shared", Context.MODE_PRIVATE);
        anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        kolonat = new ZgjidhKolonat(this);
        // kafsha_layout is the same layout object passed to every showPopUp call in this class.
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a failed MediaPlayer.create; release acts on whatever the field
        // holds now, which may be a player recreated by a completion listener.
        if (clickbutton != null) clickbutton.release();
        mAdView.destroy();
    }


    /**
     * Public, void and taking one View: the signature Android requires for an android:onClick
     * handler. The pressed view receives the shared animation.
     */
    public void objektet_shkallet(View v) {
        v.startAnimation(anim);

        // getBoolean defaults to false, so the sound plays both when sound_on is stored as false
        // and when it was never stored; only a stored true skips it. Example: on a fresh install
        // with no key, the call returns false, the comparison is true, and start() runs.
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                // The listener is set on each click, after start; on completion it releases this
                // player and puts a new one in the field, so the next click starts a fresh player.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                // Any failure from start or setOnCompletionListener is only printed; the handler
                // still goes on to animate nothing further and shows the pop-up.
                e.printStackTrace();
            }
        }

        // The object handlers differ only in this key; the animation and sound steps before it are
        // the same in every one of them.
        kolonat.showPopUp(relativeLayout, "objektet_shkallet");
    }

    public void objektet_perdet(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Key objektet_perdet, again equal to the method name, so a renamed handler should keep
        // its key in step.
        kolonat.showPopUp(relativeLayout, "objektet_perdet");
    }

    public void objektet_karrika(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_karrika");
    }

    public void objektet_shisha(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_shisha");
    }
    /**
     * Same three steps as the handlers above: animate the view, play the click unless sound_on is
     * stored true, then call showPopUp with this method's name.
     */
    public void objektet_lapsa(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_lapsa");
    }
    public void objektet_umbrella(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_umbrella");
    }
    public void objektet_book(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_book");
    }
    /**
     * Because the completion listener replaces clickbutton, two quick taps on different buttons
     * can both call start on the player that is current at that moment.
     */
    public void objektet_armchair(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_armchair");
    }
    public void objektet_bags(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_bags");
    }
    public void objektet_kuferi(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_kuferi");
    }
    /**
     * Key objektet_mobile; like the rest, the string is passed to showPopUp exactly as written,
     * with no lookup in this class.
     */
    public void objektet_mobile(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "objektet_mobile");
    }
    public void objektet_windows(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Last object handler; keys run from objektet_shkallet to objektet_windows, one per public
        // handler.
        kolonat.showPopUp(relativeLayout, "objektet_windows");
    }

    /**
     * Plays the click like the object handlers, but then calls onBackPressed instead of showing a
     * pop-up.
     */
    public void backbuttonclick(View v){
        v.startAnimation(anim);
        if(settingsShared.getBoolean("sound_on", false)==false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The sound may still be playing as the activity closes; onDestroy releases its player.
        onBackPressed();
    }

    /**
     * Unlike the other handlers, this one starts no animation on the view; it plays the click and
     * then builds a plain-text ACTION_SEND intent.
     */
    public void shareButtonClick(View v){
        if(settingsShared.getBoolean("sound_on", false)==false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Objektet.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject and body both come from string resources, so the shared text changes only
        // through share_app_name and share_body_url.
        String shareBody =  getString(R.string.share_body_url);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser makes Android show a chooser titled by share_content instead of opening a
        // default app directly.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));
    }

}
