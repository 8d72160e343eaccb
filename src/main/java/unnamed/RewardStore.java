package unnamed;

import android.content.Context;

/** Whether the user earned the reward of a rewarded ad, kept in SharedPreferences. */
public final class RewardStore {

    public static void setRewarded(Context context, boolean rewarded) {
        context.getSharedPreferences("reward", Context.MODE_PRIVATE).edit().putBoolean("rewarded", rewarded).apply();
    }

    public static boolean isRewarded(Context context) {
        return context.getSharedPreferences("reward", Context.MODE_PRIVATE).getBoolean("rewarded", false);
    }
}
