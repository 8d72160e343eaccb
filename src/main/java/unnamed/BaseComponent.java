package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.garratia.base.BaseActivity;

/**
 * One piece of a screen: the host activity forwards its lifecycle here, and the component reaches
 * the activity, its intent, window, content view, action bar and fragment manager through it.
 */
public class BaseComponent {

    private final BaseActivity host;
    private View contentView;
    private ComponentPresenter presenter;
    private boolean released;

    public BaseComponent(BaseActivity host) {
        this.host = host;
    }

    public BaseActivity getActivity() {
        return host;
    }

    public BaseActivity hostActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context getAppContext() {
        return host.getApplicationContext();
    }

    public Intent getIntent() {
        return host.getIntent();
    }

    public Intent hostIntent() {
        return getIntent();
    }

    public Window getWindow() {
        return host.getWindow();
    }

    public Window hostWindow() {
        return getWindow();
    }

    public FragmentManager getSupportFragmentManager() {
        return host.getSupportFragmentManager();
    }

    public ActionBar getSupportActionBar() {
        return host.getSupportActionBar();
    }

    public ActionBar getActionBar() {
        return getSupportActionBar();
    }

    public Toolbar getToolbar() {
        View view = host.findViewById(com.easy.cleaner.file.tools.R.id.toolbar);
        return view instanceof Toolbar ? (Toolbar) view : null;
    }

    /**
     * Sets the screen's layout; a Toolbar with id toolbar becomes the action bar when the window
     * has none.
     */
    public void setContentView(int layoutResId) {
        host.setContentView(layoutResId);
        ViewGroup content = host.findViewById(android.R.id.content);
        contentView = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        Toolbar toolbar = getToolbar();
        if (toolbar != null && host.getSupportActionBar() == null) {
            host.setSupportActionBar(toolbar);
        }
    }

    public void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    public void setLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    public void setTitleText(CharSequence title) {
        host.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * The root of the layout set through setContentView, or null before it.
     */
    public View getContentView() {
        return contentView;
    }

    public View contentView() {
        return getContentView();
    }

    public View getContainerView() {
        return getContentView();
    }

    public View getRootView() {
        return getContentView();
    }

    public View rootView() {
        return getContentView();
    }

    public View getView() {
        return getContentView();
    }

    public <T extends View> T findViewById(int id) {
        return host.findViewById(id);
    }

    public void finish() {
        host.finish();
    }

    public void finishHost() {
        finish();
    }

    /**
     * Reloads the screen: the host is recreated, so its components are built and created anew.
     */
    public void refresh() {
        host.recreate();
    }

    /**
     * Frees what the component holds (its ads) once; the host also calls it on destroy.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        releaseAd();
    }

    public void releaseResources() {
        release();
    }

    public void releaseAd() {
    }

    public ComponentPresenter createPresenter() {
        return new ComponentPresenter(host);
    }

    public void bindPresenter(ComponentPresenter presenter) {
        this.presenter = presenter;
    }

    public ComponentPresenter presenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    public ComponentPresenter getNavigator() {
        return presenter();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * @return true when the component consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }
}
