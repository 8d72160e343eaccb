/*
 * Builds a new Presenter on each call, passing all four arguments straight to its constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class PresenterFactory
{
    public Presenter create(Handler uiHandler, Context context, PresenterConfig config, PresenterView view)
    {
        return new Presenter(uiHandler, context, config, view);
    }
}
