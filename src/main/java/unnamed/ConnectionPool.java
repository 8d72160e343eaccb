/*
 * Keeps one shared PooledHandle in a static field and hands out duplicates of it. acquire returns
 * a copy of the cached handle with timestamp 0 while that handle is not released; otherwise it
 * creates a new PooledHandle(3), stamps it with the current time, caches it and returns a copy.
 * release releases the cached handle but keeps the reference, so the following acquire replaces
 * it. Both methods lock the instance they are called on.
 */
package unnamed;

public final class ConnectionPool
{
    public static PooledHandle cachedHandle;
    public static final ConnectionPool INSTANCE = new ConnectionPool();

    public final synchronized PooledHandle acquire()
    {
        PooledHandle conn;
        if (cachedHandle != null) {
            ReleasableHandle handle = cachedHandle;
            Checks.checkNotNull(handle);
            if (!handle.isReleased()) {
                PooledHandle cached = cachedHandle;
                Checks.checkNotNull(cached);
                conn = cached.duplicate();
                conn.setTimestamp(0L);
                return conn;
            }
        }
        PooledHandle created = new PooledHandle(3);
        created.setTimestamp(TimeSource.currentTime());
        cachedHandle = created;
        Checks.checkNotNull(created);
        conn = created.duplicate();
        return conn;
    }

    public final synchronized boolean release()
    {
        if (cachedHandle != null) {
            ReleasableHandle handle = cachedHandle;
            Checks.checkNotNull(handle);
            handle.release();
        }
        // Returns true even when nothing was cached.
        return true;
    }
}
