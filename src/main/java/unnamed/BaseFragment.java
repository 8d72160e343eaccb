package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is the layout named by getLayoutId (or getLayoutRes).
 */
public class BaseFragment extends Fragment {

    private ComponentPresenter analytics;

    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Records this fragment's clicks in the analytics log.
     */
    public ComponentPresenter getAnalytics() {
        if (analytics == null) {
            analytics = new ComponentPresenter(requireContext());
        }
        return analytics;
    }
}
