/*
 * Lazily created singleton that links device volume and app foreground state to the registered
 * sessions and the view tracker. init creates the volume observer with this object as its listener
 * and must run before onStart or onStop, which both call that observer; onStart also registers for
 * foreground changes and starts the monitor and tracker, and onStop stops all three.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Forwards device volume changes to all registered sessions and follows the
 * foreground state of the app.
 */
public class SessionController implements VolumeChangeListener, ForegroundMonitor.Listener {

    public final VolumeObserverFactory factory;
    public final ObserverConfigFactory configProvider;

    public SessionRegistry sessionManager;
    public VolumeObserver controller;

    public float volume = 0.f;

    public static SessionController instance;

    /**
     * Creates the instance with fresh factories on the first call and returns that same one
     * afterwards.
     */
    public static SessionController getInstance() {
        if (instance == null) {
            final ObserverConfigFactory configProvider = new ObserverConfigFactory();
            final VolumeObserverFactory factoryProvider = new VolumeObserverFactory();
            instance = new SessionController(factoryProvider, configProvider);
        }
        return instance;
    }

    public SessionController(VolumeObserverFactory factory, ObserverConfigFactory configProvider) {
        this.factory = factory;
        this.configProvider = configProvider;
    }

    @Override
    public void onVolumeChanged(float newVolume) {
        // Stored before the fan-out, so getVolume already reports the new value while sessions are
        // notified.
        volume = newVolume;
        for (Session s : getSessionManager().getSessions()) {
            s.getPublisher().publishVolume(newVolume);
        }
    }

    /**
     * Resumes tracking in the foreground and pauses it in the background.
     */
    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground)
            ViewTracker.getInstance().start();
        else
            ViewTracker.getInstance().pause();
    }

    public void init(Context context) {
        final ObserverConfig config = configProvider.create();
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        this.controller = factory.create(new Handler(), context, config, this);
    }

    public void onStart() {
        ForegroundMonitor.getInstance().setListener(this);
        ForegroundMonitor.getInstance().start();
        ViewTracker.getInstance().start();
        controller.start();
    }

    public void onStop() {
        // onStop stops the tracker instead of pausing it and leaves this object set as the
        // monitor's listener.
        ViewTracker.getInstance().stop();
        ForegroundMonitor.getInstance().stop();
        controller.stop();
    }

    public float getVolume() {
        return volume;
    }

    public final SessionRegistry getSessionManager() {
        if (sessionManager == null) {
            sessionManager = SessionRegistry.getInstance();
        }
        return sessionManager;
    }
}
