/*
 * A full-screen food picker with a banner ad. Each tap animates the button, may play a click
 * sound, and has a ZgjidhKolonat helper show a popup over the layout for the key that matches the
 * handler's name. onCreate builds the shared state: the ad, the click player, the preferences, the
 * helper, the animation and the layout reference. Handlers read these at tap time, so they depend
 * on onCreate having run first. After a sound finishes, the player is released and recreated.
 * onDestroy releases the player and destroys the ad. A back handler and a share handler complete
 * the screen.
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

public class Ushqimi extends AppCompatActivity {
    /**
     * Created in onCreate with this activity as its context; every item handler passes it the same
     * layout and its own key.
     */
    private ZgjidhKolonat kolonat;
    /**
     * Assigned last in onCreate from the id kafsha_layout; handlers only use it after onCreate
     * returns, so this order does not matter.
     */
    private RelativeLayout relativeLayout;
    private AdView mAdView;
    /**
     * The same "settings_shared" file as other screens that open it by that name; here it is only
     * read, never written.
     */
    SharedPreferences settingsShared;
    /**
     * Swapped by each completion listener for a newly created player, so it is reassigned many
     * times during the screen's life.
     */
    MediaPlayer clickbutton;
    /**
     * One animation instance shared by all buttons; starting it on a second view while the first
     * is still animating reuses the same object.
     */
    Animation anim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Jelly Bean only the fullscreen flag is applied; later versions also request no
        // title, which must happen before setContentView below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        setContentView(R.layout.activity_ushqimi);

        // Initialises the ad SDK with the app id string, then loads a plain AdRequest into the
        // banner from activity_ushqimi; the layout must contain R.id.adView or loadAd throws.
        String app_id = getString(R.string.app_id);
        MobileAds.initialize(getApplicationContext(), app_id);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Can return null if the raw sound cannot be prepared; each handler then hits an exception
        // in its try block, logs it, and goes on to the popup.
        clickbutton = MediaPlayer.create(this,R.raw.clickbutton);
        settingsShared = getSharedPreferences("settings_shared",MODE_PRIVATE);
        kolonat = new ZgjidhKolonat(this);
        anim = AnimationUtils.loadAnimation(Ushqimi.this, R.anim.anim);
        relativeLayout = (RelativeLayout) findViewById(R.id.kafsha_layout);
    }

    /**
     * Adds nothing to the superclass, so nothing is rebuilt when the user comes back to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards a player that creation failed to build; mAdView has no such check
        // and relies on onCreate having set it.
        if (clickbutton != null) clickbutton.release();
        mAdView.destroy();
    }
    /**
     * Click handler taking the tapped View: it animates the view, plays the click when "sound_on"
     * is false or missing, then calls showPopUp(relativeLayout, "ushqimi_pomfrit").
     */
    public void ushqimi_pomfrit(View v) {
        v.startAnimation(anim);
        // The default of false means a fresh install with no stored value plays the sound; only a
        // stored true silences it.
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                // Attached after start and replacing any earlier listener; on completion the
                // finished player is released and a new one created from R.raw.clickbutton for the
                // next tap.
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_pomfrit");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_pizza".
     */
    public void ushqimi_pizza(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_pizza");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_hamburger".
     */
    public void ushqimi_hamburger(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_hamburger");
    }
    /**
     * Same steps as ushqimi_pomfrit; the key is the method name as spelled.
     */
    public void ushqimi_sandviq(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_sandviq");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_salat".
     */
    public void ushqimi_salat(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_salat");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_steak".
     */
    public void ushqimi_steak(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_steak");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_sup".
     */
    public void ushqimi_sup(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_sup");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_sushi".
     */
    public void ushqimi_sushi(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_sushi");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_pie".
     */
    public void ushqimi_pie(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_pie");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_muffin".
     */
    public void ushqimi_muffin(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_muffin");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_icecream".
     */
    public void ushqimi_icecream(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_icecream");
    }
    /**
     * Same steps as ushqimi_pomfrit, with the key "ushqimi_pancake"; it is the last item handler
     * on this screen.
     */
    public void ushqimi_pancake(View v) {
        v.startAnimation(anim);
        if (settingsShared.getBoolean("sound_on",false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kolonat.showPopUp(relativeLayout,"ushqimi_pancake");
    }
    /**
     * Animates the back button and plays the click like the item handlers, but ends in the default
     * back behaviour instead of a popup.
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
                        clickbutton = MediaPlayer.create(Ushqimi.this,R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The click sound is started before the screen closes, and its completion callback may
        // still run after the activity has finished, until onDestroy releases the player.
        onBackPressed();
    }
    /**
     * Checks the sound setting and plays the click, but starts no animation on the tapped view.
     */
    public void shareButtonClick(View v) {
        if (settingsShared.getBoolean("sound_on", false) == false) {
            try {
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickbutton.release();
                        clickbutton = MediaPlayer.create(Ushqimi.this, R.raw.clickbutton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sends plain text through ACTION_SEND, with the subject from share_app_name and the body
        // from share_body_url, inside a chooser titled by share_content so the user always picks
        // the target app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.share_body_url);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.share_app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_content)));
    }
}
