/*
 * Checks the links between screens. A first start with empty preferences sends MainActivity to
 * Lang. Each Setting button finishes Setting and opens its screen, and back from Setting or
 * Records goes one step up. Help shows the help text and returns to the game.
 */
package com.music.manager.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void firstStartOpensLang() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored language, MainActivity finishes at once and the screen it starts is Lang.
        assertTrue(main.isFinishing());
        assertTrue(App.next(main) instanceof Lang);
    }

    @Test
    public void settingLeadsToEachScreenAndBack() throws Exception {
        App.player("en").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.btn_setting.performClick();
        Setting setting = (Setting) App.next(main);

        int[] buttons = {R.id.game, R.id.lang, R.id.records, R.id.noob};
        // buttons and screens are paired by index, so the two arrays must stay in the same order.
        Class<?>[] screens = {MainActivity.class, Lang.class, Records.class, Noob.class};
        for (int i = 0; i < buttons.length; i++) {
            setting.findViewById(buttons[i]).performClick();
            assertTrue(setting.isFinishing());
            Activity screen = App.next(setting);
            assertEquals(screens[i], screen.getClass());
            // Each tap finishes Setting, so a new one is built for the next button.
            setting = Robolectric.buildActivity(Setting.class).setup().get();
        }

        setting.onBackPressed();
        assertTrue(App.next(setting) instanceof MainActivity);

        // Records is checked twice, once through its own back button and once through the system
        // back, each on a fresh instance.
        Records records = Robolectric.buildActivity(Records.class).setup().get();
        records.back.performClick();
        assertTrue(App.next(records) instanceof Setting);
        records = Robolectric.buildActivity(Records.class).setup().get();
        records.onBackPressed();
        assertTrue(App.next(records) instanceof Setting);
    }

    @Test
    public void helpShowsHowToPlayAndReturnsToTheGame() throws Exception {
        App.player("en").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.btn_help.performClick();
        Help help = (Help) App.next(main);
        // StartApp.texts gathers only visible texts, so the help string must be on screen and
        // visible.
        assertTrue(StartApp.texts(help.getWindow().getDecorView()).contains(help.getString(R.string.help_text)));

        ((Button) help.findViewById(R.id.back)).performClick();
        assertTrue(App.next(help) instanceof MainActivity);
    }
}
