/*
 * Keeps the screen's components in a list and passes the activity's callbacks to each one, in the
 * order they were added. Creation runs in two passes. A back press stops at the first component
 * that takes it. The menu result combines the activity's answer with every component's answer. On
 * destroy, each component is destroyed and then released. A component added after onCreate misses
 * both creation passes, so subclasses such as WCCActivity add theirs in their constructor.
 */
package com.garratia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseComponent;

/**
 * Activity host: each screen adds its components in its constructor, and the host forwards its
 * lifecycle, back presses, menu and new intents to them in order.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Insertion order is the dispatch order for every callback below, and the list keeps
     * duplicates, so a component added twice is called twice.
     */
    private final List<BaseComponent> components = new ArrayList<>();

    public void addComponent(BaseComponent component) {
        components.add(component);
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every component's onCreate runs before any onViewCreated. With components A and B the
        // calls are A.onCreate, B.onCreate, A.onViewCreated, B.onViewCreated.
        for (BaseComponent component : components) {
            component.onCreate(savedInstanceState);
        }
        for (BaseComponent component : components) {
            component.onViewCreated(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BaseComponent component : components) {
            component.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseComponent component : components) {
            component.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity's own onDestroy has already run. Each component then gets onDestroy,
        // followed straight away by release, before the next component is touched.
        for (BaseComponent component : components) {
            component.onDestroy();
            component.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The first component that returns true consumes the press and later components are not
        // asked. The activity's default back handling runs only when none returns true.
        for (BaseComponent component : components) {
            if (component.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        // The non-short-circuit |= still calls each component after show has become true, so every
        // component gets to add its items.
        for (BaseComponent component : components) {
            show |= component.onCreateOptionsMenu(menu);
        }
        return show;
    }

    /**
     * The up arrow goes back like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BaseComponent component : components) {
            component.onNewIntent(intent);
        }
    }
}
