/*
 * Plays a looping background track as a started, unbound service. The player is built once in
 * onCreate. Each start request reads the "music_on" flag from the "settings_shared" preferences
 * and starts playback only when that flag is false. onDestroy stops and releases the player, so
 * callers silence the music by stopping the service.
 */
package com.example.valon.puzzlegame;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundSoundService extends Service {
    private static final String TAG = null;
    MediaPlayer music;
    int length;
    SharedPreferences settingsShared;

    public BackgroundSoundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; activities control this service only through startService and
        // stopService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        music = MediaPlayer.create(this,R.raw.game_music);
        music.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        settingsShared = this.getSharedPreferences("settings_shared", Context.MODE_PRIVATE);
        // "music_on" set to true means the player turned music off
        if(!settingsShared.getBoolean("music_on",false))
            music.start();
        return START_STICKY_COMPATIBILITY;
    }

    public void pauseMusic()
    {
        if(music.isPlaying())
        {
            // Keeps the playback position so resumeMusic can seek back to it.
            length=music.getCurrentPosition();
            music.stop();
        }
    }

    public void resumeMusic()
    {
        music.seekTo(length);
        music.start();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {

    }


    @Override
    public void onDestroy() {
        music.stop();
        music.release();
    }

    @Override
    public void onLowMemory() {

    }
}
