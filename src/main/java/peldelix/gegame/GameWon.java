/*
 * Shows the win screen. It restyles the two buttons and the text with asset fonts and adds one
 * life to the USER table. It plays the win sound only when HomeScreen.sound is set. The buttons
 * lead either to a new game or to the home screen, back also goes home, and the sound player is
 * released when the activity is destroyed.
 */
package peldelix.gegame;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

public class GameWon extends Activity {

    FButton playAgain;
    FButton main;
    TextView text;
    MediaPlayer song;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_won);

        song = MediaPlayer.create(this,R.raw.win_mario_bros);


        playAgain = findViewById(R.id.platygaianbutton);
        Typeface sb = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");
        Typeface tb = Typeface.createFromAsset(getAssets(),"fonts/TitilliumWeb-Bold.ttf");
        playAgain.setTypeface(sb);
        main = findViewById(R.id.main);
        main.setTypeface(sb);

        text = findViewById(R.id.text);
        text.setTypeface(tb);


        UserInformationDBHelper helper = new UserInformationDBHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues newValues = new ContentValues();
        // Stays 0 when USER has no rows. In that case the update below changes nothing.
        int lifes = 0;
        String selectQuery1 = "SELECT LIFES FROM USER";
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        // Every row is read, and the value kept is the last row's LIFES.
        if (cursor1.moveToFirst()) {
            do {
                lifes = cursor1.getInt(0);
            } while (cursor1.moveToNext());
        }
        cursor1.close();


        // With no where clause, every USER row gets the read value plus one. For example, a single
        // row holding 3 becomes 4.
        newValues.put("LIFES", lifes+1);
        db.update("USER", newValues, null,null);
        db.close();


        if(HomeScreen.sound){

            song.start();

        }
    }

    public void PlayAgain(View view) {

        // Stopping the sound before leaving keeps it from playing over the next screen. finish
        // removes this screen so back does not return to it.
        song.stop();

        Intent intent = new Intent(this,MainGameActivity.class);
        startActivity(intent);
        finish();
    }

    public void MainMenu(View view) {

        song.stop();

        Intent intent = new Intent(this,HomeScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,HomeScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here also covers leaving through the back button, which does not stop the
        // sound itself.
        song.release();
    }
}
