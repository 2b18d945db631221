/*
 * Runs the main menu: it loads the player's coins and lives, plays looping background music and
 * opens a dialog for each menu action. onCreate reads COINS and LIFES from the USER table into
 * static fields, replaces the static MediaPlayer and wires the buttons. Play opens a level dialog
 * whose buttons store a level through Categories and move to that screen; Options toggles the
 * music and can switch the language through init, which restarts this screen; Quit and the back
 * key both ask for confirmation before closing. notif adds one life, up to five, writes it to USER
 * and posts a notification, and the run task calls it again every five seconds.
 */
package peldelix.gegame;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

import java.util.Calendar;
import java.util.Locale;

public class HomeScreen extends AppCompatActivity {
    FButton playGame, quit, options, easy, medium, hard, bishop;
    TextView triviaQuizText, coinText, rights;
    /**
     * Static, so the values outlive this activity instance; onCreate refreshes both from the
     * database each time the screen is built.
     */
    public static int coins, lifes;
    /**
     * nivel receives the level chosen in the play dialog: 1 for easy, 2 for medium, 3 for hard and
     * 4 for bishop.
     */
    static int iniciado, nivel;
    /**
     * One player is shared across every HomeScreen instance, and sound records whether music
     * should play when a new instance starts.
     */
    static MediaPlayer song;
    static boolean sound = true;
    Typeface tb, sb;
    private PendingIntent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        playGame = findViewById(R.id.playGame);
        quit = findViewById(R.id.quit);
        options = findViewById(R.id.options);
        easy = findViewById(R.id.easy);
        medium = findViewById(R.id.medium);
        hard = findViewById(R.id.hard);
        bishop = findViewById(R.id.bishop);

        // Each query loop keeps the value from the last row it reads. If USER holds several rows,
        // the last one wins; if it holds none, the static field keeps its earlier value, which is
        // 0 on a fresh start.
        UserInformationDBHelper helper = new UserInformationDBHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        String selectQuery = "SELECT COINS FROM USER";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                coins = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        String selectQuery1 = "SELECT LIFES FROM USER";
        Cursor cursor1 = db.rawQuery(selectQuery1, null);

        if (cursor1.moveToFirst()) {
            do {
                lifes = cursor1.getInt(0);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        db.close();

        // A new player is created on every onCreate and replaces the static one, which is released
        // first. Looping is set after start, and start is skipped when sound is false.
        if (song != null) {
            song.release();
        }
        song = MediaPlayer.create(this, R.raw.generacion_emergente);

        if (sound) {
            song.start();
        }

        song.setLooping(true);

        // Shows the level picker; every choice closes the dialog, finishes this screen and goes to
        // Categories with its level number.
        playGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialogCorrect = new Dialog(HomeScreen.this);
                dialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialogCorrect.getWindow() != null) {
                    ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                    dialogCorrect.getWindow().setBackgroundDrawable(back);
                }
                dialogCorrect.setContentView(R.layout.dialog_level);
                dialogCorrect.setCancelable(true);
                dialogCorrect.show();
                onPause();

                TextView correctText = dialogCorrect.findViewById(R.id.levelText);
                // These locals share names with the activity's fields, so the listeners below are
                // attached to the dialog's buttons, not the ones found in onCreate.
                FButton easy = dialogCorrect.findViewById(R.id.easy);
                FButton medium = dialogCorrect.findViewById(R.id.medium);
                FButton hard = dialogCorrect.findViewById(R.id.hard);
                FButton bishop = dialogCorrect.findViewById(R.id.bishop);

                // tb and sb are only assigned near the end of onCreate, but this runs on a click
                // after onCreate has finished, so both are already set.
                correctText.setTypeface(tb);
                easy.setTypeface(sb);
                medium.setTypeface(sb);
                hard.setTypeface(sb);
                bishop.setTypeface(sb);

                hard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCorrect.dismiss();
                        // finish only marks the activity to close, so Categories still runs
                        // afterwards and starts the next screen.
                        finish();
                        Categories(3);
                    }
                });

                easy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCorrect.dismiss();
                        finish();
                        Categories(1);
                    }
                });

                medium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCorrect.dismiss();
                        finish();
                        Categories(2);
                    }
                });

                bishop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCorrect.dismiss();
                        finish();
                        Categories(4);
                    }
                });

            }
        });
        // Shows sound and language settings, which take effect only when Save is pressed.
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialogCorrect = new Dialog(HomeScreen.this);
                dialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialogCorrect.getWindow() != null) {
                    ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                    dialogCorrect.getWindow().setBackgroundDrawable(back);
                }
                dialogCorrect.setContentView(R.layout.dialog_options);
                dialogCorrect.setCancelable(true);
                dialogCorrect.show();
                onPause();
                final Spinner language = dialogCorrect.findViewById(R.id.language);
                FButton save = dialogCorrect.findViewById(R.id.save);
                final CheckBox silence = dialogCorrect.findViewById(R.id.Silence);

                // Despite its id, a checked box means music on: it starts checked only when the
                // song is playing, and Save turns the music on when it is checked and off when it
                // is not.
                if (song.isPlaying()) {
                    silence.setChecked(true);
                }

                silence.setTypeface(tb);
                save.setTypeface(sb);

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (silence.isChecked()) {
                            // Rewinding first makes the music restart from the beginning instead
                            // of resuming where it stopped.
                            song.seekTo(0);
                            song.start();
                            sound = true;
                        } else if (!silence.isChecked()) {
                            song.stop();
                            // Because sound is static, a HomeScreen that init or a later start
                            // creates in the same process skips starting its new player.
                            sound = false;
                        }

                        // The selected text must equal one of these two strings exactly; any other
                        // item leaves the locale and lan unchanged and only closes the dialog.
                        String select = language.getSelectedItem().toString();
                        if (select.equals("Español")) {
                            init("es", "CR");
                            // lan is set after init has already called startActivity, but the new
                            // HomeScreen's onCreate runs only after this handler returns, so it
                            // sees the updated value.
                            LanguageActivity.lan = "es";
                        } else if (select.equals("English")) {
                            init("en", "US");
                            LanguageActivity.lan = "en";
                        }
                        dialogCorrect.dismiss();
                    }
                });
            }
        });

        // Asks for confirmation before leaving; this dialog can be dismissed by touching outside
        // it, unlike the one for the back key.
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialogCorrect = new Dialog(HomeScreen.this);
                dialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialogCorrect.getWindow() != null) {
                    ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                    dialogCorrect.getWindow().setBackgroundDrawable(back);
                }
                dialogCorrect.setContentView(R.layout.dialog_exit);
                dialogCorrect.setCancelable(true);
                dialogCorrect.show();
                onPause();

                TextView correctText = dialogCorrect.findViewById(R.id.correctText);
                FButton buttonYes = dialogCorrect.findViewById(R.id.yes);
                FButton buttonNot = dialogCorrect.findViewById(R.id.not);

                correctText.setTypeface(tb);
                buttonYes.setTypeface(sb);
                buttonNot.setTypeface(sb);

                //noinspection Convert2Lambda
                buttonYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCorrect.dismiss();
                        finish();
                        // finish does not stop the static player, so the music is stopped
                        // explicitly to keep it from playing after the screen closes.
                        song.stop();
                    }
                });

                //noinspection Convert2Lambda
                buttonNot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCorrect.dismiss();


                    }
                });
            }
        });

        triviaQuizText = findViewById(R.id.triviaQuizText);

        // Any value other than "es", null included, takes the English branch.
        if ("es".equals(LanguageActivity.lan)) {
            // Exactly 1 gives the singular word; any other count, including 0, gives the plural,
            // for example "Tienes 0 vidas".
            if (lifes == 1) {
                triviaQuizText.setText("Tienes " + lifes + " vida");
            } else {
                triviaQuizText.setText("Tienes " + lifes + " vidas");
            }
        } else if (lifes == 1) {
            triviaQuizText.setText("You have " + lifes + " life");
        } else {
            triviaQuizText.setText("You have " + lifes + " lifes");
        }

        coinText = findViewById(R.id.coinText);
        coinText.setText(String.valueOf(coins));
        rights = findViewById(R.id.rigths);

        // title and sb load the same font file as two separate Typeface objects.
        Typeface title = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");
        tb = Typeface.createFromAsset(getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        sb = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");

        triviaQuizText.setTypeface(sb);
        coinText.setTypeface(tb);
        rights.setTypeface(tb);


        playGame.setTypeface(title);
        quit.setTypeface(title);
        options.setTypeface(title);


        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);


        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        //noinspection unused
        int state = prefs.getInt("day", 0);

    }

    /**
     * Created while the activity is constructed on the main thread, so work posted to it runs on
     * the UI thread.
     */
    private Handler handler = new Handler();

    // Reschedules itself every 5 seconds and grants a life
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Reposting before calling notif keeps the five-second cycle going even when notif
            // changes nothing because lives are already at five.
            handler.postDelayed(this, 5000);
            notif();

        }
    };

    public void notif() {
        // Lives are capped at five: at five or more nothing is written or shown. For example, with
        // lifes at 3 the row is set to 4 and 4 is read back.
        if (lifes < 5) {
            UserInformationDBHelper helper = new UserInformationDBHelper(this);
            // getReadableDatabase returns a writable database when it can, which the update below
            // relies on.
            SQLiteDatabase db = helper.getReadableDatabase();
            ContentValues newValues = new ContentValues();

            newValues.put("LIFES", lifes + 1);

            // A null where clause updates every row in USER, not just one player's row.
            db.update("USER", newValues, null, null);

            String selectQuery1 = "SELECT LIFES FROM USER";
            // lifes is reloaded from the table instead of being incremented in memory, so the
            // field matches what was stored.
            Cursor cursor1 = db.rawQuery(selectQuery1, null);

            if (cursor1.moveToFirst()) {
                do {
                    lifes = cursor1.getInt(0);
                } while (cursor1.moveToNext());
            }
            db.close();

            String welcome;
            String text;

            // Only exactly "en" gets the English text; any other language value falls through to
            // Spanish.
            if (LanguageActivity.lan.equals("en")) {
                welcome = "Congratulations!";
                text = "You have one more life now! You have " + lifes + " lifes.";
            } else {
                welcome = "¡Felicidades!";
                text = "Tienes una nueva vida. Tienes " + lifes + " vidas para jugar.";
            }
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(welcome)
                            .setContentInfo(text)
                            .setAutoCancel(true);
            Intent intent = new Intent(this, HomeScreen.class);
            // With request code 0 and FLAG_UPDATE_CURRENT the same PendingIntent is reused and
            // updated each time, and tapping the notification opens HomeScreen.
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pi);
            // Gets an instance of the NotificationManager service
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            mNotificationManager.notify(0, mBuilder.build());

        }
    }

    /**
     * Sets the default locale and the base context's resource configuration, then starts a fresh
     * HomeScreen and finishes this one so that its views are built again under the new locale.
     */
    public void init(String language, String country) {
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

    /**
     * The level is stored in the static nivel before launching, so the Categories screen can read
     * it once it starts.
     */
    public void Categories(int numero) {
        nivel = numero;
        Intent i = new Intent(this, Categories.class);
        startActivity(i);
        finish();
    }

    //back button

    @Override
    public void onBackPressed() {

        // Replaces the default back action with the exit dialog, so pressing back alone never
        // closes this screen.
        final Dialog dialogCorrect = new Dialog(HomeScreen.this);
        dialogCorrect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialogCorrect.getWindow() != null) {
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            dialogCorrect.getWindow().setBackgroundDrawable(back);
        }
        dialogCorrect.setContentView(R.layout.dialog_exit);
        // Unlike the Quit dialog, this one cannot be dismissed by back or an outside touch; the
        // player has to press yes or no.
        dialogCorrect.setCancelable(false);
        dialogCorrect.show();
        onPause();

        TextView correctText = dialogCorrect.findViewById(R.id.correctText);
        FButton buttonYes = dialogCorrect.findViewById(R.id.yes);
        FButton buttonNot = dialogCorrect.findViewById(R.id.not);

        correctText.setTypeface(tb);
        buttonYes.setTypeface(sb);
        buttonNot.setTypeface(sb);

        //noinspection Convert2Lambda
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCorrect.dismiss();
                finish();
                // The static player keeps playing after finish unless it is stopped here.
                song.stop();
            }
        });

        //noinspection Convert2Lambda
        buttonNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCorrect.dismiss();


            }
        });

    }


}
