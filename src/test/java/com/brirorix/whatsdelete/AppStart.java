/*
 * The launcher activity is taken from the package manager's launch intent. After that activity is
 * built, the main looper runs for the configured UI delay, and the test follows the next activity
 * the first one started. It prints the fragment held in fragment_container and the visible text of
 * both screens. Nothing is asserted, so a missing intent, activity or fragment shows up only as a
 * NullPointerException.
 */
package com.brirorix.whatsdelete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkManagerInitializer;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does, in Robolectric, and prints the screen MainActivity shows:
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // WorkManager's initializer provider is created by hand under the given authority, so
        // WorkManager is set up before any activity is built.
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.ablaze.whatsdelete.workmanager-init");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved from the intent's component name, so the test follows whichever
        // activity the manifest marks as the launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher: " + launcher.getSimpleName() + " shows " + texts(splash.getWindow().getDecorView()));
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(Constants.uiDelayMs));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> mainClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(mainClass, next).setup().get();
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println(mainClass.getSimpleName() + " shows " + screen.getClass().getSimpleName()
                + ": " + texts(main.getWindow().getDecorView()));
    }

    /**
     * Walks the views depth first and collects the text of each shown TextView in layout order.
     * Buttons count too, because they extend TextView. For example, a group holding a title "Home"
     * and a hidden label gives "[Home] ".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
