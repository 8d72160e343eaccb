/*
 * Callback for a float volume; VolumeObserver passes fractions from 0 to 1.
 */
package unnamed;

public interface VolumeChangeListener {
    void onVolumeChanged(float volume);
}
