package com.solretor.beginnerilocano;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, with Robolectric as the host: Op on a fresh copy of the
 * shipped database, then each screen that the app itself starts, printing what each one shows.
 * Not part of the default test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // A launcher intent that names Op, as a home screen sends it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), Op.class.getName());
        Class<? extends Activity> screen = Op.class;
        // Runs until a screen starts no other; a chain that always starts another screen never
        // ends.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // After 1000 ms the splash shows its count text; the further 2000 ms pass the 1900 ms
            // before it starts the next screen.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
            print(activity);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // Needs an intent that names its class, as getComponent() is null for one that
                // does not; a class that is not an Activity throws.
                screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
    }

    private static void print(Activity activity) {
        ActionBar bar = activity.getActionBar();
        System.out.println("== " + activity.getClass().getSimpleName()
                + (bar != null ? " | " + bar.getTitle() : ""));
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Prints only visible text views with text, so hidden or empty ones stay out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Depth first over the whole tree, from the decor view down.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
