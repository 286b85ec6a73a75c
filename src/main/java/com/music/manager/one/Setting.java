/*
 * Shows a menu of four buttons, each of which opens a different screen through open. The system
 * back key takes the same path to MainActivity. Because open finishes this activity after starting
 * the next one, every exit from this menu replaces it on the back stack.
 */
package com.music.manager.one;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Setting extends AppCompatActivity {

    Button game;
    Button lang;
    Button records;
    Button noob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        game = (Button)findViewById(R.id.game);
        lang = (Button)findViewById(R.id.lang);
        records = (Button)findViewById(R.id.records);
        noob = (Button)findViewById(R.id.noob);

        game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MainActivity.class);
            }
        });

        lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Lang.class);
            }
        });

        records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Records.class);
            }
        });

        noob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Noob.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        open(MainActivity.class);
    }

    /**
     * Accepts any Activity class as screen. The finish call comes after startActivity, so pressing
     * back in the target screen does not return to this menu.
     */
    public void open(Class<?> screen){
        Intent intent = new Intent(this, screen);
        startActivity(intent);
        finish();
    }
}
