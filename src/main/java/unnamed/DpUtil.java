/*
 * Converts dp to whole pixels by display density, rounded: 10 dp at 2.75 gives 28.
 */
package unnamed;

import android.content.Context;

public final class DpUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
