package unnamed;

/** One ad session; its publisher hands the device volume on. */
public class Session {

    /** Keeps the last volume published and passes it to the session's listener. */
    public static class Publisher {
        public float volume;
        public VolumeChangeListener listener;

        public void publishVolume(float volume) {
            this.volume = volume;
            if (listener != null) {
                listener.onVolumeChanged(volume);
            }
        }
    }

    public final Publisher publisher = new Publisher();

    public Publisher getPublisher() {
        return publisher;
    }
}
