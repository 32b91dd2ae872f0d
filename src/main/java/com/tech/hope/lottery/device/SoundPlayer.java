/*
 * Plays one short notification sound through a SoundPool, shared as a single instance built on the
 * application context. load rereads the isVolBetting preference and creates the pool only if none
 * exists. play needs a pool, a nonzero sound id and that preference on. release frees the pool, so
 * a later load can rebuild it.
 */
package com.tech.hope.lottery.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

@SuppressLint("StaticFieldLeak")
public class SoundPlayer {
    private static SoundPlayer instance;
    private Context context;
    private int soundId;
    private SoundPool soundPool;
    private boolean soundEnabled = false;
    
    public SoundPlayer(Context context) {
        this.context = context;
        load();
    }
    
    public static SoundPlayer getInstance(final Context context) {
        if (instance == null)
            synchronized (SoundPlayer.class) {
                if (instance == null)
                    instance = new SoundPlayer(context.getApplicationContext());
            }
        return instance;
    }

    public void play() {
        if (soundPool != null && soundId != 0 && soundEnabled && context != null) {
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Volume is the notification stream's current level over its maximum, used for both
            // channels; level 5 of 7 gives about 0.71.
            float log = (float) mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION) /
                    (float) mgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            soundPool.play(soundId, log, log, 1, 0, 1.0f);
        }
    }

    public void release() {
        if (soundPool != null && soundId != 0) {
            soundPool.unload(soundId);
            soundPool.release();
            soundPool = null;
        }
    }

    @SuppressWarnings("deprecation")
    public void load() {
        soundEnabled = AppPreferences.getInstance().isVolBetting();
        if (soundPool == null && context != null) {
            // One stream at most, so a new play can stop a sound that is still playing.
            soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
            soundId = soundPool.load(context, R.raw.volumn, 1);
        }
    }
    
}
