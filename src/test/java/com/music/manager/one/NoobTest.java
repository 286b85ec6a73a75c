/*
 * Walks the tutorial on the Noob screen and checks where it leads. On a first start it ends in the
 * game and marks the tutorial done. When replayed from Setting, its settings button, back button
 * and last dialog lead to Setting or Help.
 */
package com.music.manager.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoobTest {

    /** Runs the tutorial from its first dialog to its last, one enabled button at a time, and taps last. */
    static void walk(Noob noob, int last) {
        // The two opening dialogs are answered first, before the first step's button is checked.
        App.press(App.dialog("Welcome to Music Manager"), DialogInterface.BUTTON_POSITIVE);
        App.press(App.dialog("Every action takes a day."), DialogInterface.BUTTON_POSITIVE);
        Button[] steps = {noob.song, noob.repa, noob.reklama, noob.relax, noob.concert, noob.party, noob.instrum,
                noob.album, noob.street};
        // At each step the help text names the step's button and only that button is enabled;
        // tapping it shows a dialog, closed with its positive button before the next step.
        for (Button step : steps) {
            assertEquals("Tap \"" + step.getText() + "\"", noob.help_msg.getText().toString());
            for (Button button : steps) {
                assertEquals(step.getText() + ", " + button.getText(), button == step, button.isEnabled());
            }
            step.performClick();
            App.press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        App.press(App.dialog("The more money, the more a concert needs"), DialogInterface.BUTTON_POSITIVE);
        App.press(App.dialog("If motivation or friends stay under 10"), DialogInterface.BUTTON_POSITIVE);
        // The button pressed on the last dialog decides the next screen: the first test passes
        // positive, the second neutral.
        App.press(App.dialog("All set"), last);
    }

    @Test
    public void theFirstGameRunsTheTutorialOnceThroughToTheGame() throws Exception {
        Lang lang = (Lang) App.next(Robolectric.buildActivity(MainActivity.class).setup().get());
        lang.eng.performClick();
        Noob noob = (Noob) App.next(App.next(lang));
        // On a first run the settings button is hidden and back does nothing.
        assertEquals(View.INVISIBLE, noob.btn_setting.getVisibility());
        noob.onBackPressed();
        assertFalse(noob.isFinishing());

        walk(noob, DialogInterface.BUTTON_POSITIVE);
        MainActivity main = (MainActivity) App.next(noob);
        assertFalse(main.isFinishing());
        assertFalse(App.settings().getBoolean("noob", true));
        // A fresh MainActivity now stays open instead of redirecting, since the tutorial flag is
        // stored as done.
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theTutorialReplayedFromSettingLeadsBackToItAndToHelp() throws Exception {
        MainActivity main = App.game();
        main.btn_setting.performClick();
        Setting setting = (Setting) App.next(main);
        setting.noob.performClick();
        Noob noob = (Noob) App.next(setting);
        assertEquals(View.VISIBLE, noob.btn_setting.getVisibility());
        noob.btn_setting.performClick();
        assertTrue(App.next(noob) instanceof Setting);

        // This Noob is built directly, with the saved game from App.game still in place, and back
        // from it opens Setting.
        noob = Robolectric.buildActivity(Noob.class).setup().get();
        noob.onBackPressed();
        assertTrue(App.next(noob) instanceof Setting);

        noob = Robolectric.buildActivity(Noob.class).setup().get();
        walk(noob, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(App.next(noob) instanceof Help);
    }
}
