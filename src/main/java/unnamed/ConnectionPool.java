package unnamed;

public final class ConnectionPool
{
    public static PooledHandle cachedHandle;
    public static final ConnectionPool INSTANCE = new ConnectionPool();

    /**
     * Never hands out the cached handle itself, only a duplicate of it.
     */
    public final synchronized PooledHandle acquire()
    {
        PooledHandle conn;
        if (cachedHandle != null) {
            ReleasableHandle handle = cachedHandle;
            Checks.checkNotNull(handle);
            if (!handle.isReleased()) {
                PooledHandle conn2 = cachedHandle;
                Checks.checkNotNull(conn2);
                // Reused duplicates get timestamp 0. Only a newly created handle carries the
                // current time.
                conn = conn2.duplicate();
                conn.setTimestamp(0L);
                return conn;
            }
        }
        PooledHandle handle2 = new PooledHandle(3);
        handle2.setTimestamp(TimeSource.currentTime());
        cachedHandle = handle2;
        Checks.checkNotNull(handle2);
        conn = handle2.duplicate();
        return conn;
    }

    /**
     * Releases the cached handle but keeps the reference, so the next acquire sees it released and
     * creates a new one. Always returns true.
     */
    public final synchronized boolean release()
    {
        if (cachedHandle != null) {
            ReleasableHandle handle = cachedHandle;
            Checks.checkNotNull(handle);
            handle.release();
        }
        return true;
    }
}
