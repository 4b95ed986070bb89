/*
 * Builds a full-screen popup from the zgjidh_nivelin_myimage layout and, when one of its five
 * buttons is tapped, starts the matching DisplayImage activity for a 3×3 to 7×7 grid. The
 * constructor inflates the layout once and prepares the click sound and shared settings. showPopUp
 * must be called before any tap because it looks up the buttons, shows the window and only then
 * attaches the listeners. Each listener plays the click sound when the settings allow it, builds
 * one resource name per grid cell, dismisses the popup and passes the names, njeriu and a true
 * "NJERI" flag to the chosen activity.
 */
package com.example.valon.puzzlegame.Kafshet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.example.valon.puzzlegame.DisplayImage3Kolona;
import com.example.valon.puzzlegame.DisplayImage4Kolona;
import com.example.valon.puzzlegame.DisplayImage5Kolona;
import com.example.valon.puzzlegame.DisplayImage6Kolona;
import com.example.valon.puzzlegame.DisplayImage7Kolona;
import com.example.valon.puzzlegame.R;

public class MyImage {

    /**
     * Sent unchanged as the "KAFSHA" extra with every grid choice, so each launched activity
     * receives the same value given to the constructor.
     */
    private String njeriu;


    /**
     * Replaced on every showPopUp call; the listeners dismiss whichever window was created last.
     */
    private PopupWindow popUpWindow;
    private Context context;

    private Button button3Columns;
    private Button button4Columns;
    private Button button5Columns;
    private Button button6Columns;
    private Button button7Columns;


    /**
     * Rebuilt on each tap with one entry per grid cell (columns × columns), then passed as the
     * "KAFSHET" extra.
     */
    private String[] imagePieces;
    private Bitmap bitmap;

    private ViewGroup container;
    private LayoutInflater inflater;

    /**
     * Read on every tap so a change to the "sound_on" setting applies without recreating this
     * object.
     */
    SharedPreferences settingsShared;


    /**
     * Reassigned after each playback finishes, so it always points at a player that has not been
     * released.
     */
    MediaPlayer clickbutton;

    /**
     * Does not show anything: it only inflates the popup content and prepares the sound player and
     * settings for later showPopUp and tap handling.
     */
    public MyImage(Context context,String njeriu){
        this.njeriu = null;

        this.context = context;
        this.njeriu = njeriu;
        clickbutton = MediaPlayer.create(context, R.raw.clickbutton);

        settingsShared = context.getSharedPreferences("settings_shared", Context.MODE_PRIVATE);

        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent, so every popup this object shows reuses the same button
        // views.
        container = (ViewGroup) inflater.inflate(R.layout.zgjidh_nivelin_myimage, null);

    }

    /**
     * The scroll view serves only as the anchor that showPopUp needs to attach the window; centre
     * gravity with zero offsets places the popup in the middle of the window.
     */
    public void showPopUp(ScrollView scrollKafsha){



        button3Columns = container.findViewById(R.id.zgjidh3kolona);
        button4Columns = container.findViewById(R.id.zgjidh4kolona);
        button5Columns = container.findViewById(R.id.zgjidh5kolona);
        button6Columns = container.findViewById(R.id.zgjidh6kolona);
        button7Columns = container.findViewById(R.id.zgjidh7kolona);

        // MATCH_PARENT in both directions makes the popup cover the whole window, and the final
        // true makes it focusable so it can take input focus.
        popUpWindow = new PopupWindow(container, LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT, true);
        popUpWindow.showAtLocation(scrollKafsha, Gravity.CENTER,0,0);

        // Listeners are attached after the buttons are looked up above; calling this earlier would
        // leave the button fields null.
        setButtonsListeners();
    }

    private void setButtonsListeners() {
        button3Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click plays only when "sound_on" is stored as false or is missing, because
                // the default passed here is false.
                if(!settingsShared.getBoolean("sound_on", false)) {
                    try{
                        clickbutton.start();
                        // After one playback the finished player is released and a fresh one is
                        // created, so the next tap starts a player that is ready to play.
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                                clickbutton = MediaPlayer.create(context, R.raw.clickbutton);
                            }
                        });


                    }catch (Exception e){
                        // A failure while playing the sound is only printed, so the popup is still
                        // dismissed and the activity still starts.
                        e.printStackTrace();
                    }
                }


                // A 3-column grid has 3 × 3 = 9 cells, one resource name per cell.
                imagePieces = new String[9];

                // The counter runs from 1 to the array length and writes to i - 1, so for this
                // grid the names run "njeriu31" to "njeriu39" in slots 0 to 8.
                for (int i = 1; i <= imagePieces.length; i++) {
                    imagePieces[i - 1] = "njeriu3" + i;
                }

                popUpWindow.dismiss();

                // The same three extras go to every grid activity; only the target class and the
                // number and prefix of the names change between buttons.
                Intent i = new Intent(context, DisplayImage3Kolona.class);
                i.putExtra("KAFSHET", imagePieces);
                i.putExtra("KAFSHA",njeriu);
                i.putExtra("NJERI",true);
                context.startActivity(i);

            }
        });

        button4Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!settingsShared.getBoolean("sound_on", false)) {

                    try{
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                                clickbutton = MediaPlayer.create(context, R.raw.clickbutton);
                            }
                        });


                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // For 4 columns, 16 names from "njeriu41" to "njeriu416"; there is no padding, so
                // the eleventh piece is "njeriu411".
                imagePieces = new String[16];

                for (int i = 1; i <= imagePieces.length; i++) {
                    imagePieces[i - 1] = "njeriu4" + i;
                }

                popUpWindow.dismiss();


                Intent i = new Intent(context, DisplayImage4Kolona.class);
                i.putExtra("KAFSHET", imagePieces);
                i.putExtra("KAFSHA",njeriu);
                i.putExtra("NJERI",true);
                context.startActivity(i);
            }
        });


        button5Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!settingsShared.getBoolean("sound_on", false)) {

                    try {
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                                clickbutton = MediaPlayer.create(context, R.raw.clickbutton);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Here the popup is dismissed before the names are built; the order has no effect
                // because neither step reads the other's result.
                popUpWindow.dismiss();

                // 5 × 5 = 25 names, "njeriu51" to "njeriu525".
                imagePieces = new String[25];

                for (int i = 1; i <= imagePieces.length; i++) {
                    imagePieces[i-1] = "njeriu5" + i;
                }

                Intent i = new Intent(context, DisplayImage5Kolona.class);
                i.putExtra("KAFSHET",imagePieces);
                i.putExtra("KAFSHA",njeriu);
                i.putExtra("NJERI",true);
                context.startActivity(i);

            }
        });



        button6Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!settingsShared.getBoolean("sound_on", false)) {

                    try{
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                                clickbutton = MediaPlayer.create(context, R.raw.clickbutton);
                            }
                        });


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }



                popUpWindow.dismiss();


                // 6 × 6 = 36 names, "njeriu61" to "njeriu636".
                imagePieces = new String[36];
                for (int i = 1; i <= imagePieces.length; i++) {
                    imagePieces[i - 1] = "njeriu6" + i;
                }

                Intent i = new Intent(context, DisplayImage6Kolona.class);
                i.putExtra("KAFSHET", imagePieces);
                i.putExtra("KAFSHA", njeriu);
                i.putExtra("NJERI",true);
                context.startActivity(i);
            }
        });

        button7Columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!settingsShared.getBoolean("sound_on", false)) {

                    try{
                        clickbutton.start();
                        clickbutton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                                clickbutton = MediaPlayer.create(context, R.raw.clickbutton);
                            }
                        });


                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                popUpWindow.dismiss();

                // 7 × 7 = 49 names, "njeriu71" to "njeriu749", the largest grid offered.
                imagePieces = new String[49];

                for (int i = 1; i <= imagePieces.length; i++) {
                    imagePieces[i - 1] = "njeriu7" + i;
                }

                Intent i = new Intent(context, DisplayImage7Kolona.class);
                i.putExtra("KAFSHET", imagePieces);
                i.putExtra("KAFSHA",njeriu);
                i.putExtra("NJERI",true);
                context.startActivity(i);

            }
        });
    }
}
