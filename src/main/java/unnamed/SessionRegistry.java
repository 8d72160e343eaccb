package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The sessions that are open. */
public class SessionRegistry {
    public static SessionRegistry instance;

    public final List<Session> sessions = new ArrayList<>();

    public static SessionRegistry getInstance() {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        return instance;
    }

    /** A copy, so sessions may open or close while one iterates. */
    public synchronized List<Session> getSessions() {
        return new ArrayList<>(sessions);
    }
}
