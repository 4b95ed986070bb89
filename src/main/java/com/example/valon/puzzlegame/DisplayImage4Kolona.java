/*
 * Runs a 4-by-4 puzzle screen: it builds the tile labels "0" to "15", passes them with the
 * intent's extras to a DisplayImageSetup, and then asks that object to scramble and to set
 * dimensions, in that order. Background music comes from BackgroundSoundService, which is started
 * on create and resume and stopped on pause. A settings popup flips the "music_on" and "sound_on"
 * preference flags, where true means off. The music toggle also stops or starts the service, which
 * reads the same preference file on each start request.
 */
package com.example.valon.puzzlegame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class DisplayImage4Kolona extends AppCompatActivity {

    /**
     * Static, so one field is shared across instances of this activity; each create overwrites it
     * in init.
     */
    private static GestureDetectGridView mGridView;
    private static final int COLUMNS =4;
    /**
     * 4 * 4 = 16 cells, which sets the length of tileList.
     */
    private static final int DIMENSIONS = COLUMNS * COLUMNS;
    private static String[] tileList;
    private static String[] kafshet;
    private DisplayImageSetup dImageSetup;
    Intent svc;
    RelativeLayout relativ;
    SharedPreferences settingsShared;
    SharedPreferences.Editor settingsEditor;
    Animation anim;
    Handler handler;
    PopupWindow popUpWindow;
    ViewGroup container;
    MediaPlayer clickbutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden either way; from JELLY_BEAN on the title bar is removed too,
        // and requestWindowFeature must run before setContentView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_display_image_4);
        svc=new Intent(this, BackgroundSoundService.class);
        // Started before the preferences are read here; the service reads "music_on" itself and
        // stays silent when that flag is true.
        startService(svc);
        settingsShared = this.getSharedPreferences("settings_shared", Context.MODE_PRIVATE);
        settingsEditor = settingsShared.edit();
        anim = AnimationUtils.loadAnimation(this,R.anim.anim);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This single inflated view serves as the popup's content on every settings click, and
        // setUpSettings refreshes its views each time.
        container = (ViewGroup) layoutInflater.inflate(R.layout.setting_popup, null);
        handler = new Handler();
        // Player for the click sound; it is swapped for a new instance after each play.
        clickbutton=MediaPlayer.create(this,R.raw.clickbutton);
        // dImageSetup does not exist until init runs, so init has to come before scramble and
        // setDimensions.
        init();
        scramble();
        setDimensions();
    }
    private void setDimensions() {
        dImageSetup.setDimensions();
    }
    private void scramble() {
       dImageSetup.scramble();
    }
    private void init() {
        relativ=(RelativeLayout)findViewById(R.id.relativ);
        mGridView = (GestureDetectGridView) findViewById(R.id.grid);
        mGridView.setNumColumns(COLUMNS);
        tileList = new String[DIMENSIONS];

        for (int i = 0; i < DIMENSIONS; i++) {
            // Labels equal their indices as strings: "0" through "15", in ascending order.
            tileList[i] = String.valueOf(i);
        }

        Intent i = getIntent();
        // Null when the launching intent carries no "KAFSHET" extra.
        kafshet=i.getStringArrayExtra("KAFSHET");
        // A missing "NJERI" extra counts as false.
        dImageSetup=new DisplayImageSetup(this,mGridView,tileList,kafshet,relativ,i.getStringExtra("KAFSHA"),COLUMNS,i.getBooleanExtra("NJERI",false));
        // DIMENSIONS is not a constructor argument, so both fields are also written directly after
        // construction.
        dImageSetup.COLUMNS=COLUMNS;
        dImageSetup.DIMENSIONS=DIMENSIONS;
    }


    /**
     * Syncs each popup button with its flag. A true flag gets the clicked background, the
     * "_clicked" drawable and an OFF label. A false or missing flag gets the rounded background
     * and an ON label. The else-if conditions are exact negations, so one branch always runs.
     */
    private void setUpSettings(ViewGroup container)
    {
        ImageView img = (ImageView)container.findViewById(R.id.musicButton);
        ImageView img2 = (ImageView)container.findViewById(R.id.soundButton);
        TextView soundSetting = (TextView)container.findViewById(R.id.soundSetting);
        TextView musicSetting = (TextView)container.findViewById(R.id.musicSetting);
        if(settingsShared.getBoolean("music_on",false))
        {
            img.setBackgroundResource(R.drawable.settings_btn_clicked);
            // Resolves the drawable by name at run time; the result is 0 if no drawable with that
            // name exists.
            int imageResource = getResources().getIdentifier("@drawable/music_image_clicked", null, getPackageName());
            musicSetting.setText("Music: OFF");
            img.setImageResource(imageResource);
        }
        else if(!settingsShared.getBoolean("music_on",false))
        {
            img.setBackgroundResource(R.drawable.rounded_btn_bg);
            int imageResource = getResources().getIdentifier("@drawable/music_image", null, getPackageName());
            musicSetting.setText("Music: ON");
            img.setImageResource(imageResource);
        }
        //sound settings
        if(settingsShared.getBoolean("sound_on",false))
        {
            img2.setBackgroundResource(R.drawable.settings_btn_clicked);
            int imageResource = getResources().getIdentifier("@drawable/sound_image_clicked", null, getPackageName());
            soundSetting.setText("Sound: OFF");
            img2.setImageResource(imageResource);

        }
        else if(!settingsShared.getBoolean("sound_on",false))
        {
            img2.setBackgroundResource(R.drawable.rounded_btn_bg);
            int imageResource = getResources().getIdentifier("@drawable/sound_image", null, getPackageName());
            soundSetting.setText("Sound: ON");
            img2.setImageResource(imageResource);
        }
    }

    /**
     * Animates the button and plays the click sound only when "sound_on" is false. It then opens
     * the popup over the whole screen and closes it automatically after 6000 ms.
     */
    public void settingsButtonClick(View v)
    {
        v.startAnimation(anim);
        if(!settingsShared.getBoolean("sound_on",false))
        {
            try {
                // The completion listener releases the finished player and creates a replacement,
                // so the next click has a fresh player. Any exception is printed, and the popup is
                // still shown.
                clickbutton.start();
                clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickbutton.release();
                        clickbutton=MediaPlayer.create(DisplayImage4Kolona.this,R.raw.clickbutton);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout r = (RelativeLayout)container.findViewById(R.id.settingsContainer);
        r.startAnimation(AnimationUtils.loadAnimation(this,R.anim.popup_animation));
        setUpSettings(container);

        // Each click wraps the same container in a new focusable, full-screen PopupWindow.
        popUpWindow = new PopupWindow(container,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popUpWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
        // Held in a final local so the scheduled dismiss hits this popup, not whichever one
        // popUpWindow points to 6 seconds later.
        final PopupWindow shown = popUpWindow;
        handler.postDelayed(new Runnable() {
            public void run() {
                shown.dismiss();
            }
        }, 6000L);

    }

    /**
     * Flips music between on and off and casts v to ImageView. With "music_on" true, it shows the
     * normal look, starts the service and writes false. With it false, it shows the clicked look,
     * stops the service and writes true.
     */
    public void musicButtonClick(View v)
    {
        TextView musicSetting = (TextView)container.findViewById(R.id.musicSetting);
        if(settingsShared.getBoolean("music_on",false))
        {
            v.setBackgroundResource(R.drawable.rounded_btn_bg);
            startService(svc);
            musicSetting.setText("Music: ON");
            int imageResource = getResources().getIdentifier("@drawable/music_image", null, getPackageName());
            ((ImageView) v).setImageResource(imageResource);
            settingsEditor.putBoolean("music_on",false);
            // apply changes the in-memory preferences immediately, so the started service's
            // onStartCommand, which runs after this handler returns, sees false and plays.
            settingsEditor.apply();
        }
        else if(!settingsShared.getBoolean("music_on",false))
        {
            v.setBackgroundResource(R.drawable.settings_btn_clicked);
            stopService(svc);
            musicSetting.setText("Music: OFF");
            int imageResource = getResources().getIdentifier("@drawable/music_image_clicked", null, getPackageName());
            ((ImageView) v).setImageResource(imageResource);
            settingsEditor.putBoolean("music_on",true);
            settingsEditor.apply();
        }

    }
    /**
     * Mirrors musicButtonClick for "sound_on" but touches no service; the flag only gates the
     * click sound in settingsButtonClick.
     */
    public void soundButtonClick(View v)
    {
        TextView soundSetting = (TextView)container.findViewById(R.id.soundSetting);
        if(settingsShared.getBoolean("sound_on",false))
        {
            v.setBackgroundResource(R.drawable.rounded_btn_bg);
            soundSetting.setText("Sound: ON");
            int imageResource = getResources().getIdentifier("@drawable/sound_image", null, getPackageName());
            ((ImageView) v).setImageResource(imageResource);
            settingsEditor.putBoolean("sound_on",false);
            settingsEditor.apply();
        }
        else if(!settingsShared.getBoolean("sound_on",false))
        {
            v.setBackgroundResource(R.drawable.settings_btn_clicked);
            soundSetting.setText("Sound: OFF");
            int imageResource = getResources().getIdentifier("@drawable/sound_image_clicked", null, getPackageName());
            ((ImageView) v).setImageResource(imageResource);
            settingsEditor.putBoolean("sound_on",true);
            settingsEditor.apply();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stopping in onPause destroys the service and its player, so resuming creates a new one
        // that starts from the beginning when music is on.
        startService(svc);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopService(svc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the click-sound player, then destroys the AdView from this layout.
        if (clickbutton != null) clickbutton.release();
        ((AdView) findViewById(R.id.adView)).destroy();
    }
}
