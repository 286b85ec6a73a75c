package com.music.manager.one;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): Android hosts the app, here Robolectric does. Takes the launcher activity from the
 * manifest, starts it, and prints the texts of the screen that comes up, following each screen it opens.
 * Left out of the plain test run; run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest. If there is none it is null and the loop
        // never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // A screen that finishes during setup only forwards, so the walk follows what it
            // opened. A screen that stays open ends the walk.
            intent = activity.isFinishing() ? Shadows.shadowOf(activity).getNextStartedActivity() : null;
            if (intent != null) {
                System.out.println("== " + screen.getSimpleName() + " opens " + intent.getComponent().getShortClassName());
                continue;
            }
            System.out.println("== " + screen.getSimpleName());
            System.out.println(texts(activity.getWindow().getDecorView()));
            // Only the newest dialog is printed, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog\n" + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    /** The texts of every visible TextView (buttons too) under view, one a line. */
    static String texts(View view) {
        // A view that is not visible is skipped, and so are all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView counts as a leaf. Buttons are TextViews, so their labels are included, and
        // empty text adds no line.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder all = new StringBuilder();
        // Views that are neither text nor groups add nothing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
