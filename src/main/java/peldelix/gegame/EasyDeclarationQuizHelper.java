/*
 * Stores and serves the English quiz in a separate database file, DFEasy.db. Because the file is
 * separate, its table can share the name TQ with the Spanish helper without clashing. allQuestion
 * builds 16 fixed questions and inserts them through addAllQuestions in one transaction.
 * getAllOfTheQuestions later reads all rows back. Both methods close the database when done, and
 * rows exist only after allQuestion has run at least once.
 */
package peldelix.gegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class EasyDeclarationQuizHelper extends SQLiteOpenHelper {


    private static final String DB_NAME = "DFEasy.db";
    /**
     * A version bump triggers onUpgrade on existing installs, which empties the table.
     */
    private static final int DB_VERSION = 3;
    private static final String TABLE_NAME = "TQ";
    private static final String UID = "_UID";
    private static final String QUESTION = "QUESTION";
    private static final String OPTA = "OPTA";
    private static final String OPTB = "OPTB";
    private static final String OPTC = "OPTC";
    private static final String OPTD = "OPTD";
    private static final String ANSWER = "ANSWER";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_NAME;

    private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME
            +" ( "+UID
            +" INTEGER PRIMARY KEY AUTOINCREMENT , "+QUESTION
            +" VARCHAR(255), "+OPTA
            +" VARCHAR(255), "+OPTB
            +" VARCHAR(255), "+OPTC
            +" VARCHAR(255), "+OPTD
            +" VARCHAR(255), "+ANSWER
            +" VARCHAR(255));";

    /**
     * Kept from the constructor argument.
     */
    private Context context;

    EasyDeclarationQuizHelper(Context context) {
        super(context, DB_NAME, null , DB_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping first lets onCreate's plain CREATE TABLE succeed. Stored questions are lost and
        // must be inserted again through allQuestion.
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }


    void allQuestion()
    {
        ArrayList<TriviaQuestion> arraylist = new ArrayList<>();

        arraylist.add(new TriviaQuestion("How many articles has the Declaration of Faith of the Church of God?", "15", "14", "13", "12", "14"));
        arraylist.add(new TriviaQuestion("The\u00a0verbal inspiration\u00a0of the\u00a0Bible belief corresponding to ________ of the Declaration of Faith of the Church of God", "Second article", "Third article", "Fifth article", "Fisrt article", "Fisrt article"));
        arraylist.add(new TriviaQuestion("God\u00a0existing as a\u00a0________ corresponding to second declaration.", "Trinity", "Person", "Divinity", "Man", "Trinity"));
        arraylist.add(new TriviaQuestion("Jesus Christ\u00a0is the\u00a0Son of God, was conceived by the\u00a0Holy Spirit, and born of the\u00a0virgin Mary corresponding to", "Second declaration", "Fifth declaration", "Third declaration", "Fisrt declaration", "Third declaration"));
        arraylist.add(new TriviaQuestion("After the new birth, ___________\u00a0is acquired through faith in Christ, through the\u00a0Word of God, and by the Holy Spirit.", "sanctification", "justification", "resurrection", "expiation", "sanctification"));
        arraylist.add(new TriviaQuestion("____________ ,\u00a0regeneration, and the\u00a0new birth\u00a0is made possible by\u00a0faith\u00a0in\u00a0Christ's blood.", "Resurrection", "Justification", "Sanctification", "Expiation", "Justification"));
        arraylist.add(new TriviaQuestion("Receiving the\u00a0______ with the Holy Spirit\u00a0subsequent to a clean heart.", "baptism", "meeting", "revetment", "washing", "baptism"));
        arraylist.add(new TriviaQuestion("________\u00a0is God's standard of living for his people, the\u00a0church.", "Sanctification", "Holiness", "Unction", "Obedience", "Holiness"));
        // Here the options are whole sentence endings. The answer is the first option copied
        // character for character, escapes included.
        arraylist.add(new TriviaQuestion("Complete the following declaration: \"All have\u00a0sinned and...\"?", "repentance\u00a0is both commanded by God", "divine healing\u00a0is provided for all in Christ's\u00a0atonement.", "the\u00a0new birth\u00a0is made possible by\u00a0faith\u00a0in\u00a0Christ's blood.", "sanctification\u00a0is acquired through faith in Christ.", "repentance\u00a0is both commanded by God"));
        arraylist.add(new TriviaQuestion("Complete the following declaration: \"Speaking in tongues,...\"?", "is the initial evidence of baptism with the Holy Spirit.", "is commanded by God and necessary for\u00a0forgiveness.", "is acquired through faith in Christ.", "is subsequent to a clean heart.", "is the initial evidence of baptism with the Holy Spirit."));
        arraylist.add(new TriviaQuestion("_________\u00a0is commanded by God and necessary for\u00a0forgiveness", "baptism", "renaissance", "repentance", "love", "repentance"));
        arraylist.add(new TriviaQuestion("Believer's baptism\u00a0by\u00a0immersion\u00a0using the\u00a0___________.", "water", "God's Name", "Trinitarian formula", "Jesus's Name", "Trinitarian formula"));
        arraylist.add(new TriviaQuestion("Divine _________\u00a0is provided for all in Christ's\u00a0atonement.", "healing", "salvation", "expiation", "resurrection", "healing"));
        arraylist.add(new TriviaQuestion("Complete the following declaration: \"Observing the\u00a0Lord's Supper\u00a0and\u2026\"", "sanctification", "divine healing.", "footwashing.", "forgiveness.", "footwashing."));
        // The options differ by prefix only, and the answer equals the second option,
        // "premillennial".
        arraylist.add(new TriviaQuestion("The\u00a0________\u00a0Second Coming of Christ.", "millennial", "premillennial", "medmillennial", "postmillennial", "premillennial"));
        arraylist.add(new TriviaQuestion("The\u00a0resurrection\u00a0of the righteous to eternal life and the wicked to eternal punishment corresponding to", "Twelfth declaration", "Tenth declaration", "Thirteenth declaration", "Fourteenth declaration", "Fourteenth declaration"));

        // The database opened for the inserts is closed inside addAllQuestions before this
        // returns.
        addAllQuestions(arraylist);
    }

    /**
     * If any insert throws, setTransactionSuccessful is skipped, and the finally block rolls back
     * the rows written so far before closing.
     */
    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Reusing one ContentValues is sound because all six keys are replaced for every
            // question. _UID is left out so SQLite numbers the rows.
            ContentValues values = new ContentValues();
            for (TriviaQuestion question: allQuestions) {
                values.put(QUESTION, question.getQuestion());
                values.put(OPTA, question.getOptA());
                values.put(OPTB, question.getOptB());
                values.put(OPTC, question.getOptC());
                values.put(OPTD, question.getOptD());
                values.put(ANSWER, question.getAnswer());
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            db.close();

        }
    }
    /**
     * Reads every row of TQ into a new list. The list is empty if the table was never filled, and
     * it is not sorted.
     */
    List<TriviaQuestion> getAllOfTheQuestions() {
        List<TriviaQuestion> questionsList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The positions in this array fix the cursor indices below, with _UID at 0 and ANSWER at
        // 6.
        String[] coloumn = {"_UID", "QUESTION", "OPTA", "OPTB", "OPTC", "OPTD", "ANSWER"};
        Cursor cursor = db.query(TABLE_NAME, coloumn, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TriviaQuestion question = new TriviaQuestion();
            // The row number assigned by AUTOINCREMENT becomes the question's id.
            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setOptA(cursor.getString(2));
            question.setOptB(cursor.getString(3));
            question.setOptC(cursor.getString(4));
            question.setOptD(cursor.getString(5));
            question.setAnswer(cursor.getString(6));
            questionsList.add(question);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        // The rows were fully copied before closing, so the returned list does not depend on the
        // cursor.
        cursor.close();
        db.close();
        return questionsList;
    }

}
