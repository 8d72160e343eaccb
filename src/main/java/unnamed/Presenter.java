package unnamed;

import android.content.Context;
import android.os.Handler;

/** Joins a view with its configuration and the UI thread's handler. */
public class Presenter {
    public final Handler uiHandler;
    public final Context context;
    public final PresenterConfig config;
    public final PresenterView view;

    public Presenter(Handler uiHandler, Context context, PresenterConfig config, PresenterView view) {
        this.uiHandler = uiHandler;
        this.context = context;
        this.config = config;
        this.view = view;
    }
}
