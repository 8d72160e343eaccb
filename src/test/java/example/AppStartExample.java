/*
 * Example run that walks the splash through to the next screen and prints the texts of each
 * visible screen. start builds the splash and taps Start, then grants whatever was requested both
 * in the shadow and through onRequestPermissionsResult. It then idles the looper and builds the
 * activity that was started next. print walks the decor view tree depth first and prints each
 * non-empty TextView text.
 */
package example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easy.cleaner.file.tools.R;
import com.garratia.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher activity in its host, taps Start and follows the app to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        System.out.println("> tap Start");
        splash.findViewById(R.id.startButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The grant step is skipped when the tap asked for no permission.
        if (asked != null) {
            int[] granted = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Granting in the shadow as well keeps later permission checks consistent with the
            // granted result passed to the splash.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // classOf turns the component's class name into the activity class to build, and the
        // started intent itself is passed so the extras reach it.
        Activity main = Robolectric.buildActivity(next.getComponent() == null ? null : classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(main);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The unchecked cast relies on the named class extending Activity. A missing class is
            // rethrown as IllegalStateException, so the run fails with the original cause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible stops the walk for its whole subtree, so texts under hidden
        // parents are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
