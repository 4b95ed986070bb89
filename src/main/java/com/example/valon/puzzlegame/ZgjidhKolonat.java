/*
 * Shows a full-screen popup with five buttons for sizes 3 to 7 for one kafsha string, with a row
 * of three star icons per size that reflects a value stored for that kafsha and size. The
 * constructor inflates the popup layout once and loads the animation, the settings file, the star
 * drawable ids and a shared click sound, so it must run before showPopUp. showPopUp opens the five
 * per-size preference files, binds the fifteen star views, sets each star on or off, attaches the
 * button listeners, and after 200 ms builds and shows the PopupWindow over the given layout. A
 * button press plays the click sound unless the sound_on setting is true, dismisses the popup, and
 * starts the matching DisplayImage activity with the kafsha and an n×n array of strings.
 */
package com.example.valon.puzzlegame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * One instance owns one inflated popup view tree, and repeated showPopUp calls reuse that same
 * tree.
 */
public class ZgjidhKolonat {

    /**
     * Rebuilt on every button press with n*n entries for the chosen size n, then passed to the
     * next activity as the KAFSHET extra.
     */
    private String[] kafshet;
    /**
     * Created only inside the delayed runnable in showPopUp, so it stays null until that runnable
     * has run at least once; the click listeners dismiss whichever window was built last.
     */
    private PopupWindow popUpWindow;
    private Context c;
    /**
     * Animation, inflated views and handler are created once per instance in the constructor and
     * shared by every showPopUp call on it.
     */
    Animation animation;
    LayoutInflater inflater;
    ViewGroup container;
    RelativeLayout zgjidhNivelinContainer;
    Button button3Columns, button4Columns, button5Columns, button6Columns, button7Columns;
    Handler handler;
    /**
     * Star icons in groups of three: 1 to 3 for size 3, 4 to 6 for size 4, 7 to 9 for size 5, 10
     * to 12 for size 6 and 13 to 15 for size 7; they are bound by yllat.
     */
    ImageView imageylli1, imageylli2, imageylli3, imageylli4, imageylli5,
            imageylli6, imageylli7, imageylli8, imageylli9, imageylli10,
            imageylli11, imageylli12, imageylli13, imageylli14, imageylli15;
    /**
     * These fields are static, so the latest instance or showPopUp call replaces them for all
     * instances. kafshaShared3 to kafshaShared7 always point to the files of the most recently
     * shown animal.
     */
    static SharedPreferences settingsShared, kafshaShared3, kafshaShared4, kafshaShared5, kafshaShared6, kafshaShared7;
    /**
     * Resource ids of the framework's big star on and off drawables, looked up again by every
     * constructor call.
     */
    static int imageResource, imageResourceOff;
    /**
     * One player is shared by all instances; after each completed playback it is released and
     * replaced, so the next click starts a fresh player.
     */
    static MediaPlayer clickbutton;

    /**
     * Does all one-time setup; the fields it fills are read later by showPopUp and the click
     * listeners, so no other method works before it has run.
     */
    public ZgjidhKolonat(Context context) {
        this.c = context;
        animation = AnimationUtils.loadAnimation(c, R.anim.popup_animation);
        settingsShared = c.getSharedPreferences("settings_shared", Context.MODE_PRIVATE);

        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is later handed to a PopupWindow as its content
        // rather than attached to a layout.
        container = (ViewGroup) inflater.inflate(R.layout.zgjidh_nivelin_popup, null);

        zgjidhNivelinContainer = (RelativeLayout) container.findViewById(R.id.zgjidhNivelinContainer);
        button3Columns = (Button) container.findViewById(R.id.zgjidh3kolona);
        button4Columns = (Button) container.findViewById(R.id.zgjidh4kolona);
        button5Columns = (Button) container.findViewById(R.id.zgjidh5kolona);
        button6Columns = (Button) container.findViewById(R.id.zgjidh6kolona);
        button7Columns = (Button) container.findViewById(R.id.zgjidh7kolona);

        // Resolved by name at runtime through getIdentifier; each star setup method later picks
        // one of these two ids per star.
        imageResource = c.getResources().getIdentifier("@android:drawable/btn_star_big_on", null, c.getPackageName());
        imageResourceOff = c.getResources().getIdentifier("@android:drawable/btn_star_big_off", null, c.getPackageName());
        // The shared player that an earlier popup left is released before it is replaced.
        if (clickbutton != null) clickbutton.release();
        clickbutton = MediaPlayer.create(c, R.raw.clickbutton);

        // Created on the constructing thread, so the delayed popup display runs on that thread's
        // looper.
        handler = new Handler();
    }

    /**
     * l is only the anchor for showAtLocation; kafsha selects which preference files and keys are
     * read and is captured by every listener. The animation starts on the container at once, while
     * the window itself opens 200 ms later.
     */
    public void showPopUp(final RelativeLayout l, final String kafsha) {
        zgjidhNivelinContainer.startAnimation(animation);
        // Each size has its own file named kafsha plus the size digit twice, e.g. kafsha "x" gives
        // files "x33" to "x77"; the key read inside each file is kafsha plus one digit, e.g. "x3".
        kafshaShared3 = c.getSharedPreferences(kafsha + "33", Context.MODE_PRIVATE);
        kafshaShared4 = c.getSharedPreferences(kafsha + "44", Context.MODE_PRIVATE);
        kafshaShared5 = c.getSharedPreferences(kafsha + "55", Context.MODE_PRIVATE);
        kafshaShared6 = c.getSharedPreferences(kafsha + "66", Context.MODE_PRIVATE);
        kafshaShared7 = c.getSharedPreferences(kafsha + "77", Context.MODE_PRIVATE);

        // Must run before the star setup calls, because they write into the ImageView fields this
        // call fills.
        yllat(container);
        setUpStars3kolona(kafsha);
        setUpStars4kolona(kafsha);
        setUpStars5kolona(kafsha);
        setUpStars6kolona(kafsha);
        setUpStars7kolona(kafsha);
        // Listeners are replaced on each call, so a press always uses the kafsha of the latest
        // showPopUp.
        createClickListeners(button3Columns, button4Columns, button5Columns, button6Columns, button7Columns, kafsha);

        // The window is built inside the runnable, so popUpWindow is only assigned after the 200
        // ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last argument makes the window focusable; MATCH_PARENT in both directions
                // makes the popup cover the whole screen.
                popUpWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popUpWindow.showAtLocation(l, Gravity.CENTER, 0, 0);
            }
        }, 200);
    }


    /**
     * The five listeners follow the same steps: optional click sound, dismiss the popup, fill
     * kafshet with n*n copies of kafsha+n, then start the activity for size n. Only the array
     * length, suffix digit and target activity differ.
     */
    private void createClickListeners(Button button3Columns, Button button4Columns, Button button5Columns, Button button6Columns, Button button7Columns, final String kafsha) {
        button3Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sound plays only when sound_on is false or missing (the default false
                // applies), so a stored true silences it.
                if (!settingsShared.getBoolean("sound_on", false)) {
                    try {
                        clickbutton.start();

                        // The completion callback releases the finished player and stores a new
                        // one in the static field, so the next press does not start a released
                        // instance.
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                                clickbutton = MediaPlayer.create(c, R.raw.clickbutton);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Size 3 gives 9 entries; with kafsha "x" every entry is "x3".
                kafshet = new String[9];
                for (int i = 1; i <= kafshet.length; i++)
                    kafshet[i - 1] = kafsha + "3";
                // popUpWindow must already exist here; it does once the delayed runnable from
                // showPopUp has run.
                popUpWindow.dismiss(); // dismiss window

                // KAFSHET carries the filled array and KAFSHA the raw kafsha string to the size-3
                // activity.
                Intent i = new Intent(c, DisplayImage3Kolona.class);
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHA", kafsha);
                c.startActivity(i);
            }
        });
        // Same flow as size 3, with 16 entries each set to kafsha+"4" and DisplayImage4Kolona as
        // the target.
        button4Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!settingsShared.getBoolean("sound_on", false)) {
                    try {
                        clickbutton.start();

                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                                clickbutton = MediaPlayer.create(c, R.raw.clickbutton);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 4*4 = 16 entries; with kafsha "x" every entry is "x4".
                kafshet = new String[16];
                for (int i = 1; i <= kafshet.length; i++)
                    kafshet[i - 1] = kafsha + "4";
                popUpWindow.dismiss(); // dismiss window

                Intent i = new Intent(c, DisplayImage4Kolona.class);
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHA", kafsha);
                c.startActivity(i);
            }
        });

        // Same flow for size 5, but here the popup is dismissed before the array is built; both
        // steps come before the activity starts.
        button5Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!settingsShared.getBoolean("sound_on", false)) {
                    try {
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                                clickbutton = MediaPlayer.create(c, R.raw.clickbutton);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                popUpWindow.dismiss(); // dismiss window
                // 5*5 = 25 entries, each kafsha+"5".
                kafshet = new String[25];
                for (int i = 1; i <= kafshet.length; i++)
                    kafshet[i - 1] = kafsha + "5";

                Intent i = new Intent(c, DisplayImage5Kolona.class);
                i.putExtra("KAFSHET", kafshet);
                // Repeats the previous putExtra with the same key and array, so the intent still
                // holds a single KAFSHET value.
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHA", kafsha);
                c.startActivity(i);
            }
        });

        // Same flow for size 6: dismiss, 36 entries of kafsha+"6", then DisplayImage6Kolona.
        button6Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!settingsShared.getBoolean("sound_on", false)) {
                    try {
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                                clickbutton = MediaPlayer.create(c, R.raw.clickbutton);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                popUpWindow.dismiss(); // dismiss window
                // 6*6 = 36 entries; the loop runs i from 1 to 36 and writes index i-1, so indices
                // 0 to 35 are filled.
                kafshet = new String[36];
                for (int i = 1; i <= kafshet.length; i++)
                    kafshet[i - 1] = kafsha + "6";

                Intent i = new Intent(c, DisplayImage6Kolona.class);
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHA", kafsha);
                c.startActivity(i);
            }
        });

        // Same flow for size 7: dismiss, 49 entries of kafsha+"7", then DisplayImage7Kolona.
        button7Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!settingsShared.getBoolean("sound_on", false)) {
                    try {
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                                clickbutton = MediaPlayer.create(c, R.raw.clickbutton);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                popUpWindow.dismiss(); // dismiss window
                // 7*7 = 49 entries, each kafsha+"7".
                kafshet = new String[49];
                for (int i = 1; i <= kafshet.length; i++)
                    kafshet[i - 1] = kafsha + "7";

                Intent i = new Intent(c, DisplayImage7Kolona.class);
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHET", kafshet);
                i.putExtra("KAFSHA", kafsha);
                c.startActivity(i);
            }
        });
    }

    /**
     * Reads the stored int for kafsha+"6" from the size-6 file and matches it exactly against
     * three values: 180000 sets all three stars on, 210000 sets two, 240000 sets one, and anything
     * else, including the default 0 for a missing key, sets all off.
     */
    private void setUpStars6kolona(String kafsha) {
        // Exact equality only: a stored 200000 matches none of the branches and turns every star
        // off.
        if (kafshaShared6.getInt(kafsha + "6", 0) == 180000) {
            imageylli10.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli11.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli12.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
        } else if (kafshaShared6.getInt(kafsha + "6", 0) == 210000) {
            imageylli10.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli11.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli12.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else if (kafshaShared6.getInt(kafsha + "6", 0) == 240000) {
            imageylli10.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli11.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli12.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else {
            imageylli10.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli11.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli12.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        }
    }

    /**
     * Size-5 version with thresholds 120000, 140000 and 170000 for three, two and one star; e.g. a
     * stored 140000 sets stars 7 and 8 on and star 9 off.
     */
    private void setUpStars5kolona(String kafsha) {
        // The key is read again in each else-if, so a missing key returns 0 each time and ends in
        // the all-off branch.
        if (kafshaShared5.getInt(kafsha + "5", 0) == 120000) {
            imageylli7.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli8.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli9.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
        } else if (kafshaShared5.getInt(kafsha + "5", 0) == 140000) {
            imageylli7.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli8.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli9.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else if (kafshaShared5.getInt(kafsha + "5", 0) == 170000) {
            imageylli7.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli8.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli9.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else {
            imageylli7.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli8.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli9.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        }
    }

    /**
     * Size-4 version with thresholds 35000, 50000 and 90000 for three, two and one star on stars 4
     * to 6; any other value gives all off.
     */
    private void setUpStars4kolona(String kafsha) {
        if (kafshaShared4.getInt(kafsha + "4", 0) == 35000) {
            imageylli4.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli5.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli6.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
        } else if (kafshaShared4.getInt(kafsha + "4", 0) == 50000) {
            imageylli4.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli5.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli6.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else if (kafshaShared4.getInt(kafsha + "4", 0) == 90000) {
            imageylli4.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli5.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli6.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else {
            imageylli4.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli5.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli6.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        }
    }

    /**
     * Size-3 version with thresholds 20000, 30000 and 40000 for three, two and one star on stars 1
     * to 3; e.g. 30000 gives two on and one off.
     */
    private void setUpStars3kolona(String kafsha) {
        // Needs kafshaShared3 from showPopUp and the star views from yllat; called on its own
        // before them, it would dereference null fields.
        if (kafshaShared3.getInt(kafsha + "3", 0) == 20000) {
            imageylli1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli2.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli3.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
        } else if (kafshaShared3.getInt(kafsha + "3", 0) == 30000) {
            imageylli1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli2.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli3.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else if (kafshaShared3.getInt(kafsha + "3", 0) == 40000) {
            imageylli1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null)); // sets the star image
            imageylli2.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli3.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        } else {
            imageylli1.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli2.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
            imageylli3.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null)); // sets the star image
        }
    }

    /**
     * Size-7 version with thresholds 360000, 420000 and 480000 for three, two and one star on
     * stars 13 to 15; any other value gives all off.
     */
    private void setUpStars7kolona(String kafsha) {
        if (kafshaShared7.getInt(kafsha + "7", 0) == 360000) {
            imageylli13.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));  // sets the star image
            imageylli14.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));  // sets the star image
            imageylli15.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));  // sets the star image
        } else if (kafshaShared7.getInt(kafsha + "7", 0) == 420000) {
            imageylli13.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));  // sets the star image
            imageylli14.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));  // sets the star image
            imageylli15.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null));  // sets the star image
        } else if (kafshaShared7.getInt(kafsha + "7", 0) == 480000) {
            imageylli13.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResource, null));  // sets the star image
            imageylli14.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null));  // sets the star image
            imageylli15.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null));  // sets the star image
        } else {
            imageylli13.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null));  // sets the star image
            imageylli14.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null));  // sets the star image
            imageylli15.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), imageResourceOff, null));  // sets the star image
        }
    }

    /**
     * Looks up the fifteen star views in the given tree and stores them in fields; showPopUp
     * passes the inflated container, so the stars come from the same view the popup displays.
     */
    public void yllat(ViewGroup v) {
        imageylli1 = (ImageView) v.findViewById(R.id.kolonatretStar1);
        imageylli2 = (ImageView) v.findViewById(R.id.kolonatretStar2);
        imageylli3 = (ImageView) v.findViewById(R.id.kolonatretStar3);
        imageylli4 = (ImageView) v.findViewById(R.id.kolonakatertStar1);
        imageylli5 = (ImageView) v.findViewById(R.id.kolonakatertStar2);
        imageylli6 = (ImageView) v.findViewById(R.id.kolonakatertStar3);
        imageylli7 = (ImageView) v.findViewById(R.id.kolonapestStar1);
        imageylli8 = (ImageView) v.findViewById(R.id.kolonapestStar2);
        imageylli9 = (ImageView) v.findViewById(R.id.kolonapestStar3);
        imageylli10 = (ImageView) v.findViewById(R.id.kolonagjashtStar1);
        imageylli11 = (ImageView) v.findViewById(R.id.kolonagjashtStar2);
        imageylli12 = (ImageView) v.findViewById(R.id.kolonagjashtStar3);
        imageylli13 = (ImageView) v.findViewById(R.id.kolonashtatStar1);
        imageylli14 = (ImageView) v.findViewById(R.id.kolonashtatStar2);
        imageylli15 = (ImageView) v.findViewById(R.id.kolonashtatStar3);
    }
}
