/*
 * Keeps the medium-level quiz questions in a local SQLite database and returns them as
 * TriviaQuestion objects. allQuestion builds a fixed list of fourteen Spanish questions and hands
 * it to addAllQuestions, which writes them in one transaction. getAllOfTheQuestions reads every
 * row of the TQ table into a list. The table starts empty, so allQuestion must run before a read
 * returns any questions, and each run appends another copy of the set. Raising DB_VERSION wipes
 * the stored questions through onUpgrade.
 */
package peldelix.gegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class MediumDeclarationQuizHelper extends SQLiteOpenHelper {

    private static final String DB_NAME="DFMedium.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * and recreates TQ and discards every stored row.
     */
    private static final int DB_VERSION=3;
    private static final String TABLE_NAME="TQ";
    private static final String UID="_UID";
    private static final String QUESTION="QUESTION";
    private static final String OPTA="OPTA";
    private static final String OPTB="OPTB";
    private static final String OPTC="OPTC";
    private static final String OPTD="OPTD";
    private static final String ANSWER="ANSWER";
    /**
     * UID is an autoincrement key filled by SQLite. Every other column is text, and ANSWER holds
     * the full text of the correct option rather than a letter.
     */
    private static final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" ( "+UID+" INTEGER PRIMARY KEY AUTOINCREMENT , "+QUESTION+" VARCHAR(255), "
            +OPTA+" VARCHAR(255), "
            +OPTB+" VARCHAR(255), "
            +OPTC+" VARCHAR(255), "
            +OPTD+" VARCHAR(255), "
            +ANSWER+" VARCHAR(255));";

    private static final String DROP_TABLE ="DROP TABLE IF EXISTS " +TABLE_NAME;
    private Context context;

    MediumDeclarationQuizHelper(Context context) {
        // The database file is not opened here; onCreate runs only on the first
        // getWritableDatabase call.
        super(context, DB_NAME, null,DB_VERSION );
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No data is migrated. The old table and its questions are dropped and an empty table is
        // created, so the questions must be added again afterwards.
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }

    /**
     * This only inserts and never checks for existing rows, so two calls leave two copies of every
     * question: 14 rows become 28.
     */
    void allQuestion(){
        ArrayList<TriviaQuestion> arraylist=new ArrayList<TriviaQuestion>();
        // Each entry lists the question, then four options, then the correct option's text. Here
        // that last string equals the second option, "1)Dios y 2)personas".
        arraylist.add(new TriviaQuestion("Creemos en un 1)_____ que existe eternamente en tres 2)___________, a saber: el Padre, el Hijo y el Espíritu Santo."
                ,"1)Señor y 2)personas"
                ,"1)Dios y 2)personas"
                ,"1)Dios y 2)personalidades"
                ,"1)Señor y 2)nombres"
                ,"1)Dios y 2)personas"));
        arraylist.add(new TriviaQuestion("Creemos que Jesucristo es el unigénito del Padre, concebido del Espíritu Santo y nacido de la virgen María. Corresponde a la"
                ,"Segunda declaración"
                ,"Tercera declaración"
                ,"Cuarta declaración"
                ,"Primera declaración"
                ,"Tercera declaración"));
        arraylist.add(new TriviaQuestion("La 1)____________ siguiente al 2)____________ corresponde a la 6ta declaración"
                ,"1)santificación y 2)nuevo nacimiento"
                ,"1)justificación y 2)nuevo nacimiento"
                ,"1)justificación y 2)perdón"
                ,"1)expiación y 2)nuevo nacimiento"
                ,"1)santificación y 2)nuevo nacimiento"));
        arraylist.add(new TriviaQuestion("La 1)____________, la 2)___________ y el nuevo nacimiento corresponde a la 5ta declaración"
                ,"1)resurrección y 2)regeneración"
                ,"1)santificación y 2)justificación"
                ,"1)justificación y 2)regeneración"
                ,"1)expiación y 2)santificación"
                ,"1)justificación y 2)regeneración"));
        arraylist.add(new TriviaQuestion("El 1)________ con el Espíritu Santo corresponde a la 2)__________."
                ,"1)revestimiento y 2)8va declaración"
                ,"1)bautismo y 2)8va declaración"
                ,"1)revestimiento y 2)8va declaración"
                ,"1)bautismo y 2)7ma declaración"
                ,"1)bautismo y 2)8va declaración"));
        arraylist.add(new TriviaQuestion("La 1)_________ como norma de vida corresponde a la 2)___________"
                ,"1)santidad y 2)7ma declaración"
                ,"1)santidad y 2)8va declaración"
                ,"1)unción y 2)8va declaración"
                ,"1)obediencia y 2)7ma declaración"
                ,"1)santidad y 2)7ma declaración"));
        arraylist.add(new TriviaQuestion("Que todos han pecado y han sido destituidos de la gloria de Dios. Corresponde a la"
                ,"Segunda declaración"
                ,"Tercera declaración"
                ,"Cuarta declaración"
                ,"Primera declaración"
                ,"Cuarta declaración"));
        arraylist.add(new TriviaQuestion("En hablar en otras lenguas como el Espíritu dirija a la persona. Corresponde a la"
                ,"Segunda declaración"
                ,"Tercera declaración"
                ,"Octava declaración"
                ,"Novena declaración"
                ,"Novena declaración"));
        arraylist.add(new TriviaQuestion("El __________ es ordenado por Dios para todos y necesario para el _______ de los pecados."
                ,"1)arrepentimiento y 2)expiación"
                ,"1)arrepentimiento y 2)perdón"
                ,"1)bautismo y 2)expiación"
                ,"1)bautismo y 2)perdón"
                ,"1)arrepentimiento y 2)perdón"));
        arraylist.add(new TriviaQuestion("Creemos en el bautismo en ________ por inmersión, y que todos los que se _________ deben ser bautizados."
                ,"1)agua y 2)arrepienten"
                ,"1)el Espíritu y 2)arrepienten"
                ,"1)fuego y 2)reconcilian"
                ,"1)fuego y 2)arrepienten"
                ,"1)agua y 2)arrepienten"));
        arraylist.add(new TriviaQuestion("Creemos que la _______ divina es provista para todos en la ________."
                ,"1)salvación y 2)expiación"
                ,"1)salvación y 2)santificación"
                ,"1)sanidad y 2)expiación"
                ,"1)sanidad y 2)resurrección"
                ,"1)sanidad y 2)expiación"));
        arraylist.add(new TriviaQuestion("Creemos en la cena del Señor y el lavatorio de los pies de los santos. Corresponde a la"
                ,"Segunda declaración"
                ,"Primera declaración"
                ,"Doceava declaración"
                ,"Onceava declaración"
                ,"Doceava declaración"));
        arraylist.add(new TriviaQuestion("Creemos en la ________ venida de Jesús antes del ___________."
                ,"1)segunda y 2)Día de Jehová"
                ,"1)primera y 2)milenio"
                ,"1)segunda y 2)milenio"
                ,"1)primera y 2)arrebatamiento"
                ,"1)segunda y 2)milenio"));
        arraylist.add(new TriviaQuestion("La resurrección corporal; vida eterna para los justos y castigo eterno para los inicuos, corresponde a la"
                ,"Doceava declaración"
                ,"Décima declaración"
                ,"Treceava declaración"
                ,"Catorceava declaración"
                ,"Catorceava declaración"));
        addAllQuestions(arraylist);
    }

    private void addAllQuestions(ArrayList<TriviaQuestion> allQuestions){
        // Opening the database here triggers onCreate on first use, so the table exists before the
        // inserts run.
        SQLiteDatabase db=this.getWritableDatabase();
        db.beginTransaction();
        try{
            // One ContentValues object is reused. Every key is overwritten for each question, so
            // no value from an earlier question carries into the next insert.
            ContentValues values=new ContentValues();
            for(TriviaQuestion question:allQuestions){
                values.put(QUESTION,question.getQuestion());
                values.put(OPTA,question.getOptA());
                values.put(OPTB,question.getOptB());
                values.put(OPTC,question.getOptC());
                values.put(OPTD,question.getOptD());
                values.put(ANSWER,question.getAnswer());
                // A failed insert returns -1 instead of throwing, so the loop keeps going and the
                // transaction can still commit.
                db.insert(TABLE_NAME,null,values);
            }
            // Marking success before endTransaction commits all the inserts together. If an
            // exception skips this line, endTransaction rolls every insert back.
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
            // The connection is closed on both the success and the failure path, so the next call
            // opens it again.
            db.close();
        }
    }

    List<TriviaQuestion>getAllOfTheQuestions(){
        List<TriviaQuestion> questionsList=new ArrayList<TriviaQuestion>();
        SQLiteDatabase db=this.getWritableDatabase();
        db.beginTransaction();
        // The column order here fixes the cursor indexes read below: 0 is UID, 1 is QUESTION, and
        // so on through 6 for ANSWER.
        String []coloumn={
                UID,QUESTION,OPTA,OPTB,OPTC,OPTD,ANSWER
        };
        // No selection or ORDER BY is given, so every row comes back in whatever order SQLite
        // chooses, and an empty table yields an empty list.
        Cursor cursor=db.query(TABLE_NAME,coloumn,null,null,null,null,null);
        while(cursor.moveToNext()){
            TriviaQuestion question=new TriviaQuestion();
            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setOptA(cursor.getString(2));
            question.setOptB(cursor.getString(3));
            question.setOptC(cursor.getString(4));
            question.setOptD(cursor.getString(5));
            question.setAnswer(cursor.getString(6));
            questionsList.add(question);
        }
        // The transaction wraps only this read, and it is committed before the cursor and the
        // connection are closed.
        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
        db.close();
        return questionsList;

    }
}
