/*
 * Shows a language picker at start-up: each button applies a locale through init and then records
 * its code in the static lan that HomeScreen reads. init updates the default locale and the
 * resource configuration, opens HomeScreen and closes this screen.
 */
package peldelix.gegame;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import info.hoang8f.widget.FButton;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity
{
    FButton english, spanish;
    /**
     * Stays null until one of the buttons is pressed, as in a process that the system started
     * again for LifeAddService. HomeScreen then shows English and LifeAddService Spanish.
     */
    public static String lan;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        spanish = findViewById(R.id.spanish);
        english = findViewById(R.id.english);

        spanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lan is set after init has called startActivity, but HomeScreen's onCreate runs
                // only after this handler returns, so it still sees the new value.
                init("es", "CR");
                lan = "es";
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init("en", "US");
                lan = "en";
            }
        });

        Typeface sb = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");

        spanish.setTypeface(sb);
        english.setTypeface(sb);

    }

    /**
     * Besides the resource configuration, this changes the process-wide default Locale used by
     * code that formats with the default.
     */
    public void init(String language, String country)
    {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        Intent i = new Intent(this, HomeScreen.class);
        startActivity(i);
        finish();
    }
}
