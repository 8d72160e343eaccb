/*
 * Turns the configured audio stream's level into a fraction of its maximum and hands it to a
 * listener when a system settings change alters it. start registers for every change under
 * Settings.System and reports once straight away. onChange recomputes the level and passes on only
 * values that differ from the last one sent, and stop unregisters.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/** Watches the system settings and reports the stream's volume (0..1) whenever it changes. */
public class VolumeObserver extends ContentObserver {
    public final Context context;
    public final ObserverConfig config;
    public final VolumeChangeListener listener;
    public final AudioManager audioManager;
    /**
     * -1 lies outside the 0..1 range that currentVolume returns, so the first onChange always
     * reports.
     */
    public float lastVolume = -1f;

    public VolumeObserver(Handler handler, Context context, ObserverConfig config, VolumeChangeListener listener) {
        super(handler);
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public float currentVolume() {
        int max = audioManager.getStreamMaxVolume(config.streamType);
        // For example, 7 of 15 gives about 0.467; a max of 0 or less gives 0 instead of dividing
        // by zero.
        return max <= 0 ? 0f : audioManager.getStreamVolume(config.streamType) / (float) max;
    }

    /** Reports the volume at once, then on every change. */
    public void start() {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        onChange(false);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        float volume = currentVolume();
        if (volume != lastVolume) {
            lastVolume = volume;
            listener.onVolumeChanged(volume);
        }
    }
}
