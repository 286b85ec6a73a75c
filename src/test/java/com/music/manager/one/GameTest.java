/*
 * Plays single days of the game under Robolectric and checks what MainActivity shows and stores
 * afterwards. Each test seeds the saved game through App.game and fixes main.rnd so that random
 * outcomes repeat. It then taps one action button and reads the screen texts, the shown dialogs
 * through App.dialog, or the stored preferences through App.settings. Dialog buttons are tapped
 * with App.press, which idles the main looper so that the reaction to the tap has run before the
 * next assertion.
 */
package com.music.manager.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** A seeded Random whose nextInt(bound) gives the answer scripted for that bound (bound, answer, ...). */
    static Random dice(final int... boundAnswer) {
        // Only nextInt(int) is overridden, so other Random methods keep the seeded sequence. A
        // scripted answer is given on every call with that bound, not just the first, which is why
        // the lucky chance comes again on the second song below.
        return new Random(7) {
            @Override
            public int nextInt(int bound) {
                // Pairs are scanned from the start and the first matching bound wins: with
                // dice(100, 0, 21, 20), nextInt(100) gives 0 and nextInt(21) gives 20 on each
                // call, while nextInt(50) falls through to the seeded sequence.
                for (int i = 0; i < boundAnswer.length; i += 2) {
                    if (boundAnswer[i] == bound) {
                        return boundAnswer[i + 1];
                    }
                }
                return super.nextInt(bound);
            }
        };
    }

    /**
     * Reads the dialog's built-in message view; a dialog without one makes this throw a
     * NullPointerException.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPartyCostsMoneyAndRestoresEnergyForADay() {
        MainActivity main = App.game("money", 2000, "stress", 30, "day", 5);
        // Fixes the random source so that the day's outcome is the same on every run.
        main.rnd = new Random(1);
        main.party.performClick();
        // 2000 - (2000 * 0.3 + 100) = 1300, then the day's 1% + 1
        assertEquals("1.286$", main.txt_cash.getText().toString());
        // Continuing the sum above: 1300 less 1% (13) less 1 is 1286, shown with a dot between
        // thousands. Energy is back at 100, and the party took one day, from 5 to 6.
        assertEquals("Energy: 100", main.txt_stress.getText().toString());
        assertEquals("Year 0, month 0, day 6", main.txt_date.getText().toString());
        assertTrue(main.friend >= 87);
    }

    @Test
    public void eachDayButARestEndsInAReportInTheDialogFont() {
        MainActivity main = App.game("money", 300, "stress", 100);
        main.rnd = new Random(1);
        main.relax.performClick();
        // Resting shows no report, so the lookup finds nothing; the song after it is the first
        // action expected to show one.
        assertNull(App.dialog("The day's report"));

        main.song.performClick();
        AlertDialog report = (AlertDialog) App.dialog("The day's report");
        assertTrue(report.isShowing());
        // message(report) is passed as the assertion text, so a failure prints the whole report.
        assertTrue(message(report), message(report).startsWith("Energy: -20\n"));
        assertTrue(message(report), message(report).contains("\nMoney: -3\n"));

        TextView text = (TextView) report.findViewById(android.R.id.message);
        // assertSame compares identity, so this passes only if the message view holds the very
        // Typeface instance that ResourcesCompat.getFont returns here.
        assertSame(ResourcesCompat.getFont(main, R.raw.font), text.getTypeface());
        TextView title = (TextView) report.findViewById(R.id.alertTitle);
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
    }

    @Test
    public void theLuckyChanceIsOfferedAndAnswered() {
        MainActivity main = App.game("money", 2000, "motiv", 50, "stress", 100);
        // the chance comes (nextInt(100) < 7) with idea 5; yes gives +10 (nextInt(21) - 10) to motivation
        main.rnd = dice(100, 0, 6, 5, 21, 20, 5, 0);
        main.song.performClick();
        AlertDialog idea = (AlertDialog) App.dialog("A blogger asks for a song for a video. Give it?");
        // motiv is read after the offer appears, so any change the song itself made is left out of
        // the +10 check.
        int motiv = main.motiv;
        App.press(idea, DialogInterface.BUTTON_POSITIVE);
        AlertDialog outcome = (AlertDialog) App.dialog("Motivation: 10");
        assertEquals("The video got lots of views.\n\nMotivation: 10", message(outcome));
        assertEquals(motiv + 10, main.motiv);

        // dice answers nextInt(100) with 0 on every call, so the second song brings the offer
        // again.
        main.song.performClick();
        idea = (AlertDialog) App.dialog("A blogger asks");
        motiv = main.motiv;
        App.press(idea, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(idea.isShowing());
        // No new outcome dialog follows a no: the last dialog holding "Motivation: 10" is still
        // the one from the yes answer, and motivation is unchanged.
        assertSame(outcome, App.dialog("Motivation: 10"));
        assertEquals(motiv, main.motiv);
    }

    @Test
    public void fiveDaysInDangerLoseTheGameThenANewOneStarts() {
        // With dayz at 3 and friends at 5, the first rest warns without ending the game and the
        // second brings the game-over dialog, matching the five days in the test's name.
        MainActivity main = App.game("money", 1000, "friend", 5, "dayz", 3);
        main.rnd = new Random(1);
        main.relax.performClick();
        assertNotNull(App.dialog("Friends under 10: the career is in danger!"));
        assertNull(App.dialog("Game over"));

        main.relax.performClick();
        // Yes on the game-over dialog starts a new game: money lands between 100 and 120, and the
        // danger count and the date go back to zero.
        App.press(App.dialog("Game over"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.money >= 100 && main.money <= 120);
        assertEquals(0, main.dayz);
        assertEquals("Year 0, month 0, day 0", main.txt_date.getText().toString());
    }

    @Test
    public void winningEntersTheDateIntoTheRecords() throws Exception {
        // Every stat is at 100 and money is 1000 short of the $100,000 named in the victory text,
        // so one concert is expected to win.
        MainActivity main = App.game("money", 99000, "stress", 100, "motiv", 100, "friend", 100,
                "songs", 100, "popular", 100, "exp", 100, "year", 1, "month", 2, "day", 3);
        main.rnd = new Random(1);
        main.concert.performClick();
        AlertDialog won = (AlertDialog) App.dialog("Victory!");
        // The victory date is day 4, one past the stored day 3, so the concert's day is counted
        // before the date is written.
        assertEquals("You earned $100,000!\nYear 1, month 2, day 4", message(won));

        // The neutral button opens Records; App.next starts it from the intent that MainActivity
        // sent.
        App.press(won, DialogInterface.BUTTON_NEUTRAL);
        Records records = (Records) App.next(main);
        // The winning date fills the first records slot and the second stays empty, shown as ----.
        assertTrue(records.rec.getText().toString().startsWith("\u21161: Year 1, month 2, day 4\n\n\u21162: ----"));
    }

    @Test
    public void theGameIsSavedOnPauseAndReadOnTheNextStart() {
        // App.game commits the saved game and starts a first activity that the test drops; the
        // controller built next reads the same preferences.
        App.game("money", 300, "day", 5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().relax.performClick();
        // The stored day is checked after pause, the step expected to write the game out; one rest
        // from day 5 gives 6.
        controller.pause();
        assertEquals(6, App.settings().getInt("day", 0));

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Year 0, month 0, day 6", next.txt_date.getText().toString());
        // Cash 296 is 300 less the day's 1% (3) and 1 more.
        assertEquals("296$", next.txt_cash.getText().toString());
    }

    @Test
    public void theButtonsFollowTheMoneyBandsAndSayWhatIsMissing() {
        // Amounts come in adjacent pairs, each pair straddling a change in the expected buttons.
        // Each enabled string gives, in button order, r for rehearsal, p for party, a for album
        // and c for concert, with - for a disabled button: at 712 album is off, at 713 on.
        int[] money = {10, 11, 141, 142, 712, 713, 1000, 1001};
        String[] enabled = {"----", "r---", "r--c", "rp-c", "rp-c", "rpac", "rpac", "rpa-"};
        for (int i = 0; i < money.length; i++) {
            // Each round commits over the same keys and builds a fresh MainActivity, so no state
            // carries from one amount to the next.
            MainActivity main = App.game("money", money[i], "stress", 100, "motiv", 50,
                    "songs", 20, "exp", 20, "popular", 0);
            Button[] buttons = {main.repa, main.party, main.album, main.concert};
            for (int b = 0; b < buttons.length; b++) {
                assertEquals(money[i] + "$: " + buttons[b].getText(),
                        enabled[i].charAt(b) != '-', buttons[b].isEnabled());
            }
            // instrum is expected to follow album's state at every amount.
            assertEquals(main.album.isEnabled(), main.instrum.isEnabled());
            // Only the labels at 10, 712 and 1001 are checked; at 1001 concert is off because
            // popularity is 0, not for lack of money.
            if (money[i] == 10) {
                assertEquals("Rehearsal. Not enough: money;", main.repa.getText().toString());
                assertEquals("Concert. Not enough: money;", main.concert.getText().toString());
            } else if (money[i] == 712) {
                assertEquals("Album. Not enough: money;", main.album.getText().toString());
            } else if (money[i] == 1001) {
                assertEquals("Concert. Not enough: popularity;", main.concert.getText().toString());
            }
        }
    }

    @Test
    public void statsAreHeldTo0To100AndColoured() {
        // Out-of-range values check that stress and motivation are held to 0 to 100 (130 shows as
        // 100, -5 as 0), while money keeps its -50.
        MainActivity main = App.game("money", -50, "stress", 130, "motiv", -5, "friend", 19,
                "songs", 20, "popular", 70, "exp", 71);
        TextView[] views = {main.txt_stress, main.txt_motiv, main.txt_friend, main.txt_songs, main.txt_popular,
                main.txt_exp};
        String[] texts = {"Energy: 100", "Motivation: 0", "Friends: 19", "Songs: 20", "Popularity: 70",
                "Experience: 71"};
        // fon gives the expected background and colour the expected text colour: 19 is bad and 20
        // normal, 70 normal and 71 good, and the held values 100 and 0 are good and bad.
        int[] fon = {R.color.fon_good, R.color.fon_bad, R.color.fon_bad, R.color.fon_normal, R.color.fon_normal,
                R.color.fon_good};
        int[] colour = {R.color.text_good, R.color.text_bad, R.color.text_bad, R.color.text_normal,
                R.color.text_normal, R.color.text_good};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], views[i].getText().toString());
            assertEquals(texts[i], main.getResources().getColor(fon[i]),
                    ((ColorDrawable) views[i].getBackground()).getColor());
            assertEquals(texts[i], main.getResources().getColor(colour[i]), views[i].getCurrentTextColor());
        }
        assertEquals(100, main.stress);
        assertEquals(0, main.motiv);
        assertEquals("-50$", main.txt_cash.getText().toString());
        // Negative money gets the bad text colour.
        assertEquals(main.getResources().getColor(R.color.text_bad), main.txt_cash.getCurrentTextColor());
    }

    @Test
    public void theDateRollsOverToTheNextMonthAndYear() {
        // Month 12, day 30 plus one rest rolls over to year 1, month 1, day 1.
        MainActivity main = App.game("money", 300, "year", 0, "month", 12, "day", 30);
        main.relax.performClick();
        assertEquals("Year 1, month 1, day 1", main.txt_date.getText().toString());
    }

    @Test
    public void theTopFiveKeepsTheFewestDaysFirstAndTakesAGameOnce() {
        // Two stored records, A at 100 and B at 500, are sorted fewest first, and money above the
        // goal makes this day a win.
        MainActivity main = App.game("top0int", 100, "top0str", "A", "top1int", 500, "top1str", "B",
                "money", 150000, "year", 0, "month", 10, "day", 5);
        main.rnd = new Random(1);
        main.relax.performClick();
        String[] top = {"A", "Year 0, month 10, day 5", "B", "----", "----"};
        for (int i = 0; i < top.length; i++) {
            assertEquals(top[i], App.settings().getString("top" + i + "str", "----"));
        }
        // 305 falls between A's 100 and B's 500, so the game takes slot 1 and B moves to slot 2.
        // Slots 3 and 4 stay empty, so the date is entered once.
        assertEquals(305, App.settings().getInt("top1int", 0));
    }
}
