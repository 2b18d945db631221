/*
 * A round runs as follows. onCreate reads the lives, loads the question list once and shows
 * question current. Each option click goes through answer, which scores against the USER row via
 * addToUser and then either advances current or leaves via end. The list and the index are the
 * round's only state; current starts at 0 by field default. Every read or write of USER opens and
 * closes its own database connection.
 */
package peldelix.gegame;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

import java.util.List;

/**
 * A quiz round over the question set of Categories.categoria and HomeScreen.nivel, in stored
 * order. A right option adds a coin and any other takes a life, both in USER. The round ends on
 * PlayAgain when the lives run out, or on GameWon after the last question.
 */
public class MainGameActivity extends AppCompatActivity {

    FButton optionA, optionB, optionC, optionD;
    TextView questionText;
    List<TriviaQuestion> questions;
    /**
     * Index into questions of the question on screen. It only grows, and answer ends the round
     * once it reaches questions.size(), so show never reads past the end.
     */
    int current;

    /** Reads a question store. */
    interface QuestionStore {
        List<TriviaQuestion> read();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_game);

        // An amount of 0 makes addToUser a plain read. With 0 or fewer lives the round is refused
        // before any view or question set is loaded, and return keeps the rest of onCreate from
        // running on a finishing activity.
        if (addToUser("LIFES", 0) <= 0) {
            end(PlayAgain.class);
            return;
        }

        questionText = findViewById(R.id.question);
        optionA = findViewById(R.id.optionA);
        optionB = findViewById(R.id.optionB);
        optionC = findViewById(R.id.optionC);
        optionD = findViewById(R.id.optionD);

        Typeface title = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");
        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        questionText.setTypeface(tb);

        View.OnClickListener answer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button's own text is what gets compared with the answer, so an
                // answer must equal one option's text exactly.
                answer(((FButton) v).getText().toString());
            }
        };
        for (FButton option : new FButton[]{optionA, optionB, optionC, optionD}) {
            option.setTypeface(title);
            option.setOnClickListener(answer);
        }

        questions = questions();
        show();
    }

    /**
     * Declaration of faith: 1 easy, 2 medium, 3 hard, 4 bishop. Doctrinal commitments: 1 easy, any
     * other level medium.
     */
    List<TriviaQuestion> questions() {
        if (Categories.categoria == Categories.COMMITMENTS) {
            if (HomeScreen.nivel == 1) {
                PDFacilQuizHelper facil = new PDFacilQuizHelper(this);
                return load(facil::getAllOfTheQuestions, facil::allQuestion);
            }
            PDMedioQuizHelper medio = new PDMedioQuizHelper(this);
            return load(medio::getAllOfTheQuestions, medio::allQuestion);
        }
        switch (HomeScreen.nivel) {
            case 1:
                EasyDeclarationQuizHelper easy = new EasyDeclarationQuizHelper(this);
                return load(easy::getAllOfTheQuestions, easy::allQuestion);
            case 2:
                MediumDeclarationQuizHelper medium = new MediumDeclarationQuizHelper(this);
                return load(medium::getAllOfTheQuestions, medium::allQuestion);
            case 3:
                HardDeclarationQuizHelper hard = new HardDeclarationQuizHelper(this);
                return load(hard::getAllOfTheQuestions, hard::allQuestion);
            // Any level other than 1, 2 or 3 lands here, so level 4 and also out-of-range values
            // such as 0 play the bishop set.
            default:
                DeclaracionObispoQuizHelper bishop = new DeclaracionObispoQuizHelper(this);
                return load(bishop::getAllOfTheQuestions, bishop::allQuestion);
        }
    }

    /**
     * A store is filled only while it is empty, so a set is never stored twice.
     */
    private static List<TriviaQuestion> load(QuestionStore store, Runnable fill) {
        // If the first read finds rows, fill never runs. For example, the first round on a fresh
        // database reads 0 rows, fills the store and reads again; a later round reads the stored
        // rows directly.
        List<TriviaQuestion> stored = store.read();
        if (stored.isEmpty()) {
            fill.run();
            stored = store.read();
        }
        return stored;
    }

    private void show() {
        TriviaQuestion question = questions.get(current);
        questionText.setText(question.getQuestion());
        optionA.setText(question.getOptA());
        optionB.setText(question.getOptB());
        optionC.setText(question.getOptC());
        optionD.setText(question.getOptD());
    }

    void answer(String option) {
        if (option.equals(questions.get(current).getAnswer())) {
            addToUser("COINS", 1);
        } else if (addToUser("LIFES", -1) <= 0) {
            end(PlayAgain.class);
            return;
        }
        current++;
        // Reaching size means every question was answered with lives left. With 10 questions, the
        // tenth answer sets current to 10 and opens GameWon.
        if (current == questions.size()) {
            end(GameWon.class);
        } else {
            show();
        }
    }

    /**
     * Adds amount to a USER column and returns the new value; 0 only reads it.
     */
    private int addToUser(String column, int amount) {
        UserInformationDBHelper helper = new UserInformationDBHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("USER", new String[]{column}, null, null, null, null, null);
        // An empty table reads as 0, so amount alone is returned. With LIFES at 3 and amount -1
        // the result is 2, which the update writes to every row because it has no where clause.
        int value = (cursor.moveToFirst() ? cursor.getInt(0) : 0) + amount;
        cursor.close();
        if (amount != 0) {
            ContentValues newValues = new ContentValues();
            newValues.put(column, value);
            db.update("USER", newValues, null, null);
        }
        db.close();
        return value;
    }

    private void end(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
