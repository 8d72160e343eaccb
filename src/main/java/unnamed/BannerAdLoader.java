/*
 * Keeps a list of the MAX banner views placed for each activity. A new banner in a container first
 * destroys the earlier one recorded there, and destroy(activity) detaches and destroys all of that
 * activity's banners. loadBanner builds the view at full width and 50 dp tall, makes it the
 * container's only child, records it and then starts loading.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Puts a MAX banner into a container, replacing the one there; destroy drops a screen's banners. */
public class BannerAdLoader {
    /**
     * Weak keys let an activity that nothing else references drop out of the map together with its
     * list.
     */
    public static final Map<Activity, List<MaxAdView>> banners = new WeakHashMap<>();

    public void loadBanner(Activity activity, FrameLayout container, String adUnitId, int colorResId,
                           MaxAdViewAdListener listener) {
        if (container == null) {
            return;
        }
        List<MaxAdView> views = banners.get(activity);
        if (views == null) {
            views = new ArrayList<>();
            banners.put(activity, views);
        }
        // Walks backward so that removing by index does not skip the next entry; only banners
        // whose parent is this same container are destroyed.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getParent() == container) {
                views.remove(i).destroy();
            }
        }
        MaxAdView adView = new MaxAdView(adUnitId, activity);
        adView.setListener(listener);
        adView.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DpUtil.dpToPx(activity, 50)));
        container.removeAllViews();
        container.addView(adView);
        views.add(adView);
        adView.loadAd();
    }

    public static void destroy(Activity activity) {
        // The entry is removed before the views are destroyed, so a second call for the same
        // activity returns at once.
        List<MaxAdView> views = banners.remove(activity);
        if (views == null) {
            return;
        }
        for (MaxAdView view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
    }
}
