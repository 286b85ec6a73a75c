/*
 * Checks that the language picked on the Lang screen is used by the tutorial and by the game, and
 * that back on Lang is ignored until a language is saved, after which it opens Setting.
 */
package com.music.manager.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LangTest {

    @Test
    public void theChosenLanguageIsSpokenByTheGame() throws Exception {
        int[] buttons = {R.id.ru, R.id.eng};
        String[] tutorial = {"Нажмите «Написать песню»", "Tap \"Write a song\""};
        String[] date = {"Год 0, месяц 0, день 0", "Year 0, month 0, day 0"};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the preferences makes MainActivity treat this as a first start and open
            // Lang, for each language in turn.
            App.settings().edit().clear().commit();
            Lang lang = (Lang) App.next(Robolectric.buildActivity(MainActivity.class).setup().get());
            ((Button) lang.findViewById(buttons[i])).performClick();
            // Lang opens one more screen before the tutorial, hence the two steps.
            Noob noob = (Noob) App.next(App.next(lang));
            assertEquals(tutorial[i], noob.help_msg.getText().toString());

            // With the tutorial marked done, MainActivity opens the game itself, and its date
            // shows in the chosen language.
            App.settings().edit().putBoolean("noob", false).commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(date[i], main.txt_date.getText().toString());
        }
    }

    @Test
    public void backOnLangLeadsToSettingOnceALanguageIsStored() throws Exception {
        Lang lang = Robolectric.buildActivity(Lang.class).setup().get();
        // No language is stored yet, so back neither finishes Lang nor starts another screen.
        lang.onBackPressed();
        assertFalse(lang.isFinishing());
        assertNull(Shadows.shadowOf(lang).getNextStartedActivity());

        App.player("en").commit();
        lang = Robolectric.buildActivity(Lang.class).setup().get();
        lang.onBackPressed();
        Setting setting = (Setting) App.next(lang);
        setting.lang.performClick();
        assertTrue(App.next(setting) instanceof Lang);
    }
}
