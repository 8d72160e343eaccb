package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog showing one layout; subclasses look up and wire its views in onInitView.
 */
public class BaseDialog extends Dialog {

    private final int layoutResId;

    public BaseDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        onInitView();
    }

    public void onInitView() {
    }

    /**
     * Shows the dialog unless the activity is already closing.
     */
    public void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        show();
    }
}
