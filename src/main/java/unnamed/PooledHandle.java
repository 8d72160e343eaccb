/*
 * Wraps a type code with a released flag held in a separate State object. A release on any handle
 * or its duplicates is then seen by all of them.
 */
package unnamed;

/** A handle of the given type; duplicates share its released state but keep their own timestamp. */
public class PooledHandle implements ReleasableHandle {

    public static final class State {
        /**
         * Volatile, so a release on one thread is seen by isReleased on another.
         */
        public volatile boolean released;
    }

    public final int type;
    public final State state;
    public long timestamp;

    public PooledHandle(int type) {
        this(type, new State());
    }

    public PooledHandle(int type, State state) {
        this.type = type;
        this.state = state;
    }

    public PooledHandle duplicate() {
        PooledHandle copy = new PooledHandle(type, state);
        copy.timestamp = timestamp;
        return copy;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean isReleased() {
        return state.released;
    }

    @Override
    public void release() {
        state.released = true;
    }
}
