/*
 * Stores a fixed set of Spanish multiple-choice questions in a local SQLite table and reads them
 * back as TriviaQuestion objects. allQuestion builds the list in memory and passes it to
 * addAllQuestions, which inserts every entry inside one transaction. getAllOfTheQuestions later
 * queries every row and maps each column by position onto a new TriviaQuestion. Each row holds an
 * autoincrement id, the question text, four option texts and the answer text. The write and read
 * paths share only the database file, so a read returns an empty list until questions have been
 * inserted.
 */
package peldelix.gegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class HardDeclarationQuizHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "DFHard.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on a device that already has the
     * file, and onUpgrade discards every stored row.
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
    private Context context;
    /**
     * AUTOINCREMENT keeps ids from being reused after deletes. Every other column is plain text,
     * including ANSWER, which is compared as a string rather than as an option index.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( " + UID + " INTEGER PRIMARY KEY AUTOINCREMENT , " + QUESTION + " VARCHAR(255), " + OPTA + " VARCHAR(255), " + OPTB + " VARCHAR(255), "
            + OPTC + " VARCHAR(255), " + OPTD + " VARCHAR(255), " + ANSWER + " VARCHAR(255));";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    HardDeclarationQuizHelper(Context context)
    {
        super(context,DB_NAME,null,DB_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping before recreating leaves an empty table, so the questions are gone until
        // allQuestion runs again.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }


    /**
     * Each TriviaQuestion takes the question, options A to D, then the answer, and every answer
     * here repeats the text of one option exactly; for example, the first row's answer "14"
     * matches option B. Every call appends another 13 rows, because nothing checks for rows
     * already present.
     */
    void allQuestion()
    {
        ArrayList<TriviaQuestion> allQuestions = new ArrayList<>();

        allQuestions.add(new TriviaQuestion("¿Cuántas declaraciones contiene la declaración de fe?","15","14","13","12","14"));
        allQuestions.add(new TriviaQuestion("¿En que año se eligió el comité que encargado de redactar la declaración de fe?","1950","1951","1952","1948","1948"));
        allQuestions.add(new TriviaQuestion("¿Qué día se conmemora el aniversario de la emisión de estas declaraciones?","10 de enero","20 de enero","7 de enero","2 de febrero","7 de enero"));
        allQuestions.add(new TriviaQuestion("¿La primera declaración habla acerca de...?","La Biblia","La Trinidad de Dios","La Deidad de Jesucristo","La santidad como norma","La Biblia"));
        allQuestions.add(new TriviaQuestion("¿La segunda declaración habla acerca de...?","La Biblia","La Trinidad de Dios","La Deidad de Jesucristo","La santidad como norma","La Trinidad de Dios"));
        allQuestions.add(new TriviaQuestion("¿La tercera declaración habla acerca de...?","La Biblia","La Trinidad de Dios","El pecado y el arrepentimiento","La santidad como norma","El pecado y el arrepentimiento"));
        allQuestions.add(new TriviaQuestion("¿La santificación y el nuevo nacimiento corresponde a...?","La 4ta declaración","La 6ta declaración","La 5ta declaración","La 8va declaración","La 6ta declaración"));
        allQuestions.add(new TriviaQuestion("¿La justificación y la regeneracion corresponde a...?","La 4ta declaración","La 6ta declaración","La 5ta declaración","La 8va declaración","La 5ta declaración"));
        allQuestions.add(new TriviaQuestion("¿El bautismo con el Espíritu Santo corresponde a...?","La 4ta declaración","La 6ta declaración","La 5ta declaración","La 8va declaración","La 8va declaración"));
        allQuestions.add(new TriviaQuestion("¿La santidad como norma de vida corresponde a...?","La 7ma declaración","La 6ta declaración","La 5ta declaración","La 8va declaración","La 7ma declaración"));
        allQuestions.add(new TriviaQuestion("Complete la siguiente declaración: \"Que todos han pecado y...\"?","han sido destituidos de la gloria de Dios","el arrepentimiento es ordenado por Dios para todos","todos los que se arrepienten deben ser bautizados","la sanidad divina es provista para todos","han sido destituidos de la gloria de Dios"));
        allQuestions.add(new TriviaQuestion("Complete la siguiente declaración: \"En hablar en otras lenguas,...\"?","como el Espíritu dirija a la persona","es provista para todos en la expiación","es la evidencia secundaria del bautismo en el Espíritu Santo","es la evidencia inicial del bautismo en el Espíritu Santo","como el Espíritu dirija a la persona"));
        allQuestions.add(new TriviaQuestion("¿La décima declaración habla acerca de...?","La sanidad divina es provista para todos","El bautismo en agua por inmersión","La segunda venida de Jesús antes del milenio.","La cena del Señor y el lavatorio de los pies","El bautismo en agua por inmersión"));

        addAllQuestions(allQuestions);
    }

    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions)
    {
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try
        {
            // One ContentValues object is reused for every question; all six keys are overwritten
            // on each pass, so no value carries over from the previous question.
            ContentValues values = new ContentValues();

            for (TriviaQuestion question : allQuestions)
            {
                values.put(QUESTION,question.getQuestion());
                values.put(OPTA,question.getOptA());
                values.put(OPTB,question.getOptB());
                values.put(OPTC,question.getOptC());
                values.put(OPTD,question.getOptD());
                values.put(ANSWER,question.getAnswer());

                // insert reports failure by returning -1 instead of throwing, and that result is
                // not checked here.
                db.insert(TABLE_NAME,null,values);
            }
            // This only marks the batch as successful; endTransaction in the finally block commits
            // when it is marked and rolls back otherwise, so an exception partway through the loop
            // stores none of the questions.
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
            // Closing here means later calls must open the database again through
            // getWritableDatabase.
            db.close();
        }

    }


    List<TriviaQuestion> getAllOfTheQuestions()
    {
        List<TriviaQuestion> questionsList = new ArrayList<TriviaQuestion>();

        // A writable database and a transaction are opened even though this method only reads.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        // The positional getInt and getString calls below follow this array's order, so index 0 is
        // _UID and index 6 is ANSWER; reordering this array changes which setter receives which
        // column.
        String[] coloumn = {UID,QUESTION,OPTA,OPTB,OPTC,OPTD,ANSWER};

        Cursor cursor = db.query(TABLE_NAME,coloumn,null,null,null,null,null);

        // On an empty table the loop body never runs and an empty list is returned.
        while (cursor.moveToNext())
        {
            TriviaQuestion question = new TriviaQuestion();

            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setOptA(cursor.getString(2));
            question.setOptB(cursor.getString(3));
            question.setOptC(cursor.getString(4));
            question.setOptD(cursor.getString(5));
            question.setAnswer(cursor.getString(6));

            questionsList.add(question);
        }
        // All rows have already been copied into new TriviaQuestion objects, so the returned list
        // stays usable after the cursor and database are closed.
        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
        db.close();

        return questionsList;
    }

}
