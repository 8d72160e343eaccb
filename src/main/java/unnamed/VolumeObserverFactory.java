/*
 * Builds a new VolumeObserver on each create call, passing the four arguments straight through.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    public VolumeObserver create(Handler handler, Context context, ObserverConfig config, VolumeChangeListener listener) {
        return new VolumeObserver(handler, context, config, listener);
    }
}
