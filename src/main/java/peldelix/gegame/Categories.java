/*
 * Each of the two buttons calls play with its own constant. play writes the static field and then
 * starts MainGameActivity, which reads that field in its onCreate. It also finishes this screen,
 * so back does not return to the category choice.
 */
package peldelix.gegame;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import info.hoang8f.widget.FButton;

/**
 * Category choice. The chosen category is kept in the static categoria, as HomeScreen keeps nivel,
 * and the quiz of that category and level opens.
 */
public class Categories extends AppCompatActivity {

    /**
     * MainGameActivity.questions() tests only for COMMITMENTS, so any other value of categoria,
     * including the default 0, plays a declaration set.
     */
    static final int DECLARATION = 1, COMMITMENTS = 2;
    static int categoria;
    FButton declaration, commitments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        declaration = findViewById(R.id.declaration);
        commitments = findViewById(R.id.commitments);

        Typeface sb = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");
        declaration.setTypeface(sb);
        commitments.setTypeface(sb);

        declaration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(DECLARATION);
            }
        });

        commitments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(COMMITMENTS);
            }
        });
    }

    /**
     * categoria is assigned before startActivity so that the new activity's onCreate finds the
     * chosen category.
     */
    void play(int category) {
        categoria = category;
        startActivity(new Intent(this, MainGameActivity.class));
        finish();
    }
}
