/*
 * Runs a fixed guided tutorial in which only one action button can be pressed at a time. Each
 * step's handler calls all_off, writes scripted values into the stat views, enables exactly the
 * next button and shows a non-cancelable dialog. The resulting order is song, repa, reklama,
 * relax, concert, party, instrum, album, street. The street step opens four dialogs in a row and
 * ends by calling end_noob on MainActivity, then opens either MainActivity or Help. The stored
 * noob flag decides whether the settings icon and the back key can lead out to Setting.
 */
package com.music.manager.one;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Noob extends AppCompatActivity {
    /**
     * Same file name that Lang and Records use, so all these screens read one shared preference
     * store.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_noob = "noob";
    private SharedPreferences mSettings;

    /**
     * Read once in onCreate with a default of true, so a device that never stored the key is
     * treated as a first-time player. It is not reread while this screen is open, so a change made
     * elsewhere only shows on the next launch of this activity.
     */
    boolean noob;

    TextView txt_date;
    TextView txt_cash;
    ImageView btn_setting;
    ImageView btn_help;

    TextView txt_motiv;
    TextView txt_exp;
    TextView txt_friend;
    TextView txt_stress;
    TextView txt_songs;
    TextView txt_popular;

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
     * Hint line under the stats. all_off never touches it, so each step's hint stays until the
     * next step replaces it.
     */
    TextView help_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noob);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        noob = mSettings.getBoolean(APP_PREFERENCES_noob, true);

        txt_date = (TextView)findViewById(R.id.txt_date);
        txt_cash = (TextView)findViewById(R.id.txt_cash);
        btn_setting = (ImageView)findViewById(R.id.btn_setting);
        btn_help = (ImageView)findViewById(R.id.btn_help);

        txt_motiv = (TextView)findViewById(R.id.txt_motiv);
        txt_exp = (TextView)findViewById(R.id.txt_exp);
        txt_friend = (TextView)findViewById(R.id.txt_friend);
        txt_stress = (TextView)findViewById(R.id.txt_stress);
        txt_songs = (TextView)findViewById(R.id.txt_songs);
        txt_popular = (TextView)findViewById(R.id.txt_popular);

        concert =(Button)findViewById(R.id.concert);
        reklama =(Button)findViewById(R.id.reklama);
        relax =(Button)findViewById(R.id.relax);
        repa =(Button)findViewById(R.id.repa);
        party =(Button)findViewById(R.id.party);
        song =(Button)findViewById(R.id.song);
        album =(Button)findViewById(R.id.album);
        instrum =(Button)findViewById(R.id.instrum);
        street =(Button)findViewById(R.id.street);

        help_msg = (TextView)findViewById(R.id.help_msg);

        // INVISIBLE hides the icon but keeps its layout space. An invisible view receives no
        // touches, so the click listener below cannot be reached while noob is true.
        if (noob){
            btn_setting.setVisibility(View.INVISIBLE);
        }

        // Leaves the tutorial for Setting and finishes, so this screen is not kept on the back
        // stack.
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Noob.this, Setting.class);
                startActivity(intent); finish();
            }
        });

        // Initial state: everything off, then only song back on, which makes song the only
        // possible first move.
        all_off();
        song.setEnabled(true);


        // First hint shown before any step has been taken.
        help_msg.setText(getResources().getString(R.string.noob_str_1));

        // Welcome dialog titled with noob_str_3 followed by the app name. setCancelable(false)
        // means only its button can close it, and that button's handler opens a second explanatory
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

        builder.setMessage(getResources().getString(R.string.noob_str_2))
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.noob_str_3) + getResources().getString(R.string.app_name))
                .setPositiveButton(getResources().getString(R.string.noob_str_4), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        AlertDialog.Builder builder2 = new AlertDialog.Builder(Noob.this);

                        builder2.setMessage(getResources().getString(R.string.noob_str_5))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.noob_str_6), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                });
                        AlertDialog alrt2 = builder2.create();
                        alrt2.show();
                        MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt2);

                    }
                });
        AlertDialog alrt = builder.create();
        // The font is applied after show(), once the AlertDialog has built its message and button
        // views; every dialog in this class follows the same create, show, then font order.
        alrt.show();
        MainActivity.applyCustomFontToDialog(this,alrt);


        // Step 1: gives the songs stat normal colors, changes the stress text and unlocks repa.
        song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling first also disables the button just pressed, so a step cannot be
                // replayed. Only the single button enabled below can continue the script.
                all_off();

                // Text and colors are set after all_off. Disabling a TextView does not undo them,
                // so these values persist into later steps unless a later step overwrites them.
                txt_songs.setText(getResources().getString(R.string.noob_str_7));
                txt_songs.setBackgroundResource(R.color.fon_normal);
                txt_songs.setTextColor(getResources().getColor(R.color.text_normal));
                txt_stress.setText(getResources().getString(R.string.noob_str_8));

                repa.setEnabled(true);
                help_msg.setText(getResources().getString(R.string.noob_str_9));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_10))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                // This step's dialog only confirms; its button has an empty handler and just
                // closes it.
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);

            }
        });

        // Step 2: updates stress, cash and experience, gives stress and experience normal colors
        // and unlocks reklama.
        repa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                all_off();

                txt_stress.setText(getResources().getString(R.string.noob_str_11));
                txt_stress.setBackgroundResource(R.color.fon_normal);
                txt_stress.setTextColor(getResources().getColor(R.color.text_normal));

                txt_cash.setText(getResources().getString(R.string.noob_str_12));

                txt_exp.setText(getResources().getString(R.string.noob_str_13));
                txt_exp.setBackgroundResource(R.color.fon_normal);
                txt_exp.setTextColor(getResources().getColor(R.color.text_normal));

                reklama.setEnabled(true);
                help_msg.setText(getResources().getString(R.string.noob_str_14));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_15))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);
            }
        });

        // Step 3: changes the motivation, stress and popularity texts without touching colors, and
        // unlocks relax.
        reklama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                all_off();

                relax.setEnabled(true);
                txt_motiv.setText(getResources().getString(R.string.noob_str_16));
                txt_stress.setText(getResources().getString(R.string.noob_str_17));

                help_msg.setText(getResources().getString(R.string.noob_str_18));
                txt_popular.setText(getResources().getString(R.string.noob_str_19));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_20))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);
            }
        });

        // Step 4: stress takes the good background and text colors, and concert is unlocked.
        relax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                all_off();

                concert.setEnabled(true);

                txt_stress.setText(getResources().getString(R.string.noob_str_21));
                txt_stress.setBackgroundResource(R.color.fon_good);
                txt_stress.setTextColor(getResources().getColor(R.color.text_good));

                help_msg.setText(getResources().getString(R.string.noob_str_22));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_23))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);
            }
        });

        // Step 5: the hint is set before all_off, which makes no difference because all_off never
        // changes help_msg. Stress returns to normal colors, cash changes, and party is unlocked.
        concert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                help_msg.setText(getResources().getString(R.string.noob_str_24));

                all_off();
                party.setEnabled(true);
                txt_cash.setText(getResources().getString(R.string.noob_str_25));
                txt_stress.setText(getResources().getString(R.string.noob_str_26));
                txt_stress.setBackgroundResource(R.color.fon_normal);
                txt_stress.setTextColor(getResources().getColor(R.color.text_normal));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_27))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);
            }
        });

        // Step 6: cash changes, and stress, friend and motivation all take the good colors.
        // instrum is unlocked.
        party.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                all_off();

                instrum.setEnabled(true);
                help_msg.setText(getResources().getString(R.string.noob_str_28));
                txt_cash.setText(getResources().getString(R.string.noob_str_29));
                txt_stress.setText(getResources().getString(R.string.noob_str_30));
                txt_stress.setBackgroundResource(R.color.fon_good);
                txt_stress.setTextColor(getResources().getColor(R.color.text_good));



                txt_friend.setText(getResources().getString(R.string.noob_str_31));
                txt_friend.setBackgroundResource(R.color.fon_good);
                txt_friend.setTextColor(getResources().getColor(R.color.text_good));

                txt_motiv.setText(getResources().getString(R.string.noob_str_32));
                txt_motiv.setBackgroundResource(R.color.fon_good);
                txt_motiv.setTextColor(getResources().getColor(R.color.text_good));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_33))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);
            }
        });

        // Step 7: as in step 5, the hint comes before all_off. Cash and experience change, and
        // album is unlocked.
        instrum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help_msg.setText(getResources().getString(R.string.noob_str_34));
                all_off();
                album.setEnabled(true);
                txt_cash.setText(getResources().getString(R.string.noob_str_35));
                txt_exp.setText(getResources().getString(R.string.noob_str_36));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_37))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);
            }
        });

        // Step 8: updates songs, cash and popularity, and unlocks street, the last step button.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help_msg.setText(getResources().getString(R.string.noob_str_38));
                all_off();
                street.setEnabled(true);
                txt_songs.setText(getResources().getString(R.string.noob_str_39));
                txt_cash.setText(getResources().getString(R.string.noob_str_40));
                txt_popular.setText(getResources().getString(R.string.noob_str_41));

                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_42))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);

            }
        });

        // Final step: it does not call all_off, so street stays enabled. Every dialog in the chain
        // is non-cancelable, so the user goes through the four messages in order, each one opened
        // from the previous dialog's button.
        street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                builder.setMessage(getResources().getString(R.string.noob_str_43))
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.noob_str_44))
                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                                builder.setMessage(getResources().getString(R.string.noob_str_45))
                                        .setCancelable(false)
                                        .setTitle(getResources().getString(R.string.noob_str_44))
                                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                                                builder.setMessage(getResources().getString(R.string.noob_str_46))
                                                        .setCancelable(false)
                                                        .setTitle(getResources().getString(R.string.noob_str_47))
                                                        .setPositiveButton(getResources().getString(R.string.noob_ok), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                AlertDialog.Builder builder = new AlertDialog.Builder(Noob.this);

                                                                builder.setMessage(getResources().getString(R.string.noob_str_48))
                                                                        .setCancelable(false)
                                                                        .setTitle(getResources().getString(R.string.noob_str_49))
                                                                        .setPositiveButton(getResources().getString(R.string.noob_str_50), new DialogInterface.OnClickListener() {
                                                                            // Both the positive and the neutral choice call
                                                                            // end_noob before leaving, so the tutorial ends the
                                                                            // same way whichever screen follows. The result of
                                                                            // getInstance is used without a null check, so a
                                                                            // MainActivity instance must exist at this point.
                                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                                MainActivity.getInstance().end_noob();

                                                                                final Intent intent = new Intent(Noob.this, MainActivity.class);
                                                                                // finish() removes the tutorial so that back from
                                                                                // MainActivity does not return into it.
                                                                                startActivity(intent); finish();
                                                                            }
                                                                        })
                                                                        .setNeutralButton(getResources().getString(R.string.noob_str_51), new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                                MainActivity.getInstance().end_noob();

                                                                                // The neutral choice opens Help instead of
                                                                                // MainActivity, again finishing this screen.
                                                                                final Intent intent = new Intent(Noob.this, Help.class);
                                                                                startActivity(intent); finish();
                                                                            }
                                                                        });
                                                                AlertDialog alrt = builder.create();
                                                                alrt.show();
                                                                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);

                                                            }
                                                        });
                                                AlertDialog alrt = builder.create();
                                                alrt.show();
                                                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);

                                            }
                                        });
                                AlertDialog alrt = builder.create();
                                alrt.show();
                                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);

                            }
                        });
                AlertDialog alrt = builder.create();
                alrt.show();
                MainActivity.applyCustomFontToDialog(getApplicationContext(),alrt);

            }
        });



    }

    /**
     * Disables the cash view, the help icon, the five other stat views and all nine step buttons,
     * leaving btn_setting and help_msg alone. Nothing in this class enables btn_help again, so the
     * help icon stays off for the whole tutorial. Background and text colors are not reset, so
     * colors from earlier steps remain.
     */
    public void all_off() {
        txt_cash.setEnabled(false);
        btn_help.setEnabled(false);

        txt_motiv.setEnabled(false);
        txt_exp.setEnabled(false);
        txt_friend.setEnabled(false);
        txt_stress.setEnabled(false);
        txt_songs.setEnabled(false);
        txt_popular.setEnabled(false);


        concert.setEnabled(false);
        reklama.setEnabled(false);
        relax.setEnabled(false);
        repa.setEnabled(false);
        party.setEnabled(false);
        song.setEnabled(false);
        album.setEnabled(false);
        instrum.setEnabled(false);
        street.setEnabled(false);

    }

    /**
     * Replaces the default behavior without calling super. While noob is true the key is ignored,
     * so the tutorial cannot be left this way; otherwise it opens Setting and finishes.
     */
    @Override
    public void onBackPressed() {
        if (!noob){
            Intent intent = new Intent(this, Setting.class);
            startActivity(intent);
            finish();
        }
    }
}
