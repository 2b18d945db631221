/*
 * Restores game lives in the background. Each start command launches a worker thread that reads
 * LIFES from the USER table. While that count is below 5, the worker waits 30 minutes, adds one
 * life in the table and posts a notification that opens PlayAgain. It then starts a fresh worker
 * to repeat the check, and the chain ends once a worker reads 5 or more lives. Nothing can bind to
 * the service, and the notification text follows the shared LanguageActivity.lan setting.
 */
package peldelix.gegame;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

public class LifeAddService extends Service {
    public LifeAddService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service runs only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command launches its own worker, so several start requests run several
        // independent countdowns.
        new Vidas().start();
        // The system may recreate the service after killing it and call this again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class Vidas extends Thread{
        public Vidas(){}

        @Override
        public void run(){
            int lifes=0;
            UserInformationDBHelper helper = new UserInformationDBHelper(LifeAddService.this);
            SQLiteDatabase db = helper.getReadableDatabase();

            String selectQuery = "SELECT LIFES FROM USER";

            Cursor cursor = db.rawQuery(selectQuery, null);

            // If USER has several rows, the last row's LIFES wins; with no rows lifes stays 0.
            if (cursor.moveToFirst()) {
                do {
                    lifes=cursor.getInt(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            if(lifes<5){

                // Wait 30 minutes before granting a new life
                for(int k=0;k<1800;k++){
                    try {
                        Thread.sleep(1000);
                    }catch (Exception e){}
                }
                // LIFES is raised in the database itself, so lives spent during the wait stay spent.
                // Every USER row is raised because no where clause is given.
                db = helper.getWritableDatabase();
                db.execSQL("UPDATE USER SET LIFES = LIFES + 1");
                db.close();
                String title, text;
                // Any value other than "en", null included, selects the Spanish text.
                if("en".equals(LanguageActivity.lan)){
                    title = "Congratulations!";
                    text = "30 minutes have passed! You have a new life";
                }else{
                    title = "¡Felicidades!";
                    text = "¡Han pasado 30 minutos! Tienes una nueva vida";
                }

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(LifeAddService.this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setAutoCancel(true);

                Intent resultIntent = new Intent(LifeAddService.this, PlayAgain.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // round.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(LifeAddService.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);

                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 makes each new notification replace the previous one instead of stacking.
                mNotificationManager.notify(0, mBuilder.build());

                // The new worker reads the updated count. From 4 lives one more round reaches 5
                // and the next worker ends; from 2 lives three rounds run, 90 minutes in total.
                new Vidas().start();
            }
        }
    }
}
