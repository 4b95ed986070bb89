/*
 * Shows a full-screen, title-less screen of beach buttons, each of which animates, may play a
 * click sound, and passes a fixed key such as plazhi_ksamil to showPopUp on a ZgjidhKolonat
 * instance. Each call also passes the kafsha_layout RelativeLayout. onCreate builds the
 * ZgjidhKolonat object immediately after the layout is set, then prepares the banner ad, the click
 * player, the settings preferences, the animation and the layout reference used by every handler.
 * Each click starts the shared MediaPlayer, and its completion listener releases that player and
 * stores a new one. onDestroy releases the current player and destroys the ad view; the back and
 * share handlers reuse the same sound step.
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

public class Plazhi extends AppCompatActivity {

    /**
     * One animation instance, loaded in onCreate, is started on every pressed view except in
     * shareButtonClick.
     */
    Animation anim;
    private RelativeLayout relativeLayout;
    /**
     * Created right after setContentView, before the ad setup, and used only through showPopUp.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Read only for the boolean sound_on, under the private preferences file settings_shared.
     */
    SharedPreferences settingsShared;
    private AdView mAdView;
    /**
     * The completion listeners swap this field for a new player after each finished click, so
     * onDestroy may release a different object than the one created in onCreate.
     */
    MediaPlayer clickbutton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches set the fullscreen flag; the newer branch also requests no title bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //for higher api versions.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must follow requestWindowFeature: Android throws if a window feature is requested after
        // content has been set.
        setContentView(R.layout.activity_plazhi);
        kolonat = new ZgjidhKolonat(this);

        // The app id is taken from resources, and the SDK is initialised with the application
        // context before this screen's banner requests an ad.
        String app_id = getString(R.string.app_id);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), app_id);

        // activity_plazhi must provide an AdView with id adView; it is used here and in onDestroy
        // without a null check.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // If create fails it returns null; start in any handler then throws inside the try and is
        // printed, while onDestroy skips the null.
        clickbutton = MediaPlayer.create(Plazhi.this,R.raw.clickbutton);

        settingsShared = getSharedPreferences("settings_shared", Context.MODE_PRIVATE);
        anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        // kafsha_layout must exist in activity_plazhi, as every showPopUp call passes this
        // reference.
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);

    }

    //kur te shtypim secilin prej butonave ne secilen Popup Menu ni lidhje me kete buton
    public void plazhi_tikelanisland(View v) {
        // The pressed view animates first, whether or not the click sound plays.
        v.startAnimation(anim);
        // The click plays unless sound_on is stored as true. Example: when the key is absent,
        // getBoolean returns the default false, and false == false lets start() run.
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                // The listener is registered after start; when playback ends, it releases this
                // player and writes a freshly created one into clickbutton for the next tap.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                // A failed start, such as one on a null player, is printed, and execution
                // continues to showPopUp.
                e.printStackTrace();
            }
        }
        // Each beach handler passes its own method name as the key; apart from that string, all of
        // them run identical code.
        kolonat.showPopUp(relativeLayout, "plazhi_tikelanisland");
    }

    public void plazhi_luebeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Key plazhi_luebeach; the key is passed as a literal, so renaming the method leaves the
        // key unchanged.
        kolonat.showPopUp(relativeLayout, "plazhi_luebeach");
    }


    public void plazhi_lindquistbeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_lindquistbeach");
    }


    public void plazhi_ksamil(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same sequence as the other beach handlers: animate, play the click unless silenced, then
        // showPopUp with plazhi_ksamil.
        kolonat.showPopUp(relativeLayout, "plazhi_ksamil");
    }



    public void plazhi_matirabeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_matirabeach");
    }


    public void plazhi_palmbeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_palmbeach");
    }


    public void plazhi_reduitbeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_reduitbeach");
    }


    /**
     * Because each completion swaps the player, quick taps on several beaches call start on
     * whichever player is current at that moment.
     */
    public void plazhi_elnido(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_elnido");
    }


    public void plazhi_sunsetbeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_sunsetbeach");
    }


    public void plazhi_honopubeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Key plazhi_honopubeach, passed together with the same kafsha_layout reference used by
        // every handler.
        kolonat.showPopUp(relativeLayout, "plazhi_honopubeach");
    }

    public void plazhi_honokalanibeach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout, "plazhi_honokalanibeach");
    }

    public void plazhi_beach(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Last beach handler; twelve public beach handlers run from plazhi_tikelanisland to
        // plazhi_beach.
        kolonat.showPopUp(relativeLayout, "plazhi_beach");
    }





    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a failed MediaPlayer.create; release acts on the player currently
        // in the field, possibly one recreated by a completion listener.
        if (clickbutton != null) clickbutton.release();
        // Runs after super.onDestroy and requires mAdView, which onCreate always assigns from the
        // layout.
        mAdView.destroy();
    }



    public void backbuttonclick(View v){
        // Animates and sounds like the beach handlers, but ends with onBackPressed instead of a
        // pop-up.
        v.startAnimation(anim);
        if(settingsShared.getBoolean("sound_on", false)==false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The activity can finish while the click is still sounding; onDestroy then releases the
        // player.
        onBackPressed();
    }

    /**
     * No animation is started here; the click plays first, and then a plain-text ACTION_SEND
     * intent is built.
     */
    public void shareButtonClick(View v){
        if(settingsShared.getBoolean("sound_on", false)==false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Plazhi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The body and subject come from share_body_url and share_app_name, so the shared text
        // changes only through resources.
        String shareBody =  getString(R.string.share_body_url);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser makes Android show a chooser titled by share_content instead of launching
        // a default app directly.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));
    }

}
