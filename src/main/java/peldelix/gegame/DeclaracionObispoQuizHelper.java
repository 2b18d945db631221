/*
 * Stores and serves the Spanish multiple-choice quiz in its own SQLite database file. allQuestion
 * builds a fixed list of 17 questions and passes it to addAllQuestions, which writes them as rows
 * of table TQ inside one transaction. getAllOfTheQuestions reads every row back into
 * TriviaQuestion objects. The table must be filled by allQuestion before the read returns
 * anything. Each of these two methods closes the database when it finishes, so the next call
 * reopens it through the helper.
 */
package peldelix.gegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class DeclaracionObispoQuizHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "DFObispo.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already hold the
     * file, and onUpgrade throws away every stored question.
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

    /**
     * _UID is filled by SQLite on insert, so callers never supply it. SQLite does not enforce the
     * 255 length, so longer question texts are stored whole as TEXT.
     */
    private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME
            +" ( "+UID
            +" INTEGER PRIMARY KEY AUTOINCREMENT , "+QUESTION
            +" VARCHAR(255), "+OPTA
            +" VARCHAR(255), "+OPTB
            +" VARCHAR(255), "+OPTC
            +" VARCHAR(255), "+OPTD
            +" VARCHAR(255), "+ANSWER
            +" VARCHAR(255));";

    private Context context;

    /**
     * Nothing is opened here. The database file is created on the first getWritableDatabase call,
     * and that is when onCreate runs.
     */
    DeclaracionObispoQuizHelper(Context context) {
        super(context, DB_NAME, null , DB_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The drop comes before onCreate because CREATE TABLE without IF NOT EXISTS would fail on
        // an existing TQ. Afterwards the table is empty until allQuestion fills it again.
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }


    /**
     * Each call appends a full set of 17 rows, because nothing here checks for or clears rows
     * already in TQ. Every answer is the full text of one option, not a letter. For example, the
     * first entry's answer "1948" is equal to its fourth option.
     */
    void allQuestion()
    {
        ArrayList<TriviaQuestion> arraylist = new ArrayList<>();

        arraylist.add(new TriviaQuestion("¿En que año se eligió el comité que encargado de redactar la Declaración de fe de la iglesia de Dios?", "1950", "1951", "1952", "1948", "1948"));
        arraylist.add(new TriviaQuestion("¿Qué día se conmemora el aniversario de la emisión de la Declaración de fe?", "10 de enero", "20 de enero", "7 de enero", "2 de febrero", "7 de enero"));
        arraylist.add(new TriviaQuestion("La 1)___________ verbal de la Biblia ;corresponde al 2)_________ artículo de la Declaración de fe.", "1) inspiración y 2) primer", "1) inspiración y 2) segundo",  "1) revelación y 2) tercer", "1) revelación y 2) primer", "1) inspiración y 2) primer"));
        arraylist.add(new TriviaQuestion("Creemos en un 1)_____ que existe eternamente en tres personas, a saber: el Padre, el Hijo y el Espíritu Santo. Esto corresponde al 2)________ de la Declaración de fe.","1) Señor y 2) tercer artículo","1) Dios y 2) tercer artículo", "1) Dios y 2) segundo artículo", "1) Señor y 2) segundo artículo", "1) Dios y 2) segundo artículo"));
        arraylist.add(new TriviaQuestion("Creemos que Jesucristo es el 1)_________ del Padre, concebido del Espíritu Santo y nacido de la virgen María. Esto corresponde al 2)________ de la Declaración de fe.","1) primonigénito y 2) tercer artículo","1) unigénito y 2) tercer artículo", "1) unigénito y 2) segundo artículo", "1) hijo y 2) quinto artículo", "1) unigénito y 2) tercer artículo"));
        arraylist.add(new TriviaQuestion("La 1)____________ siguiente al nuevo nacimiento corresponde al 2)____________ de la Declaración de fe.","1) santificación y 2) sexto artículo","1) justificación y 2) quinto artículo", "1) justificación y 2) octavo artículo", "1) expiación y 2) séptimo artículo", "1) santificación y 2) sexto artículo"));
        arraylist.add(new TriviaQuestion("La 1)____________, la regeneración y el nuevo nacimiento corresponde al 2)____________ de la Declaración de fe.","1) resurrección y 2) quinto artículo","1) santificación y 2) sexto artículo", "1) justificación y 2) quinto artículo", "1) expiación y 2) segundo artículo", "1) justificación y 2) quinto artículo"));
        arraylist.add(new TriviaQuestion("El 1)________ con el Espíritu Santo corresponde al 2)____________ de la Declaración de fe.","1) revestimiento y 2) octavo artículo","1) bautismo y 2) noveno artículo", "1) revestimiento y 2) décimo artículo", "1) bautismo y 2) octavo artículo", "1) bautismo y 2) octavo artículo"));
        arraylist.add(new TriviaQuestion("La 1)_________ como norma de vida corresponde al 2)___________ de la Declaración de fe.","1) santidad y 2) sexto artículo","1) santidad y 2) séptimo artículo", "1) unción y 2) noveno artículo", "1) obediencia y 2) séptimo artículo", "1) santidad y 2) séptimo artículo"));
        arraylist.add(new TriviaQuestion("Que todos 1)_________ y han sido destituidos de la gloria de Dios. Corresponde al 2)__________ de la Declaración de fe.","1) han pecado y 2) quinto artículo","1) se han apartado y 2) octavo artículo", "1) han pecado y 2) séptimo artículo", "1) han pecado y 2) cuarto artículo", "1) han pecado y 2) cuarto artículo"));
        arraylist.add(new TriviaQuestion("En 1)_______ en otras lenguas como el Espíritu dirija a la persona. Corresponde al 2)___________ de la Declaración de fe.","1) hablar y 2) décimo artículo","1) hablar y 2) noveno artículo", "1) orar y 2) octavo artículo", "1) cantar y 2) undécimo artículo", "1) hablar y 2) noveno artículo"));
        arraylist.add(new TriviaQuestion("El 1)__________ es ordenado por Dios para todos y necesario para el perdón de los pecados. Esto corresponde al 2)___________ de la Declaración de fe.","1) arrepentimiento y 2) noveno artículo","1) arrepentimiento y 2) cuarto artículo", "1 ) bautismo y 2) quinto artículo", "1) bautismo y 2) sexto artículo", "1) arrepentimiento y 2) cuarto artículo"));
        arraylist.add(new TriviaQuestion("Creemos en el bautismo en 1)________ por inmersión, y que todos los que se arrepienten deben ser bautizados. Esto corresponde al 2)___________ de la Declaración de fe.","1) agua y 2) décimo artículo","1) el Espíritu y 2) décimo artículo", "1) fuego y 2) undécimo artículo", "1) fuego y 2) noveno", "1) agua y 2) décimo artículo"));
        arraylist.add(new TriviaQuestion("Creemos que la 1)_______ divina es provista para todos en la expiación. Esto corresponde al 2)___________ de la Declaración de fe.","1) salvación y 2) undécimo artículo","1) salvación y 2) décimo artículo", "1) sanidad y 2) décimo artículo", "1) sanidad y 2) undécimo artículo", "1) sanidad y 2) undécimo artículo"));
        arraylist.add(new TriviaQuestion("Creemos en la 1)_______________ y el lavatorio de los pies de los santos. Corresponde al 2)_________ de la Declaración de fe.","1) el partimiento del pan y 2) doceavo artículo","1) cena del Señor y 2) treceavo artículo", "1) cena del Señor y 2) doceavo artículo", "1) cena del Señor y 2) onceavo artículo", "1) cena del Señor y 2) doceavo artículo"));
        arraylist.add(new TriviaQuestion("Creemos en la 1)________ venida de Jesús antes del milenio. Esto corresponde al 2)___________ de la Declaración de fe.","1) segunda y 2) treceavo artículo","1) primera y 2) onceavo artículo", "1) segunda y 2) décimo artículo", "1) primera y 2) catorceavo artículo", "1) segunda y 2) treceavo artículo"));
        arraylist.add(new TriviaQuestion("La 1)__________________; vida eterna para los justos y castigo eterno para los inicuos. Esto corresponde al 2)_____________ de la Declaración de fe.","1) resurrección corporal y 2) catorceavo artículo","1) transfiguración y 2) treceavo artículo ", "1) resurrección corporal y 2) catorceavo artículo ", "1) resurrección corporal y 2) doceavo artículo ", "1) resurrección corporal y 2) catorceavo artículo"));
        // addAllQuestions opens, fills and closes the database, so no connection stays open after
        // this returns.
        addAllQuestions(arraylist);
    }

    /**
     * One transaction makes the 17 inserts commit together or not at all. It also avoids a
     * separate disk commit per row.
     */
    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A single ContentValues is reused. This works because the same six keys are
            // overwritten on every pass, so no value carries over from the previous question. _UID
            // is never put, so AUTOINCREMENT assigns it.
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
            // This is reached only if every insert ran without throwing. If it is skipped,
            // endTransaction rolls back all rows from this call.
            db.setTransactionSuccessful();
        }
        finally {
            // endTransaction runs whether the loop succeeded or not, and it must come before close
            // so the transaction is committed or rolled back first.
            db.endTransaction();
            db.close();

        }
    }
    /**
     * Returns one TriviaQuestion per stored row. The list is empty when the table has no rows, for
     * example before allQuestion has run or right after an upgrade. No ORDER BY is given, so the
     * row order is whatever SQLite returns.
     */
    List<TriviaQuestion> getAllOfTheQuestions() {
        List<TriviaQuestion> questionsList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The cursor indices 0 to 6 used below follow the order of this array. Adding or
        // reordering a column means updating those indices too.
        String[] coloumn = {"_UID", "QUESTION", "OPTA", "OPTB", "OPTC", "OPTD", "ANSWER"};
        Cursor cursor = db.query(TABLE_NAME, coloumn, null, null, null, null, null);
        // The cursor starts before the first row, so moveToNext both advances to each row and ends
        // the loop. An empty result skips the body entirely.
        while (cursor.moveToNext()) {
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
        db.setTransactionSuccessful();
        db.endTransaction();

        // All values were already copied into the list, so the returned objects stay usable after
        // the cursor and database are closed.
        cursor.close();
        db.close();
        return questionsList;
    }


}
