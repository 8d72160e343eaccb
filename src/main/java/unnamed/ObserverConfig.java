package unnamed;

/** Which audio stream a VolumeObserver follows. */
public class ObserverConfig {
    public final int streamType;

    public ObserverConfig(int streamType) {
        this.streamType = streamType;
    }
}
