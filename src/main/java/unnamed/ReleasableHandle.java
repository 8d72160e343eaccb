package unnamed;

public interface ReleasableHandle {
    boolean isReleased();

    void release();
}
