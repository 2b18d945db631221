/*
 * Base class for the Robolectric tests. host runs before each test to reset the static settings
 * the screens read. The static helpers open a screen, name the screen it started and click a view.
 * user and setUser read and write the USER row through the app's own helper, and the notification
 * helpers read what the shadow notification manager recorded.
 */
package peldelix.gegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

/** Host setup and the player's USER row, shared by the game's tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Context app;

    @Before
    public void host() {
        // The shadow player rejects a data source that has no MediaInfo, so every source gets an
        // empty one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test in the same JVM, so the language and sound are reset
        // to English with music on.
        LanguageActivity.lan = "en";
        HomeScreen.sound = true;
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, resume and visible, so onCreate's effects, such as database
        // reads, have already happened on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The class name of the screen that activity started last. */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Dialog click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    int user(String column) {
        SQLiteDatabase db = new UserInformationDBHelper(app).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM USER", null);
        // Reads the first row; the helper's onCreate inserts exactly one.
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        db.close();
        return value;
    }

    void setUser(String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        SQLiteDatabase db = new UserInformationDBHelper(app).getWritableDatabase();
        db.update("USER", values, null, null);
        db.close();
    }

    private ShadowNotificationManager notices() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    int notifications() {
        return notices().getAllNotifications().size();
    }

    /** The class name of the screen that notification 0 opens. */
    String notificationOpens() {
        return shadowOf(notices().getNotification(0).contentIntent).getSavedIntent().getComponent()
                .getClassName();
    }
}
