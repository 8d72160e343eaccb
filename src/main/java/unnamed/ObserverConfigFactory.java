package unnamed;

import android.media.AudioManager;

public class ObserverConfigFactory {
    /** Follows the media (music) stream. */
    public ObserverConfig create() {
        return new ObserverConfig(AudioManager.STREAM_MUSIC);
    }
}
