package unnamed;

/** One ad session; its publisher hands the device volume on. */
public class Session {

    /** Keeps the last volume published. */
    public static class Publisher {
        public float volume;

        public void publishVolume(float volume) {
            this.volume = volume;
        }
    }

    public final Publisher publisher = new Publisher();

    public Publisher getPublisher() {
        return publisher;
    }
}
