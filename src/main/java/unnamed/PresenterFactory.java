package unnamed;

import android.content.Context;
import android.os.Handler;

public class PresenterFactory
{
    /**
     * Builds a Presenter from the arguments unchanged; using an instance lets callers substitute
     * the factory.
     */
    public Presenter create(Handler mUiHandler, Context context, PresenterConfig mPlayerConfig, PresenterView mView)
    {
        return new Presenter(mUiHandler, context, mPlayerConfig, mView);
    }
}
