package com.music.manager.one;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helpers: the game's preferences, and the screen that another screen opened. */
final class App {

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A player who chose a language and went through the tutorial. */
    static SharedPreferences.Editor player(String lang) {
        return settings().edit().putString("lang", lang).putBoolean("noob", false);
    }

    /** Starts the screen that from opened last, as Android would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
