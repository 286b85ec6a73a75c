/*
 * Lets the user pick a language. Each button stores a string under the "lang" key of the private
 * "mysettings" preferences and then restarts at MainActivity. The back key does nothing until some
 * value other than the default "0" has been stored; after that it leads to Setting.
 */
package com.music.manager.one;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Lang extends AppCompatActivity {
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_lang = "lang";
    private SharedPreferences mSettings;

    Button ru;
    Button eng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        ru = (Button)findViewById(R.id.ru);
        eng = (Button)findViewById(R.id.eng);

        ru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_lang("sdfgsdfg");
            }
        });

        eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_lang("en");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // "0" is the default when nothing was ever saved, so on first run back is ignored and a
        // choice is required. There is no super call, so the screen never just closes.
        if (!mSettings.getString(APP_PREFERENCES_lang, "0").equals("0")){
            Intent intent = new Intent(this, Setting.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Any string passed becomes the stored value. apply() updates the in-memory preferences at
     * once and writes to disk later, so MainActivity already reads the new value.
     */
    public void set_lang(String txt){
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(APP_PREFERENCES_lang, txt);
        editor.apply();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
