/*
 * Runs a day-by-day music-career game. The stats live in int fields, are read from and written to
 * one SharedPreferences file, and each of the nine action buttons changes them and then calls
 * every_day. every_day moves the calendar forward, applies small random drift and a daily money
 * charge, then calls check_rules. check_rules clamps the 0–100 stats, enables or disables each
 * action by thresholds, redraws the labels, checks for loss or a 100000 win, saves, shows the
 * day's report and may offer a random event. Actions call bufer_otchet before changing anything so
 * the report can print differences.
 */
package com.music.manager.one;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

/**
 * Single screen that owns all game state; the static instance field points at the most recently
 * created copy of it.
 */
public class MainActivity extends AppCompatActivity {

    ImageView btn_setting, btn_help;
    /**
     * Stat labels, filled by load_cashe on load and redrawn by check_rules after every change.
     */
    TextView txt_cash, txt_date, txt_stress, txt_motiv, txt_friend, txt_songs, txt_popular, txt_exp;
    /**
     * Language code from storage; the string "0" means none has been picked yet, otherwise it is
     * passed to Locale as a language code.
     */
    String lang;
    /**
     * One-shot gates: while a flag is false, the next otchet, check_winlose or lucky_chanse call
     * only flips it to true and skips its work. Because all three start false, the check_rules
     * call made in onCreate shows no report, runs no loss check and offers no event.
     */
    boolean f_otchet = false, f_winlose = false, f_lucky = false;
    Button concert;
    Button reklama;
    Button relax;
    Button repa;
    Button party;
    Button song;
    Button album;
    Button instrum;
    Button street;
    /**
     * Created with this activity; lucky_chanse reads its arrays idea, otv_pol and otv_otr with one
     * shared index.
     */
    Lucky lc;
    Random rnd = new Random();


    /**
     * money is never clamped and can go negative; the six stats from motiv to popular are clamped
     * to 0..100 by check_rules. dayz counts days spent in danger for the loss rule, and day, month
     * and year start at 0.
     */
    int money, buf_money, motiv, exp, friend, stress, songs, popular, dayz, day, month, year;
    /**
     * Snapshot taken by bufer_otchet before an action, so otchet can print how much each value
     * changed over the day.
     */
    int buf_stress, buf_motiv, buf_exp, buf_friends, buf_songs, buf_popular;
    /**
     * Prices recomputed from current money in every check_rules call; a click spends the price
     * computed at the end of the previous day.
     */
    int cost_repa, cost_album, cost_party, cost_instrum;
    /**
     * True until end_noob clears it; while true and a language is set, func_noob sends the player
     * to the Noob screen.
     */
    boolean noob;

    /**
     * Name of the single private preferences file; the constants below are its keys.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_money = "money";
    public static final String APP_PREFERENCES_motiv = "motiv";
    public static final String APP_PREFERENCES_exp = "exp";
    public static final String APP_PREFERENCES_friend = "friend";
    public static final String APP_PREFERENCES_stress = "stress";
    public static final String APP_PREFERENCES_songs = "songs";
    public static final String APP_PREFERENCES_popular = "popular";
    public static final String APP_PREFERENCES_dayz = "dayz";
    public static final String APP_PREFERENCES_day = "day";
    public static final String APP_PREFERENCES_month = "month";
    public static final String APP_PREFERENCES_year = "year";
    public static final String APP_PREFERENCES_noob = "noob";
    public static final String APP_PREFERENCES_lang = "lang";
    private SharedPreferences mSettings;
    /**
     * Record table keys: each of five slots has an int key holding a total day count and a str key
     * holding the date text shown for it.
     */
    public static final String APP_PREFERENCES_top0str = "top0str";
    public static final String APP_PREFERENCES_top0int = "top0int";
    public static final String APP_PREFERENCES_top1str = "top1str";
    public static final String APP_PREFERENCES_top1int = "top1int";
    public static final String APP_PREFERENCES_top2str = "top2str";
    public static final String APP_PREFERENCES_top2int = "top2int";
    public static final String APP_PREFERENCES_top3str = "top3str";
    public static final String APP_PREFERENCES_top3int = "top3int";
    public static final String APP_PREFERENCES_top4str = "top4str";
    public static final String APP_PREFERENCES_top4int = "top4int";
    /**
     * Storage key for f_abuse_record.
     */
    public static final String APP_PREFERENCES_f_abuse_record = "f_abuse_record";
    /**
     * True while this game may still add its finish time to the record table; check_winlose clears
     * it after one insert and new_game sets it back.
     */
    boolean f_abuse_record;

    @Override
    protected void onResume() {
        super.onResume();
        load_cashe();
    }

    public void load_cashe() {
        // 111 is used only when the key has never been written, since new_game always writes its
        // own starting money.
        money = mSettings.getInt(APP_PREFERENCES_money, 111);
        StringBuffer buf = new StringBuffer(String.valueOf(money));
        // Inserts a single dot three digits from the end, so 12345 shows as "12.345" and 1234567
        // as "1234.567"; negative or small amounts get no dot.
        if (money >= 1000) {
            buf.insert(buf.length() - 3, ".");
        }
        txt_cash.setText(buf + getResources().getString(R.string.main_dollar));
        motiv = mSettings.getInt(APP_PREFERENCES_motiv, 50);
        txt_motiv.setText(getResources().getString(R.string.main_motiv) + motiv);
        exp = mSettings.getInt(APP_PREFERENCES_exp, 15);
        txt_exp.setText(getResources().getString(R.string.main_exp) + exp);
        friend = mSettings.getInt(APP_PREFERENCES_friend, 40);
        txt_friend.setText(getResources().getString(R.string.main_friend) + friend);
        stress = mSettings.getInt(APP_PREFERENCES_stress, 100);
        txt_stress.setText(getResources().getString(R.string.main_stress) + stress);
        songs = mSettings.getInt(APP_PREFERENCES_songs, 15);
        txt_songs.setText(getResources().getString(R.string.main_song) + songs);
        popular = mSettings.getInt(APP_PREFERENCES_popular, 0);
        txt_popular.setText(getResources().getString(R.string.main_reklama) + popular);
        dayz = mSettings.getInt(APP_PREFERENCES_dayz, 0);
        day = mSettings.getInt(APP_PREFERENCES_day, 0);
        month = mSettings.getInt(APP_PREFERENCES_month, 0);
        year = mSettings.getInt(APP_PREFERENCES_year, 0);
        // Date label reads year, month, day; the same text later becomes a record title in
        // check_winlose.
        txt_date.setText(getResources().getString(R.string.main_year) + year + getResources().getString(R.string.main_month) + month + getResources().getString(R.string.main_day) + day);
        // Defaults to true, so a fresh install counts as a first run.
        noob = mSettings.getBoolean(APP_PREFERENCES_noob, true);
        lang = mSettings.getString(APP_PREFERENCES_lang, "0");
        // Read here but not written by save_cashe; only new_game and check_winlose write this key.
        f_abuse_record = mSettings.getBoolean(APP_PREFERENCES_f_abuse_record, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        save_cashe();
    }

    /**
     * Writes every numeric stat, the calendar and noob; lang and f_abuse_record are stored
     * elsewhere. apply() queues the write without waiting for it.
     */
    public void save_cashe() {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_money, money);
        editor.putInt(APP_PREFERENCES_motiv, motiv);
        editor.putInt(APP_PREFERENCES_exp, exp);
        editor.putInt(APP_PREFERENCES_friend, friend);
        editor.putInt(APP_PREFERENCES_stress, stress);
        editor.putInt(APP_PREFERENCES_songs, songs);
        editor.putInt(APP_PREFERENCES_popular, popular);
        editor.putInt(APP_PREFERENCES_day, day);
        editor.putInt(APP_PREFERENCES_month, month);
        editor.putInt(APP_PREFERENCES_year, year);
        editor.putInt(APP_PREFERENCES_dayz, dayz);
        editor.putBoolean(APP_PREFERENCES_noob, noob);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences and the locale are set up before super.onCreate and setContentView, so the
        // layout and later getResources() strings use the chosen language.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        lang = mSettings.getString(APP_PREFERENCES_lang, "0");
        // With no language chosen, the language screen is started and this one finished, but the
        // rest of onCreate still runs; func_noob checks for "0" so it does not start a second
        // screen.
        if (lang.equals("0")) {
            Intent intent = new Intent(MainActivity.this, Lang.class);
            startActivity(intent);
            finish();
        } else {
            // Applies the stored code as the default locale and pushes it into the base context's
            // resources configuration.
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, null);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Published for getInstance only after the layout is set.
        instance = this;
        // Получаем доступ к TextView:
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_cash = (TextView) findViewById(R.id.txt_cash);
        btn_setting = (ImageView) findViewById(R.id.btn_setting);
        btn_help = (ImageView) findViewById(R.id.btn_help);
        txt_stress = (TextView) findViewById(R.id.txt_stress);
        txt_motiv = (TextView) findViewById(R.id.txt_motiv);
        txt_friend = (TextView) findViewById(R.id.txt_friend);
        txt_songs = (TextView) findViewById(R.id.txt_songs);
        txt_popular = (TextView) findViewById(R.id.txt_popular);
        txt_exp = (TextView) findViewById(R.id.txt_exp);
        concert = (Button) findViewById(R.id.concert);
        reklama = (Button) findViewById(R.id.reklama);
        relax = (Button) findViewById(R.id.relax);
        repa = (Button) findViewById(R.id.repa);
        party = (Button) findViewById(R.id.party);
        song = (Button) findViewById(R.id.song);
        album = (Button) findViewById(R.id.album);
        instrum = (Button) findViewById(R.id.instrum);
        street = (Button) findViewById(R.id.street);
        // Passes this activity to the Lucky constructor.
        lc = new Lucky(this);

        // Order matters: fields are loaded first, then check_rules computes prices and button
        // states from them, then func_noob may leave for the first-run screen.
        load_cashe();
        check_rules();
        func_noob();
        // Settings and help both finish this activity, so coming back goes through onCreate again
        // and reloads from storage.
        btn_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Setting.class);
                startActivity(intent);
                finish();
            }
        });
        btn_help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Help.class);
                startActivity(intent);
                finish();
            }
        });
        // Concert income is a share of current money set by averaged stats. Example at money 2000
        // with stress 80, exp 30, songs 40, motiv 50, popular 20: x = (150+50+20)/5 = 44, then
        // (44-10)/100 = 0.34, so max = 680, min = 170 and the pay falls between 170 and 680.
        concert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                // Base sum of three stats; each money tier below adds more stats and divides by
                // the matching count to keep an average.
                double x = (stress + exp + songs);
                int max, min;
                // Tier boundaries: up to 300 averages 3 stats, up to 1000 adds motiv, up to 10000
                // adds popular, above that adds friend.
                if (money <= 300) {
                    x = (x) / 3;
                } else if ((money > 300) && (money <= 1000)) {
                    x = (x + motiv) / 4;
                } else if ((money > 1000) && (money <= 10000)) {
                    x = (x + motiv + popular) / 5;
                } else if (money > 10000) {
                    x = (x + motiv + popular + friend) / 6;
                }
                // Turns the average into a fraction of money after subtracting 10, so an average
                // of exactly 10 earns nothing. Example at money 200, stress 100, exp 20, songs 30:
                // 150/3 = 50, (50-10)/100 = 0.4, max = 80.
                x = (x - 10) / 100;
                max = (int) (money * x);
                // At 300 or less the pay is fixed at max; above that the range runs from a quarter
                // of max up to max.
                if (money <= 300) {
                    min = max;
                } else {
                    min = max / 4;
                }
                // Uniform over min..max inclusive; nextInt needs a positive bound, so max must be
                // at least min.
                int denga = rnd.nextInt(max + 1 - min) + min;
                money += denga;
                // check_rules only enables the concert when stress is at least 60, so this drop of
                // 60 ends no lower than 0 before drift. songs then changes by -8..-3.
                stress -= 60;
                // motiv rises 5..10 and friend 3..8.
                motiv += rnd.nextInt(6) + 5;
                friend += rnd.nextInt(6) + 3;
                songs += rnd.nextInt(6) - 8;
                every_day();
            }
        });
        // Rehearsal pays cost_repa, takes 20 stress, and gives motiv +3..+5, friend and songs each
        // -5..+5, exp +5..+15.
        repa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                money -= cost_repa;
                stress -= 20;
                motiv += rnd.nextInt(3) + 3;
                friend += rnd.nextInt(11) - 5;
                songs += rnd.nextInt(11) - 5;
                exp += rnd.nextInt(11) + 5;
                every_day();
            }
        });
        // Relaxing takes no snapshot and clears f_otchet and f_lucky, so this day's check_rules
        // shows no report and offers no random event, only re-arming both flags.
        relax.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                f_otchet = false;
                f_lucky = false;
                stress += 40;
                every_day();
            }
        });
        // Party pays cost_party for stress +80, motiv +30, friend +50, and on a coin flip popular
        // changes by -10..+20.
        party.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                money -= cost_party;
                stress += 80;
                motiv += 30;
                friend += 50;
                if (rnd.nextBoolean()) {
                    popular += rnd.nextInt(31) - 10;
                }
                every_day();
            }
        });
        // Writing costs no money: stress -20, friend -5..+5, songs +5..+10.
        song.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                stress -= 20;
                friend += rnd.nextInt(11) - 5;
                songs += rnd.nextInt(6) + 5;
                every_day();
            }
        });
        // Promotion: stress -10, motiv -15..-5, popular +1..+5, friend -5.
        reklama.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                stress -= 10;
                motiv += rnd.nextInt(11) - 15;
                popular += rnd.nextInt(5) + 1;
                friend -= 5;
                every_day();
            }
        });
        // Album pays cost_album for songs +40 and popular and exp each +3..+10; stress drops 40,
        // matching the 40 check_rules requires.
        album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                money -= cost_album;
                stress -= 40;
                friend += rnd.nextInt(11) - 5;
                songs += 40;
                popular += rnd.nextInt(8) + 3;
                exp += rnd.nextInt(8) + 3;
                every_day();
            }
        });
        // Street play earns 10..30, costs 30 stress, moves motiv and friend by -5..+5, may add
        // 0..1 popular and 0..5 exp on separate coin flips, and changes songs by -3..0.
        street.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                money += rnd.nextInt(21) + 10;
                stress -= 30;
                motiv += rnd.nextInt(11) - 5;
                friend += rnd.nextInt(11) - 5;
                if (rnd.nextBoolean()) {
                    popular += rnd.nextInt(2) + 0;
                }
                if (rnd.nextBoolean()) {
                    exp += rnd.nextInt(6) + 0;
                }
                songs += rnd.nextInt(4) - 3;
                every_day();
            }
        });
        // Instrument pays cost_instrum for motiv +50 and exp +50 with friend -10..+10; stress is
        // untouched.
        instrum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bufer_otchet();
                money -= cost_instrum;
                motiv += 50;
                friend += rnd.nextInt(21) - 10;
                exp += 50;
                every_day();
            }
        });
    }

    /**
     * Writes fresh random stats straight to storage and then reloads them through load_cashe, so
     * fields, labels and storage agree. Starting ranges: money 100..120, motiv 40..50, exp 5..15,
     * friend 30..50, songs 10..20. lang and noob are left as they are, and dayz returns to 0 so
     * the loss count restarts.
     */
    public void new_game() {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_money, 100 + rnd.nextInt(21));
        editor.putInt(APP_PREFERENCES_motiv, 40 + rnd.nextInt(11));
        editor.putInt(APP_PREFERENCES_exp, 5 + rnd.nextInt(11));
        editor.putInt(APP_PREFERENCES_friend, 30 + rnd.nextInt(21));
        editor.putInt(APP_PREFERENCES_stress, 100);
        editor.putInt(APP_PREFERENCES_songs, 10 + rnd.nextInt(11));
        editor.putInt(APP_PREFERENCES_popular, 0);
        editor.putInt(APP_PREFERENCES_day, 0);
        editor.putInt(APP_PREFERENCES_month, 0);
        editor.putInt(APP_PREFERENCES_year, 0);
        editor.putInt(APP_PREFERENCES_dayz, 0);
        editor.putBoolean(APP_PREFERENCES_f_abuse_record, true);
        editor.apply();
        load_cashe();
        // Clearing f_otchet keeps the first check_rules of the new game from reporting differences
        // against the previous game's snapshot.
        f_otchet = false;
        check_rules();
    }

    /**
     * Advances one day and applies daily costs, then hands off to check_rules for clamping,
     * display and saving.
     */
    public void every_day() {
        day++;
        // Months have 30 days: day 30 becomes 31, which rolls to day 1 of the next month. From the
        // starting 0/0/0 the first call gives day 1 of month 0, and month 1 starts after day 30.
        if (day == 31) {
            month++;
            day = 1;
        }
        // Month 12 rolls to month 1 of the next year.
        if (month == 13) {
            year++;
            month = 1;
        }
        txt_date.setText(getResources().getString(R.string.main_year) + year + getResources().getString(R.string.main_month) + month + getResources().getString(R.string.main_day) + day);
        // Daily drift: on separate coin flips motiv, friend and songs each change by -3..0 and
        // popular by -1..0, while exp always changes by -3..0.
        if (rnd.nextBoolean()) {
            motiv += rnd.nextInt(4) - 3;
        }
        if (rnd.nextBoolean()) {
            friend += rnd.nextInt(4) - 3;
        }
        if (rnd.nextBoolean()) {
            songs += rnd.nextInt(4) - 3;
        }
        if (rnd.nextBoolean()) {
            popular += rnd.nextInt(2) - 1;
        }
        exp += rnd.nextInt(4) - 3;
        // Charges 1% of money, truncated, plus 1: money 250 loses 3, money 50 loses 1. With
        // negative money the absolute value is used, so -50 loses 1 and becomes -51.
        int x = (int) Math.abs(money * 0.01);
        money += -x - 1;
        check_rules();
    }

    /**
     * Redraws the whole screen from current fields. Button checks run on raw values, then the
     * stats are clamped and labels redrawn, then loss and win are checked, the state is saved, the
     * report is shown and above 500 money a random event may be offered. Each disabled button's
     * label lists every requirement it is missing.
     */
    public void check_rules() {
        // Concert starts enabled and is disabled only when the current money tier's minimums fail.
        concert.setEnabled(true);
        concert.setText(getResources().getString(R.string.main_play_conc));
        String text = "";
        // Every tier requires stress 60; only the lowest tier checks money (at least 20), tiers
        // above 1000 add popular, and tiers above 10000 add friend. Example: money 5000 with songs
        // 18 and popular 12 fails only the songs minimum of 20, so the label reads main_min_conc
        // followed by main_min_song.
        if (money <= 1000) {
            if (stress < 60 || songs < 10 || exp < 10 || money < 20 || motiv < 10) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 10) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 10) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (money < 20) {
                    text += getResources().getString(R.string.main_min_money);
                }
                if (motiv < 10) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if ((money > 1000) && (money <= 10000)) {
            if (stress < 60 || songs < 20 || exp < 20 || popular < 10 || motiv < 20) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 20) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 20) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 10) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (motiv < 20) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if ((money > 10000) && (money <= 50000)) {
            if (stress < 60 || songs < 30 || exp < 30 || popular < 30 || friend < 50 || motiv < 30) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 30) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 30) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 30) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (friend < 50) {
                    text += getResources().getString(R.string.main_min_friend);
                }
                if (motiv < 30) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if ((money > 50000) && (money <= 60000)) {
            if (stress < 60 || songs < 50 || exp < 50 || popular < 50 || friend < 50 || motiv < 40) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 50) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 50) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 50) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (friend < 50) {
                    text += getResources().getString(R.string.main_min_friend);
                }
                if (motiv < 40) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if ((money > 60000) && (money <= 70000)) {
            if (stress < 60 || songs < 60 || exp < 60 || popular < 60 || friend < 60 || motiv < 50) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 60) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 60) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 60) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (friend < 60) {
                    text += getResources().getString(R.string.main_min_friend);
                }
                if (motiv < 50) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if ((money > 70000) && (money <= 80000)) {
            if (stress < 60 || songs < 70 || exp < 70 || popular < 70 || friend < 70 || motiv < 50) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 70) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 70) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 70) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (friend < 70) {
                    text += getResources().getString(R.string.main_min_friend);
                }
                if (motiv < 50) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if ((money > 80000) && (money <= 90000)) {
            if (stress < 60 || songs < 80 || exp < 80 || popular < 80 || friend < 80 || motiv < 50) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 80) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 80) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 80) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (friend < 80) {
                    text += getResources().getString(R.string.main_min_friend);
                }
                if (motiv < 50) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        } else if (money > 90000) {
            if (stress < 60 || songs < 90 || exp < 90 || popular < 90 || friend < 90 || motiv < 50) {
                if (stress < 60) {
                    text += getResources().getString(R.string.main_min_stress);
                }
                if (songs < 90) {
                    text += getResources().getString(R.string.main_min_song);
                }
                if (exp < 90) {
                    text += getResources().getString(R.string.main_min_exp);
                }
                if (popular < 90) {
                    text += getResources().getString(R.string.main_min_reklama);
                }
                if (friend < 90) {
                    text += getResources().getString(R.string.main_min_friend);
                }
                if (motiv < 50) {
                    text += getResources().getString(R.string.main_min_motiv);
                }
                concert.setEnabled(false);
                concert.setText(getResources().getString(R.string.main_min_conc) + text);
            }
        }
        // Rehearsal price is 10% of money plus 10, truncated: money 500 gives 60. With money -50
        // the price is 5, which exceeds money, so the button is disabled.
        repa.setEnabled(true);
        cost_repa = (int) (money * 0.1 + 10);
        repa.setText(getResources().getString(R.string.main_play_repa));
        if (stress < 20 || (cost_repa) > money) {
            text = "";
            if (stress < 20) {
                text += getResources().getString(R.string.main_min_stress);
            }
            if ((cost_repa) > money) {
                text += getResources().getString(R.string.main_min_money);
            }
            repa.setEnabled(false);
            repa.setText(getResources().getString(R.string.main_min_repa) + text);
        }
        // Writing has no price, only stress and motiv minimums.
        song.setEnabled(true);
        song.setText(getResources().getString(R.string.main_play_song));
        if (stress < 20 || motiv < 10) {
            text = "";
            if (stress < 20) {
                text += getResources().getString(R.string.main_min_stress);
            }
            if (motiv < 10) {
                text += getResources().getString(R.string.main_min_motiv);
            }
            song.setEnabled(false);
            song.setText(getResources().getString(R.string.main_min_songssss) + text);
        }
        album.setEnabled(true);
        // Album price is 30% of money plus 500, truncated: money 1000 gives 800 and passes, money
        // 700 gives 710 and fails.
        cost_album = (int) (money * 0.3 + 500);
        album.setText(getResources().getString(R.string.main_play_album));
        if (stress < 40 || songs < 20 || exp < 20 || (cost_album) > money) {
            text = "";
            if (stress < 40) {
                text += getResources().getString(R.string.main_min_stress);
            }
            if (songs < 20) {
                text += getResources().getString(R.string.main_min_song);
            }
            if (exp < 20) {
                text += getResources().getString(R.string.main_min_exp);
            }
            if ((cost_album) > money) {
                text += getResources().getString(R.string.main_min_money);
            }
            album.setEnabled(false);
            album.setText(getResources().getString(R.string.main_min_album) + text);
        }
        // Promotion needs stress 10 and motiv 10; here the label is set before the button is
        // disabled, unlike the earlier blocks.
        reklama.setEnabled(true);
        reklama.setText(getResources().getString(R.string.main_play_piar));
        if (stress < 10 || motiv < 10) {
            text = "";
            if (stress < 10) {
                text += getResources().getString(R.string.main_min_stress);
            }
            if (motiv < 10) {
                text += getResources().getString(R.string.main_min_motiv);
            }
            reklama.setText(getResources().getString(R.string.main_min_piar) + text);
            reklama.setEnabled(false);
        }
        // Street play needs stress 30, motiv 5 and songs 5.
        street.setEnabled(true);
        street.setText(getResources().getString(R.string.main_play_street));
        if (stress < 30 || motiv < 5 || songs < 5) {
            text = "";
            if (stress < 30) {
                text += getResources().getString(R.string.main_min_stress);
            }
            if (motiv < 5) {
                text += getResources().getString(R.string.main_min_motiv);
            }
            if (songs < 5) {
                text += getResources().getString(R.string.main_min_song);
            }
            street.setText(getResources().getString(R.string.main_min_street) + text);
            street.setEnabled(false);
        }
        // Party price is 30% of money plus 100: money 200 gives 160. Only money is checked, and
        // the label keeps its normal text when disabled.
        party.setEnabled(true);
        cost_party = (int) (money * 0.3 + 100);
        party.setText(getResources().getString(R.string.main_play_party));
        if ((cost_party) > money) {
            party.setEnabled(false);
        }


        // Same 30% rule as the album but plus 500; again only money decides, with no reason text.
        instrum.setEnabled(true);
        cost_instrum = (int) (money * 0.3 + 500);
        instrum.setText(getResources().getString(R.string.main_play_instrum));
        if ((cost_instrum) > money) {
            instrum.setEnabled(false);
        }
        // Clamps each stat to 0..100, colours its label, and writes the clamped value back to the
        // field.
        stress = check_color_0_100(txt_stress, stress);
        motiv = check_color_0_100(txt_motiv, motiv);
        friend = check_color_0_100(txt_friend, friend);
        songs = check_color_0_100(txt_songs, songs);
        popular = check_color_0_100(txt_popular, popular);
        exp = check_color_0_100(txt_exp, exp);
        // Money is only coloured, never clamped; any negative amount shows in the bad colour.
        if (money < 0) {
            txt_cash.setTextColor(getResources().getColor(R.color.text_bad));
        } else {
            txt_cash.setTextColor(getResources().getColor(R.color.text_normal));
        }
        // Labels are set after clamping so they show the values that will be saved.
        txt_motiv.setText(getResources().getString(R.string.main_motiv) + motiv);
        txt_friend.setText(getResources().getString(R.string.main_friend) + friend);
        txt_songs.setText(getResources().getString(R.string.main_song) + songs);
        txt_popular.setText(getResources().getString(R.string.main_reklama) + popular);
        txt_exp.setText(getResources().getString(R.string.main_exp) + exp);
        txt_stress.setText(getResources().getString(R.string.main_stress) + stress);
        // Same one-dot separator as in load_cashe.
        StringBuffer buf = new StringBuffer(String.valueOf(money));
        if (money >= 1000) {
            buf.insert(buf.length() - 3, ".");
        }
        txt_cash.setText(buf + getResources().getString(R.string.main_dollar));
        // check_winlose runs before save_cashe so its dayz change is stored, and otchet runs after
        // clamping so the report shows the clamped differences.
        check_winlose();
        save_cashe();
        otchet();
        if (money > 500) {
            lucky_chanse();
        }
    }

    /**
     * Returns value limited to 0..100 and colours the view by it: below 20 bad, above 70 good,
     * otherwise normal. For example -5 returns 0 in bad colours, 85 gets good colours and 70 stays
     * normal.
     */
    public int check_color_0_100(TextView view, int value) {
        if (value < 0) {
            value = 0;
        } else if (value > 100) {
            value = 100;
        }
        if (value < 20) {
            view.setBackgroundResource(R.color.fon_bad);
            view.setTextColor(getResources().getColor(R.color.text_bad));
        } else if (value > 70) {
            view.setBackgroundResource(R.color.fon_good);
            view.setTextColor(getResources().getColor(R.color.text_good));
        } else {
            view.setBackgroundResource(R.color.fon_normal);
            view.setTextColor(getResources().getColor(R.color.text_normal));
        }
        return value;
    }

    /**
     * Called at the start of an action, before any field changes, so every difference otchet
     * prints includes the action, the daily drift, the daily charge and any clamping.
     */
    public void bufer_otchet() {
        buf_stress = stress;
        buf_motiv = motiv;
        buf_friends = friend;
        buf_money = money;
        buf_songs = songs;
        buf_popular = popular;
        buf_exp = exp;
    }

    /**
     * Shows a non-cancelable dialog with the day's change for each value, current minus snapshot.
     * Example: a rehearsal from stress 100 with no drift prints -20 for stress. The only button
     * just closes it.
     */
    public void otchet() {
        if (f_otchet) {
            AlertDialog.Builder bl = new AlertDialog.Builder(this);
            bl.setCancelable(false)
                    .setTitle(getResources().getString(R.string.everyday_nextday))
                    .setMessage(getResources().getString(R.string.everyday_stress) + (stress - buf_stress) + getResources().getString(R.string.everyday_friend) + (friend - buf_friends) + getResources().getString(R.string.everyday_money) + (money - buf_money) + getResources().getString(R.string.everyday_song) + (songs - buf_songs) + getResources().getString(R.string.everyday_reklama) + (popular - buf_popular) + getResources().getString(R.string.everyday_exp) + (exp - buf_exp) + getResources().getString(R.string.everyday_motiv) + (motiv - buf_motiv))
                    .setNegativeButton(getResources().getString(R.string.everyday_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            return;
                        }
                    });
            AlertDialog alrt = bl.create();
            alrt.show();
            applyCustomFontToDialog(this, alrt);
        } else {
            // When the gate is closed, only re-arms it, so the skipped day shows nothing.
            f_otchet = !f_otchet;
        }
    }

    /**
     * While f_winlose is set, tracks days in danger in dayz and ends the game at 5. The record and
     * win dialog below run on every call regardless of that flag.
     */
    public void check_winlose() {
        if (f_winlose) {
            String text = "";
            // With money above 500 and motiv or friend below 10, the day counts toward a loss and
            // a warning is shown. The later text assignments overwrite earlier ones, so both stats
            // low gives the combined text. Example: money 800 with motiv 8 on five checks in a row
            // takes dayz from 0 to 5 and loses.
            if ((money > 500) && ((motiv < 10) || (friend < 10))) {
                if (motiv < 10) {
                    text = getResources().getString(R.string.winlose_motiv);
                }
                if (friend < 10) {
                    text = getResources().getString(R.string.winlose_friend);
                }
                if ((motiv < 10) && (friend < 10)) {
                    text = getResources().getString(R.string.winlose_fr_mot);
                }
                dayz++;


                text += getResources().getString(R.string.winlose_in_danger);
                AlertDialog.Builder bl = new AlertDialog.Builder(this);
                bl.setMessage(getResources().getString(R.string.winlose_help))
                        .setCancelable(false)
                        .setTitle(text)
                        .setPositiveButton(getResources().getString(R.string.everyday_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });
                AlertDialog alrt = bl.create();
                alrt.show();
                applyCustomFontToDialog(this, alrt);
            } else if ((motiv == 0) || (friend == 0)) {
                dayz = 100;
            } else if ((motiv >= 10) && (friend >= 10)) {
                dayz--;
            } else {
                if (motiv < 10) {
                    text = getResources().getString(R.string.winlose_motiv);
                }
                if (friend < 10) {
                    text = getResources().getString(R.string.winlose_friend);
                }
                if ((motiv < 10) && (friend < 10)) {
                    text = getResources().getString(R.string.winlose_fr_mot);
                }
                text += getResources().getString(R.string.winlose_in_danger);
                AlertDialog.Builder bl = new AlertDialog.Builder(this);
                bl.setMessage(getResources().getString(R.string.winlose_help))
                        .setCancelable(false)
                        .setTitle(text)
                        .setPositiveButton(getResources().getString(R.string.everyday_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });
                AlertDialog alrt = bl.create();
                alrt.show();
                applyCustomFontToDialog(this, alrt);
            }
            // Loss dialog cannot be dismissed; its only button starts a new game.
            if (dayz >= 5) {
                AlertDialog.Builder bl = new AlertDialog.Builder(this);
                bl.setMessage(getResources().getString(R.string.winlose_sorry_ro))
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.winlose_loser))
                        .setPositiveButton(getResources().getString(R.string.winlose_newgame), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                new_game();
                            }
                        });
                AlertDialog alrt = bl.create();
                alrt.show();
                applyCustomFontToDialog(this, alrt);

            } else if ((dayz < 0)) {
                // Keeps safe days from building up a credit against later danger.
                dayz = 0;
            }
        } else {
            // Re-arms the loss check after a skipped call.
            f_winlose = !f_winlose;
        }
        // Winning needs 100000 money. This check sits outside the f_winlose gate, so it also runs
        // during the first check_rules in onCreate and on every later call while money stays that
        // high.
        if (money >= 100000) {
            if (f_abuse_record) {
                // Six slots: the five stored records plus this game's result; empty slots default
                // to 999999 days so any real result sorts ahead of them.
                int top[] = new int[6];
                String title[] = new String[6];
                top[0] = mSettings.getInt(APP_PREFERENCES_top0int, 999999);
                top[1] = mSettings.getInt(APP_PREFERENCES_top1int, 999999);
                top[2] = mSettings.getInt(APP_PREFERENCES_top2int, 999999);
                top[3] = mSettings.getInt(APP_PREFERENCES_top3int, 999999);
                top[4] = mSettings.getInt(APP_PREFERENCES_top4int, 999999);
                title[0] = mSettings.getString(APP_PREFERENCES_top0str, "----");
                title[1] = mSettings.getString(APP_PREFERENCES_top1str, "----");
                title[2] = mSettings.getString(APP_PREFERENCES_top2str, "----");
                title[3] = mSettings.getString(APP_PREFERENCES_top3str, "----");
                title[4] = mSettings.getString(APP_PREFERENCES_top4str, "----");
                // Finish time in days with 30-day months and 12-month years: year 1, month 2, day
                // 15 gives (14 * 30) + 15 = 435.
                top[5] = (((year * 12) + month) * 30) + day;
                // The date label shown on screen becomes this record's title.
                title[5] = txt_date.getText().toString();

                // Exchange sort into ascending day counts, moving titles with their counts so
                // pairs stay together; only the first five are stored, so the slowest of the six
                // drops out.
                for (int i = 0; i < 6; i++) {
                    for (int j = i; j < 6; j++) {
                        if (top[i] > top[j]) {
                            int buf = top[i];
                            top[i] = top[j];
                            top[j] = buf;
                            String bufst = title[i];
                            title[i] = title[j];
                            title[j] = bufst;
                        }
                    }
                }
                SharedPreferences.Editor editor = mSettings.edit();
                editor.putInt(APP_PREFERENCES_top0int, top[0]);
                editor.putInt(APP_PREFERENCES_top1int, top[1]);
                editor.putInt(APP_PREFERENCES_top2int, top[2]);
                editor.putInt(APP_PREFERENCES_top3int, top[3]);
                editor.putInt(APP_PREFERENCES_top4int, top[4]);
                editor.putString(APP_PREFERENCES_top0str, title[0]);
                editor.putString(APP_PREFERENCES_top1str, title[1]);
                editor.putString(APP_PREFERENCES_top2str, title[2]);
                editor.putString(APP_PREFERENCES_top3str, title[3]);
                editor.putString(APP_PREFERENCES_top4str, title[4]);
                // Cleared in memory and in storage so repeated wins in the same game add no more
                // rows; new_game sets it back.
                f_abuse_record = false;
                editor.putBoolean(APP_PREFERENCES_f_abuse_record, false);
                editor.apply();
            }
            // Win dialog offers a new game or the record screen, which finishes this activity.
            AlertDialog.Builder bl = new AlertDialog.Builder(this);
            bl.setMessage(getResources().getString(R.string.winlose_u_rock) + txt_date.getText().toString())
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.winlose_winer))
                    .setPositiveButton(getResources().getString(R.string.winlose_newgame), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new_game();
                        }
                    })
                    .setNeutralButton(getResources().getString(R.string.winlose_top), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, Records.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alrt = bl.create();
            alrt.show();
            applyCustomFontToDialog(this, alrt);
        }
    }

    /**
     * Sets the font loaded from R.raw.font on an already shown dialog, bold for the title. It is
     * called after show() because the title and message views only exist then, and each missing
     * view is skipped. A null font leaves the dialog unchanged.
     */
    public static void applyCustomFontToDialog(Context context, Dialog dialog) {

        // Получаем шрифт из ресурсов raw.
        Typeface font = ResourcesCompat.getFont(context, R.raw.font);
        if (font != null) {
            TextView alertTitle = (TextView) dialog.findViewById(R.id.alertTitle);
            TextView alertMessage = (TextView) dialog.findViewById(android.R.id.message);
            if (alertTitle != null) {
                alertTitle.setTypeface(font, Typeface.BOLD);
            }
            if (alertMessage != null) {
                alertMessage.setTypeface(font);
            }
        }
    }

    /**
     * When armed, a 7-in-100 chance (nextInt(100) < 7) shows a random event from the idea array.
     * Saying yes picks a nonzero amount from -10..10 and adds it to one of five stats.
     */
    public void lucky_chanse() {
        if (f_lucky) {
            if (rnd.nextInt(100) < 7) {
                // Disarms at once so the check_rules call inside the yes handler cannot offer a
                // second event in the same turn.
                f_lucky = false;
                // Index x is reused for otv_pol and otv_otr, so those arrays need at least as many
                // entries as idea.
                final int x = rnd.nextInt(lc.idea.length);
                AlertDialog.Builder bl = new AlertDialog.Builder(this);
                bl.setMessage(lc.idea[x])
                        .setCancelable(false)
                        .setNegativeButton(getResources().getString(R.string.main_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                return;
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.main_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String clovo = "";
                                int iz;
                                // Redraws zero, leaving 20 equally likely nonzero amounts, so an
                                // accepted event always changes a stat.
                                do {
                                    iz = rnd.nextInt(21) - 10;
                                } while (iz == 0);
                                String pol_otr;
                                // A positive amount takes its text from otv_pol, a negative one
                                // from otv_otr.
                                if (iz > 0) {
                                    pol_otr = lc.otv_pol[x];
                                } else {
                                    pol_otr = lc.otv_otr[x];
                                }
                                // Picks 1..5: motiv, exp, friend, songs or popular.
                                int atr = rnd.nextInt(5) + 1;
                                if (atr == 1) {
                                    motiv += iz;
                                    clovo = getResources().getString(R.string.luck_motiv) + iz;
                                } else if (atr == 2) {
                                    exp += iz;
                                    clovo = getResources().getString(R.string.luck_exp) + iz;
                                } else if (atr == 3) {
                                    friend += iz;
                                    clovo = getResources().getString(R.string.luck_friend) + iz;
                                } else if (atr == 4) {
                                    songs += iz;
                                    clovo = getResources().getString(R.string.luck_song) + iz;
                                } else if (atr == 5) {
                                    popular += iz;
                                    clovo = getResources().getString(R.string.luck_reklama) + iz;
                                }
                                // The result text gets a blank line and then the stat name with
                                // its signed change.
                                pol_otr += "\n\n" + clovo;


                                // Clearing both gates makes the following check_rules clamp, save
                                // and redraw without a second day report or a loss check; that
                                // call also re-arms the gates.
                                f_otchet = false;
                                f_winlose = false;
                                check_rules();
                                AlertDialog.Builder bl = new AlertDialog.Builder(MainActivity.this);
                                bl.setMessage(pol_otr)
                                        .setCancelable(false)
                                        .setPositiveButton(getResources().getString(R.string.luck_ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                return;
                                            }
                                        });
                                AlertDialog alrt = bl.create();
                                alrt.show();
                                // Styled through the application context here because this runs
                                // inside a listener; the font lookup needs only a Context.
                                applyCustomFontToDialog(getApplicationContext(), alrt);
                            }
                        });
                AlertDialog alrt = bl.create();
                alrt.show();
                applyCustomFontToDialog(this, alrt);
            }
        } else {
            f_lucky = !f_lucky;
        }
    }

    /**
     * Sends a first-run player to the Noob screen and finishes this one. It is skipped while lang
     * is "0" because onCreate has already started the language screen.
     */
    public void func_noob() {
        if (noob && !(lang.equals("0"))) {
            Intent intent = new Intent(MainActivity.this, Noob.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Clears the first-run flag and stores it right away, since save_cashe would otherwise write
     * the old value on the next pause.
     */
    public void end_noob() {
        noob = false;
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(APP_PREFERENCES_noob, false);
        editor.apply();
    }

    /**
     * Set in onCreate; stays null until the activity is first created.
     */
    private static MainActivity instance;

    /**
     * Returns the activity last created, or null before any onCreate.
     */
    public static MainActivity getInstance() {
        return instance;
    }

}
