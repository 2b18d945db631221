/*
 * Seeds and reads a local SQLite table of fill-in-the-blank multiple-choice questions about the
 * scripture references behind doctrinal commitments. allQuestion builds the built-in question set
 * and writes it through addAllQuestions, and getAllOfTheQuestions reads every stored row back as
 * TriviaQuestion objects, so reads return rows only after seeding has run. Both paths go through
 * getWritableDatabase, which runs onCreate when the file is first created and onUpgrade when the
 * stored version is lower than DB_VERSION, so the table exists before any insert or query. Each of
 * the two paths opens the database itself and closes it before returning.
 */
package peldelix.gegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row holds one question text, four option texts and the answer, which is stored as the text
 * of the correct option rather than as an option index.
 */
public class PDFacilQuizHelper extends SQLiteOpenHelper {

    private Context context;

    /**
     * The file name differs from the other quiz helper's, so both helpers can use the table name
     * TQ without sharing rows.
     */
    private static final String DB_NAME = "PDFacil1.db";
    /**
     * Raising this number makes the next open call onUpgrade, which drops the table and every
     * stored question, so allQuestion has to run again before reads return anything.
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

    /**
     * SQLite does not enforce the 255 length on VARCHAR columns, so longer question strings are
     * stored whole; AUTOINCREMENT stops _UID values from being reused after rows are deleted.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "
                    + UID + " INTEGER PRIMARY KEY AUTOINCREMENT , " + QUESTION
                    + " VARCHAR(255), " + OPTA + " VARCHAR(255), " + OPTB + " VARCHAR(255), " + OPTC
                    + " VARCHAR(255), " + OPTD + " VARCHAR(255), " + ANSWER + " VARCHAR(255));";

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    PDFacilQuizHelper(Context context) {
        // The null cursor factory selects the default cursors; the database file is not opened
        // here but on the first getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not yet exist, so the table starts empty until
        // allQuestion inserts rows.
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping before recreating means no row survives a version change, whatever oldVersion
        // and newVersion are.
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }

    /**
     * Builds the 22 built-in questions in memory and passes them to addAllQuestions as one batch.
     * In every entry the last argument repeats one of the four options exactly; for example, the
     * first question's answer "Hechos" is its third option. Nothing checks for rows already
     * stored, so each call appends another full set with new _UID values.
     */
    void allQuestion() {
        ArrayList<TriviaQuestion> arraylist = new ArrayList<>();
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Arrepentimiento” son: Marcos 1:15; Lucas 13:3;______ 3:19.",
                "Efesios",
                "Lucas",
                "Hechos",
                "Marcos",
                "Hechos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Justificación” son:________ 5:1; Tito 3:7.",
                "Romanos",
                "Hechos",
                "Santiago",
                "Apocalipsis",
                "Romanos"));
        arraylist.add(new TriviaQuestion("La base bíblica para el compromiso doctrinal “Regeneración” es: _______ 3:5.",
                "Mateo",
                "Judas",
                "Filemón",
                "Tito",
                "Tito"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Nuevo nacimiento” son: Juan 3:3; I Pedro 1:23; _______ 3:9.",
                "Juan",
                "I Juan",
                "I Pedro",
                "II Juan",
                "I Juan"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Santificación, subsecuente a la justificación” son: Romanos 5:2; I Corintios 1:30; I Tesalonicenses 4:3;________ 13:12.",
                "Lucas",
                "Hebreos",
                "Hechos",
                "Romanos",
                "Hebreos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Santidad” son: Lucas 1:75; I Tesalonicenses 4:7; ________ 12:14.",
                "I Pedro",
                "Romanos",
                "Marcos",
                "Hebreos",
                "Hebreos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Bautismo en agua” son: Mateo 28:19; Marcos 1:9-10; Juan 3:22-23; _________ 8:36-38.",
                "Hebreos",
                "Hechos",
                "Lucas",
                "Romanos",
                "Hechos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Bautismo con el Espíritu Santo” son: Mateo 3:11; Lucas 24:49, 53; ________ 1:4-8.",
                "I Tesalonicenses",
                "Efesios",
                "Romanos",
                "Hechos",
                "Hechos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Hablar en lenguas bajo la inspiración del Espíritu Santo” son: Juan 15:26;______ 2:4; 10:44-46; 19:1-7.",
                "Mateo",
                "Lucas",
                "Hechos",
                "Romanos",
                "Hechos"));
        arraylist.add(new TriviaQuestion("Algunas bases bíblicas para el compromiso doctrinal “La Iglesia” son: Hebreos 2:12; I Pedro 2:9; I Juan 1:6-7;_________ 21:2, 9; 22:17.",
                "Apocalipsis",
                "I Juan",
                "II Pedro",
                "Mateo",
                "Apocalipsis"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Dones espirituales” son: _________ 12:1, 7, 10, 28, 31; 14:1.",
                "Hebreos",
                "Mateo",
                "Hechos",
                "I Corintios",
                "I Corintios"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Las señales seguirán a los creyentes” son: Marcos 16:17-20; Romanos 15:18,19; ________ 2:4.",
                "Hebreos",
                "Marcos",
                "Lucas",
                "Romanos",
                "Hebreos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “El fruto del Espíritu Santo” son: Romanos 6:22; Gálatas 5:22, 23; Efesios 5:9; ________ 1:11.",
                "Efesios",
                "Romanos",
                "Filipenses",
                "I Tesalonicenses",
                "Filipenses"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Sanidad Divina” son: Salmos 103:3; Isaías 53:4-5; Mateo 8:17; Santiago 5:14-16; _______ 2:24.",
                "Romanos",
                "I Pedro",
                "Filipenses",
                "I Tesalonicenses",
                "I Pedro"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “La Santa Cena” son: Lucas 22:17-20; ________ 11:23-26.",
                "Efesios",
                "I Pedro",
                "I Corintios",
                "I Tesalonicenses",
                "I Corintios"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Lavatorio de los Pies” son: Juan 13:4-17; _________ 5:9-10.",
                "I Tesalonicenses",
                "II Corintios",
                "Romanos",
                "I Timoteo",
                "I Timoteo"));
        arraylist.add(new TriviaQuestion("Algunas de las bases bíblicas para el compromiso doctrinal “Diezmos y ofrendas” son: Génesis 14:18-20; 28:20-22; ________ 3:10.",
                "Mateo",
                "Malaquías",
                "Efesios",
                "Sofonías",
                "Malaquías"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Restitución donde sea posible” son: Mateo 3:8;______ 19:8-9.",
                "Lucas",
                "I Juan",
                "II Pedro",
                "Mateo",
                "Lucas"));
        arraylist.add(new TriviaQuestion("Algunas de las bases bíblicas para el compromiso doctrinal “La segunda venida de Jesús” son: I Corintios 15:52; I Tesalonicenses 4: 15-17; __________ 2:1.",
                "Hebreos",
                "Mateo",
                "II Tesalonicenses",
                "I Corintios",
                "II Tesalonicenses"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Resurrección” son: Juan 5:28-29; Hechos 24:15; ____________ 20:5-6.",
                "Hebreos",
                "Marcos",
                "Lucas",
                "Apocalipsis",
                "Apocalipsis"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Vida eterna para los justos” son: Mateo 25:46; Lucas 18:30; Juan 10:28; Romanos 6:22; ______ 5:11-13.",
                "Efesios",
                "I Juan",
                "Filipenses",
                "I Tesalonicenses",
                "I Juan"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Castigo eterno para los inicuos” son: Mateo 25:41-46; Marcos 3:29; II Tesalonicenses 1:8,-9; ____________ 20:10-15; 21:8.",
                "Apocalipsis",
                "I Juan",
                "II Pedro",
                "I Tesalonicenses",
                "Apocalipsis"));
        addAllQuestions(arraylist);
    }

    /**
     * Inserts all questions inside one transaction: if any statement throws,
     * setTransactionSuccessful is skipped and endTransaction in the finally block rolls back the
     * whole batch, so no partial set is left behind.
     */
    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions) {

        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues is reused for every row; each pass overwrites all six keys before
            // insert, so nothing from the previous question carries over. _UID is never put, so
            // SQLite assigns it.
            ContentValues values = new ContentValues();
            for (TriviaQuestion question : allQuestions) {
                values.put(QUESTION, question.getQuestion());
                values.put(OPTA, question.getOptA());
                values.put(OPTB, question.getOptB());
                values.put(OPTC, question.getOptC());
                values.put(OPTD, question.getOptD());
                values.put(ANSWER, question.getAnswer());

                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The handle is closed on both success and failure, so getAllOfTheQuestions reopens
            // the database through getWritableDatabase.
            db.close();
        }
    }

    /**
     * Reads every row of TQ into a new list, one TriviaQuestion per row. An empty table, as before
     * allQuestion has run, gives an empty list rather than null.
     */
    List<TriviaQuestion> getAllOfTheQuestions() {
        final List<TriviaQuestion> questionsList = new ArrayList<>();

        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The order of this array fixes the cursor indexes read below: index 0 is _UID and index 6
        // is ANSWER.
        final String[] coloumn = new String[]
                {UID, QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER};

        // Null selection, grouping and ordering return all rows with no ORDER BY, so the list
        // order is whatever SQLite yields and is not guaranteed to match insertion order.
        Cursor cursor = db.query(TABLE_NAME, coloumn, null, null, null, null, null);
        while (cursor.moveToNext()) {

            TriviaQuestion question = new TriviaQuestion();

            // Index 0 holds the _UID assigned on insert, so each TriviaQuestion carries the id of
            // its row.
            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setOptA(cursor.getString(2));
            question.setOptB(cursor.getString(3));
            question.setOptC(cursor.getString(4));
            question.setOptD(cursor.getString(5));
            question.setAnswer(cursor.getString(6));

            questionsList.add(question);
        }
        // The cursor has been read to the end by now, so committing and closing it afterwards does
        // not change the list being returned.
        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
        db.close();
        return questionsList;
    }
}
