/*
 * Seeds and reads a separate SQLite file of multiple-choice questions on the same scripture
 * references, where each question leaves two blanks and each answer fills both, joined by " y ",
 * with either two book names or a book and a verse number. allQuestion builds the question set and
 * writes it through addAllQuestions, and getAllOfTheQuestions reads every stored row back as
 * TriviaQuestion objects, so reads return rows only after seeding. Both paths go through
 * getWritableDatabase, which runs onCreate on first creation and onUpgrade when the stored version
 * is below DB_VERSION, and each path closes the database before returning.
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
 * Each row holds one question text, four option texts and the answer, kept as the full text of the
 * correct option rather than as an index into the options.
 */
public class PDMedioQuizHelper extends SQLiteOpenHelper{

    private Context context;

    /**
     * A file name distinct from the other quiz helper's keeps this TQ table apart, even though
     * both helpers use the same table name and columns.
     */
    private static final String DB_NAME = "PDMedio.db";
    /**
     * Increasing this value makes the next open call onUpgrade, which drops every stored question,
     * so allQuestion must run again before getAllOfTheQuestions returns rows.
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
     * SQLite ignores the 255 length on VARCHAR, so longer question strings are stored whole;
     * AUTOINCREMENT keeps _UID values from being reused after rows are deleted.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "
            + UID + " INTEGER PRIMARY KEY AUTOINCREMENT , " + QUESTION
            + " VARCHAR(255), " + OPTA + " VARCHAR(255), " + OPTB + " VARCHAR(255), " + OPTC
            + " VARCHAR(255), " + OPTD + " VARCHAR(255), " + ANSWER + " VARCHAR(255));";

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    PDMedioQuizHelper(Context context) {
        // The null cursor factory selects the default cursor; the file is not opened here but on
        // the first getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created, leaving the table empty until
        // allQuestion inserts rows.
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping and then recreating means no row survives a version change, regardless of
        // oldVersion and newVersion.
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }
    /**
     * Builds 22 questions and passes them to addAllQuestions as one batch. In every entry the last
     * argument equals one of the four options exactly, and its parts fill the blanks in order; for
     * "Regeneración", the answer "Tito y 5" supplies the book Tito for the first blank and the
     * verse 5 for "3:__". Existing rows are not checked, so each call appends another complete set
     * with new _UID values.
     */
    void allQuestion() {
        ArrayList<TriviaQuestion> arraylist = new ArrayList<>();
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Arrepentimiento” son: Marcos 1:15; ________ 13:3;______ 3:19.",
                "Marcos y Efesios",
                "Lucas y Hechos",
                "Hechos y Mateo",
                "Marcos y Juan",
                "Lucas y Hechos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Justificación” son:________ 5:1; ______ 3:7.",
                "Romanos y Tito",
                "Hechos y Tito",
                "Santiago y Mateo",
                "Apocalipsis y Efesios",
                "Romanos y Tito"));
        arraylist.add(new TriviaQuestion("La base bíblica para el compromiso doctrinal “Regeneración” es: _______ 3:__.",
                "Mateo y 6",
                "Judas y 8",
                "Filemón y 5",
                "Tito y 5",
                "Tito y 5"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Nuevo nacimiento” son: Juan 3:3; ______ 1:23; _______ 3:9.",
                "I Pedro y I Juan",
                "Mateo y I Juan",
                "I Pedro y Lucas",
                "II Juan y I Juan",
                "I Pedro y I Juan"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Santificación, subsecuente a la justificación” son: Romanos 5:2; I Corintios 1:30; _____________ 4:3;________ 13:12.",
                "I Corintios y Lucas",
                "I Tesalonicenses y Hebreos",
                "I Pedro y Hechos",
                "Mateo y Romanos",
                "I Tesalonicenses y Hebreos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Santidad” son: Lucas 1:75; ____________ 4:7; ________ 12:14.",
                "I Pedro y Lucas",
                "Romanos y Mateo",
                "Marcos y I Tesalonicenses",
                "I Tesalonicenses y Hebreos",
                "I Tesalonicenses y Hebreos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Bautismo en agua” son: Mateo 28:19; Marcos 1:9-10; _______ 3:22-23; _________ 8:36-38.",
                "Hebreos y I Pedro",
                "Juan y Hechos",
                "Lucas y Juan",
                "Romanos y Hechos",
                "Juan y Hechos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Bautismo con el Espíritu Santo” son: Mateo 3:11; ______ 24:49, 53; ________ 1:4-8.",
                "I Tesalonicenses y Marcos",
                "Lucas y Hechos",
                "Romanos y Mateo",
                "Marcos y Hechos",
                "Lucas y Hechos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Hablar en lenguas bajo la inspiración del Espíritu Santo” son: _____ 15:26;______ 2:4; 10:44-46; 19:1-7.",
                "Mateo y Juan",
                "Lucas y Mateo",
                "Juan y Hechos",
                "Hechos y Romanos",
                "Juan y Hechos"));
        arraylist.add(new TriviaQuestion("Algunas bases bíblicas para el compromiso doctrinal “La Iglesia” son: Hebreos 2:12; I Pedro 2:9; I _____ 1:6-7;_________ 21:2, 9; 22:17.",
                "Juan y Apocalipsis",
                "Juan y I Juan",
                "II Pedro y Hechos",
                "Mateo y Juan",
                "Juan y Apocalipsis"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Dones espirituales” son: _________ 12:1, 7, 10, 28, 31; 14:___.",
                "Hebreos y 6",
                "Mateo y 5",
                "Hechos y 6",
                "I Corintios y 1",
                "I Corintios y 1"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Las señales seguirán a los creyentes” son: Marcos 16:17-20; _______ 15:18,19; ________ 2:4.",
                "Romanos y Hebreos",
                "Marcos y Juan",
                "Lucas y Romanos",
                "Romanos y Juan",
                "Romanos y Hebreos"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “El fruto del Espíritu Santo” son: Romanos 6:22; Gálatas 5:22, 23; ______ 5:9; ________ 1:11.",
                "Efesios y Romanos",
                "Romanos y Lucas",
                "Efesios y Filipenses",
                "Efesios y I Tesalonicenses",
                "Efesios y Filipenses"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Sanidad Divina” son: Salmos 103:3; Isaías 53:4-5; Mateo 8:17; _______ 5:14-16; _______ 2:24.",
                "Romanos y Efesios",
                "Santiago y I Pedro",
                "Filipenses y Juan",
                "I Tesalonicenses y Marcos",
                "Santiago y I Pedro"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “La Santa Cena” son: _______ 22:17-20; ________ 11:23-26.",
                "Efesios y Lucas",
                "I Pedro y I Pedro",
                "Lucas y I Corintios",
                "I Tesalonicenses y Mateo",
                "Lucas y I Corintios"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Lavatorio de los Pies” son: _____ 13:4-17; _________ 5:9-10.",
                "Efesios y I Tesalonicenses",
                "II Corintios y Lucas",
                "Romanos y Juan",
                "Juan y I Timoteo",
                "Juan y I Timoteo"));
        arraylist.add(new TriviaQuestion("Algunas de las bases bíblicas para el compromiso doctrinal “Diezmos y ofrendas” son: _______ 14:18-20; 28:20-22; ________ 3:10.",
                "Mateo y Marcos",
                "Génesis y Malaquías",
                "Malaquías y Efesios",
                "Génesis y Sofonías",
                "Génesis y Malaquías"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Restitución donde sea posible” son: ______ 3:8;______ 19:8-9.",
                "Lucas",
                "I Juan",
                "II Pedro",
                "Mateo y Lucas",
                "Mateo y Lucas"));
        arraylist.add(new TriviaQuestion("Algunas de las bases bíblicas para el compromiso doctrinal “La segunda venida de Jesús” son: I Corintios 15:52; ___________ 4: 15-17; __________ 2:1.",
                "Hebreos y I Tesalonicenses",
                "Lucas y Mateo",
                "I Tesalonicenses y II Tesalonicenses",
                "I Corintios y Mateo",
                "I Tesalonicenses y II Tesalonicenses"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Resurrección” son: Juan 5:28-29; ______ 24:15; ____________ 20:5-6.",
                "Hebreos y Hechos",
                "Marcos y Filemón",
                "Lucas y Mateo",
                "Hechos y Apocalipsis",
                "Hechos y Apocalipsis"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Vida eterna para los justos” son: Mateo 25:46; Lucas 18:30; Juan 10:28; ______ 6:22; ______ 5:11-13.",
                "Efesios y Marcos",
                "Romanos y I Juan",
                "Juan y Filipenses",
                "I Tesalonicenses y I Pedro",
                "Romanos y I Juan"));
        arraylist.add(new TriviaQuestion("Las bases bíblicas para el compromiso doctrinal “Castigo eterno para los inicuos” son: Mateo 25:41-46; Marcos 3:29; ____________ 1:8,-9; ____________ 20:10-15; 21:8.",
                "II Tesalonicenses y Apocalipsis",
                "I Juany MATEO",
                "II Pedro Y Lucas",
                "II Tesalonicenses y I Tesalonicenses",
                "II Tesalonicenses y Apocalipsis"));
        addAllQuestions(arraylist);
    }

    /**
     * All inserts share one transaction: if any statement throws, setTransactionSuccessful is
     * never reached and endTransaction in the finally block rolls back everything inserted so far.
     */
    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions) {

        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // A single ContentValues serves every row; each pass overwrites the same six keys
            // before insert, so no value leaks from the previous question. _UID is never put, so
            // SQLite assigns it.
            ContentValues values = new ContentValues();
            for (TriviaQuestion question : allQuestions) {
                values.put(QUESTION, question.getQuestion());
                values.put(OPTA, question.getOptA());
                values.put(OPTB, question.getOptB());
                values.put(OPTC, question.getOptC());
                values.put(OPTD, question.getOptD());
                values.put(ANSWER, question.getAnswer());

                // Each insert adds a separate row, so 22 questions give 22 rows per call.
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The handle is closed on both success and failure, so a later read reopens the
            // database through getWritableDatabase.
            db.close();
        }
    }

    /**
     * Reads every row of TQ into a new list, one TriviaQuestion per row; an empty table, as before
     * allQuestion has run, yields an empty list rather than null.
     */
    List<TriviaQuestion> getAllOfTheQuestions() {
        final List<TriviaQuestion> questionsList = new ArrayList<>();

        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The positions in this array fix the cursor indexes read below: index 1 is QUESTION,
        // indexes 2 to 5 are OPTA to OPTD, and index 6 is ANSWER.
        final String[] coloumn = new String[]
                {UID, QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER};

        // Passing null for selection, grouping and ordering returns all rows with no ORDER BY, so
        // the list order is SQLite's and is not guaranteed to follow insertion order.
        Cursor cursor = db.query(TABLE_NAME, coloumn, null, null, null, null, null);
        while (cursor.moveToNext()) {

            TriviaQuestion question = new TriviaQuestion();

            // Index 0 holds the _UID assigned on insert, so each TriviaQuestion carries the id of
            // its own row.
            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setOptA(cursor.getString(2));
            question.setOptB(cursor.getString(3));
            question.setOptC(cursor.getString(4));
            question.setOptD(cursor.getString(5));
            question.setAnswer(cursor.getString(6));

            questionsList.add(question);
        }
        // The cursor has already been read to the end, so ending the transaction and closing the
        // cursor and database afterwards leaves the returned list unchanged.
        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
        db.close();
        return questionsList;
    }
}
