/*
 * Shows a read-only list of five saved top results, numbered 1 to 5 and read from the top0str to
 * top4str keys of the shared "mysettings" preferences. Both the on-screen back button and the
 * system back key open Setting and close this screen.
 */
package com.music.manager.one;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Records extends AppCompatActivity {
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_top0str = "top0str";
    public static final String APP_PREFERENCES_top1str = "top1str";
    public static final String APP_PREFERENCES_top2str = "top2str";
    public static final String APP_PREFERENCES_top3str = "top3str";
    public static final String APP_PREFERENCES_top4str = "top4str";
    private SharedPreferences mSettings;

    TextView rec;
    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        rec = (TextView)findViewById(R.id.rec);
        back = (Button) findViewById(R.id.back);

        // Any slot never saved reads as "----", so a fresh install shows five dash placeholders.
        // Array order follows key index 0 to 4.
        String[] topstr = {mSettings.getString(APP_PREFERENCES_top0str, "----"),
                mSettings.getString(APP_PREFERENCES_top1str, "----"),
                mSettings.getString(APP_PREFERENCES_top2str, "----"),
                mSettings.getString(APP_PREFERENCES_top3str, "----"),
                mSettings.getString(APP_PREFERENCES_top4str, "----")};

        rec.setText("\u2116" + "1: " + topstr[0] +
                "\n\n" + "\u2116" + "2: " + topstr[1] +
                "\n\n" + "\u2116" + "3: " + topstr[2] +
                "\n\n" + "\u2116" + "4: " + topstr[3] +
                "\n\n" + "\u2116" + "5: " + topstr[4]);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Records.this, Setting.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * There is no super call, so the default close is replaced: Setting is started and this screen
     * finished, the same as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Setting.class);
        startActivity(intent);
        finish();
    }
}
