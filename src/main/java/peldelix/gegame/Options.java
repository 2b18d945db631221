/*
 * Shows a settings screen whose button toggles the background music held in HomeScreen's shared
 * state. Its check box shows whether that music was playing when the screen opened, and pressing
 * back opens a new HomeScreen.
 */
package peldelix.gegame;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;

import info.hoang8f.widget.FButton;

public class Options extends AppCompatActivity {

    FButton silence;
    CheckBox silenciar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        // Counts this screen's creation in a counter shared through HomeScreen.
        HomeScreen.iniciado++;
        silence=findViewById(R.id.silence);
        silenciar=findViewById(R.id.Silence);
        if(HomeScreen.song.isPlaying()){
            silenciar.setChecked(true);
        }else{
            silenciar.setChecked(false);
        }
        silence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flag, not the player's state, decides whether to pause or start, and
                // the check box is not updated on click.
                if(HomeScreen.sound){
                    HomeScreen.sound=false;
                    HomeScreen.song.pause();
                }else{
                    HomeScreen.sound=true;
                    HomeScreen.song.start();
                }
            }
        });

        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/shablagooital.ttf");
        silence.setTypeface(typeface);
    }

    @Override
    public void onBackPressed() {
        // Back opens a new HomeScreen and finishes this one instead of simply returning to the
        // previous screen.
        Intent intent = new Intent(Options.this, HomeScreen.class);
        startActivity(intent);
        finish();
    }
}
