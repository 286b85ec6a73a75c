package com.music.manager.one;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Test helpers: the game's preferences, and the screen that another screen opened. */
final class App {

    /**
     * Every test and screen reads this one preferences file, so values written here are what the
     * activities see.
     */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A player who chose a language and went through the tutorial. */
    static SharedPreferences.Editor player(String lang) {
        // Both keys are set, so MainActivity opens the game instead of Lang or the tutorial, as
        // the other tests show.
        return settings().edit().putString("lang", lang).putBoolean("noob", false);
    }

    /** Starts the screen that from opened last, as Android would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails with the opener's name here, instead of a NullPointerException on the next line,
        // when nothing was started.
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent keeps its extras for the new screen. setup() runs it through create,
        // start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the game of a player (English, tutorial done) whose saved game holds these key, value pairs. */
    static MainActivity game(Object... keyValue) {
        SharedPreferences.Editor editor = player("en");
        // keyValue alternates String key and value. An odd length throws
        // ArrayIndexOutOfBoundsException, and any value but an Integer is cast to String.
        for (int i = 0; i < keyValue.length; i += 2) {
            if (keyValue[i + 1] instanceof Integer) {
                editor.putInt((String) keyValue[i], (Integer) keyValue[i + 1]);
            } else {
                editor.putString((String) keyValue[i], (String) keyValue[i + 1]);
            }
        }
        // commit writes at once, so MainActivity finds the values when setup runs.
        editor.commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The last dialog shown that holds text in its title, message or buttons; null if none. */
    static Dialog dialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog, so a later dialog with the same text wins over an older
        // one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (StartApp.texts(shown.get(i).getWindow().getDecorView()).contains(text)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps one of the dialog's buttons (DialogInterface.BUTTON_*). */
    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Runs the work the click posted, such as the next dialog, so the caller sees its effects
        // at once.
        ShadowLooper.idleMainLooper();
    }
}
