package peldelix.gegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The player's coins and lives, in their own database file, User.db. Table USER holds a single
 * row, created with the table: 0 coins and 5 lives, the cap that LifeAddService and
 * HomeScreen.notif() refill up to.
 */
class UserInformationDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "User.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "USER";
    private static final String COINS = "COINS";
    private static final String LIFES = "LIFES";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME
            + " ( " + COINS + " INTEGER, " + LIFES + " INTEGER);";

    UserInformationDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
        ContentValues player = new ContentValues();
        player.put(COINS, 0);
        player.put(LIFES, 5);
        sqLiteDatabase.insert(TABLE_NAME, null, player);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }
}
