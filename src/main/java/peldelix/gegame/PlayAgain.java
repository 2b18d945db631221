/*
 * Game-over screen. onCreate sets the fonts and starts LifeAddService. The two handlers are public
 * and take a View, the form Android needs for a layout's onClick attribute. They and the back key
 * each open a screen through open, which finishes this one.
 */
package peldelix.gegame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

/**
 * Shown when the lives run out. It starts LifeAddService, which gives the lives back.
 */
public class PlayAgain extends Activity {

    FButton playAgain;
    FButton main;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_again);

        playAgain = findViewById(R.id.playAgain);
        Typeface sb = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");
        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        playAgain.setTypeface(sb);
        main = findViewById(R.id.main);
        main.setTypeface(sb);

        text = findViewById(R.id.text);
        text.setTypeface(tb);

        // The service is started on each creation of this screen.
        startService(new Intent(this, LifeAddService.class));
    }

    public void PlayAgain(View view) {
        open(MainGameActivity.class);
    }

    public void MainMenu(View view) {
        open(HomeScreen.class);
    }

    /**
     * Back leads to HomeScreen rather than to the round, which finished itself before this screen
     * opened.
     */
    @Override
    public void onBackPressed() {
        open(HomeScreen.class);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
