/*
 * round sets the two static fields MainGameActivity reads and then opens it. answer clicks an
 * option chosen by comparing the button texts with the current question's answer. The tests then
 * check USER values, the next started screen and the question stores. The LifeAddService tests run
 * its Vidas thread directly and drive its wait with thread states and interrupts.
 */
package peldelix.gegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Categories, the quiz round, its question sets, the win and game-over screens and LifeAddService. */
public class RoundTest extends AppTest {

    /**
     * Kept in on-screen order A to D, so answer picks the first option that fits.
     */
    private static final int[] OPTIONS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};

    private static MainGameActivity round(int category, int level) {
        // Both fields must be set before open, since onCreate picks the question set from them.
        Categories.categoria = category;
        HomeScreen.nivel = level;
        return open(MainGameActivity.class);
    }

    private static String question(MainGameActivity game) {
        return ((TextView) game.findViewById(R.id.question)).getText().toString();
    }

    /** Clicks the option that equals the answer, or else one that does not. */
    private static void answer(MainGameActivity game, boolean right) {
        String answer = game.questions.get(game.current).getAnswer();
        for (int option : OPTIONS) {
            Button button = game.findViewById(option);
            // With right true this finds the option equal to the answer; with right false it finds
            // the first option that differs. If none fits, for example when every option equals
            // the answer, the error below is thrown.
            if (button.getText().toString().equals(answer) == right) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void categoryButtonKeepsTheCategoryAndOpensTheQuiz() {
        Categories categories = open(Categories.class);
        categories.findViewById(R.id.commitments).performClick();
        assertEquals(Categories.COMMITMENTS, Categories.categoria);
        assertEquals(MainGameActivity.class.getName(), next(categories));
        assertTrue(categories.isFinishing());

        categories = open(Categories.class);
        categories.findViewById(R.id.declaration).performClick();
        assertEquals(Categories.DECLARATION, Categories.categoria);
    }

    @Test
    public void eachCategoryAndLevelPlaysItsOwnSetStoredOnce() {
        // Paired with stores by index. COMMITMENTS with level 3 stands for any level other than 1,
        // which plays the PDMedio set.
        int[][] choices = {
            {Categories.DECLARATION, 1}, {Categories.DECLARATION, 2}, {Categories.DECLARATION, 3},
            {Categories.DECLARATION, 4}, {Categories.COMMITMENTS, 1}, {Categories.COMMITMENTS, 3},
        };
        MainGameActivity.QuestionStore[] stores = {
            new EasyDeclarationQuizHelper(app)::getAllOfTheQuestions,
            new MediumDeclarationQuizHelper(app)::getAllOfTheQuestions,
            new HardDeclarationQuizHelper(app)::getAllOfTheQuestions,
            new DeclaracionObispoQuizHelper(app)::getAllOfTheQuestions,
            new PDFacilQuizHelper(app)::getAllOfTheQuestions,
            new PDMedioQuizHelper(app)::getAllOfTheQuestions,
        };
        for (int i = 0; i < stores.length; i++) {
            MainGameActivity game = round(choices[i][0], choices[i][1]);
            // Read after the round has started, so the round's load has already filled the store.
            List<TriviaQuestion> stored = stores[i].read();
            for (TriviaQuestion q : stored) {
                // Every stored answer must be one of the four options, or no click could ever earn
                // a coin.
                assertTrue(q.getQuestion(), Arrays.asList(q.getOptA(), q.getOptB(), q.getOptC(),
                        q.getOptD()).contains(q.getAnswer()));
            }
            assertEquals(stored.get(0).getQuestion(), question(game));
            assertEquals(stored.size(), game.questions.size());
            // A second round on the same store must not refill it. The count stays the same
            // because load fills only an empty store.
            round(choices[i][0], choices[i][1]);
            assertEquals(stored.size(), stores[i].read().size());
        }
    }

    @Test
    public void rightAnswersAddCoinsAndTheLastQuestionOpensTheWinScreen() {
        // Answering right all through leaves lives at 5 and adds one coin per question, so coins
        // end equal to the set's size.
        MainGameActivity game = round(Categories.DECLARATION, 1);
        String first = question(game);
        answer(game, true);
        assertEquals(1, user("COINS"));
        assertNotEquals(first, question(game));
        int questions = game.questions.size();
        for (int i = 1; i < questions; i++) {
            answer(game, true);
        }
        assertEquals(questions, user("COINS"));
        assertEquals(5, user("LIFES"));
        assertEquals(GameWon.class.getName(), next(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongAnswerTakesALifeAndTheLastLifeOpensGameOver() {
        // After a wrong answer, lives go from 5 to 4, coins stay at 0 and the next question shows
        // while the round stays open.
        MainGameActivity game = round(Categories.COMMITMENTS, 1);
        String first = question(game);
        answer(game, false);
        assertEquals(4, user("LIFES"));
        assertEquals(0, user("COINS"));
        assertNotEquals(first, question(game));
        assertFalse(game.isFinishing());

        // The value is set while the round is open. answer reads the row again, so the next wrong
        // answer gives 0 and opens PlayAgain.
        setUser("LIFES", 1);
        answer(game, false);
        assertEquals(0, user("LIFES"));
        assertEquals(PlayAgain.class.getName(), next(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void noLivesAtTheStartOpensGameOverAtOnce() {
        // onCreate checks the lives itself and leaves before any question set is loaded.
        setUser("LIFES", 0);
        MainGameActivity game = round(Categories.DECLARATION, 1);
        assertEquals(PlayAgain.class.getName(), next(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void winScreenAddsALifePlaysItsTuneAndLeads() {
        // The tests expect GameWon to add one life each time it opens, even past 5: 3 becomes 4
        // here, and two more openings below reach 6.
        setUser("LIFES", 3);
        GameWon won = open(GameWon.class);
        assertEquals(4, user("LIFES"));
        assertTrue(won.song.isPlaying());
        won.findViewById(R.id.platygaianbutton).performClick();
        assertEquals(MainGameActivity.class.getName(), next(won));
        assertFalse(won.song.isPlaying());
        assertTrue(won.isFinishing());

        HomeScreen.sound = false;
        won = open(GameWon.class);
        assertFalse(won.song.isPlaying());
        won.findViewById(R.id.main).performClick();
        assertEquals(HomeScreen.class.getName(), next(won));
        won = open(GameWon.class);
        won.onBackPressed();
        assertEquals(HomeScreen.class.getName(), next(won));
        assertEquals(6, user("LIFES"));
    }

    @Test
    public void gameOverStartsLifeAddServiceAndLeads() {
        PlayAgain over = open(PlayAgain.class);
        assertEquals(LifeAddService.class.getName(),
                shadowOf(over).getNextStartedService().getComponent().getClassName());
        assertTrue(((TextView) over.findViewById(R.id.text)).getText().toString().contains("lives"));
        over.findViewById(R.id.playAgain).performClick();
        assertEquals(MainGameActivity.class.getName(), next(over));
        assertTrue(over.isFinishing());

        over = open(PlayAgain.class);
        over.findViewById(R.id.main).performClick();
        assertEquals(HomeScreen.class.getName(), next(over));
        over = open(PlayAgain.class);
        over.onBackPressed();
        assertEquals(HomeScreen.class.getName(), next(over));
    }

    @Test
    public void lifeAddServiceStopsAtFiveLives() throws InterruptedException {
        // setupService creates the service. Vidas is an inner class, so it is built from this
        // instance and started by hand.
        LifeAddService service = Robolectric.setupService(LifeAddService.class);
        Thread lives = service.new Vidas();
        lives.start();
        // The join waits at most 10 seconds. At 5 lives the thread must end on its own without
        // changing the count or posting a notification.
        lives.join(10000);
        assertFalse("waits to add a life", lives.isAlive());
        assertEquals(5, user("LIFES"));
        assertEquals(0, notifications());
    }

    @Test
    public void lifeAddServiceAddsALifeToTheCountAfterItsWait() throws InterruptedException {
        setUser("LIFES", 3);
        LanguageActivity.lan = null; // a process that the system started again for the service
        LifeAddService service = Robolectric.setupService(LifeAddService.class);
        Thread lives = service.new Vidas();
        lives.start();
        // Spins until the thread is in TIMED_WAITING, meaning it is sleeping, or has ended.
        while (lives.isAlive() && lives.getState() != Thread.State.TIMED_WAITING) {
            Thread.yield();
        }
        // The count changes to 2 during the wait. The expected result of 3 shows the life is added
        // to the count read after the wait, not to the 3 present when the thread started.
        setUser("LIFES", 2);
        // Each interrupt cuts one second of the 30-minute wait short.
        while (lives.isAlive()) {
            // Only a sleeping thread is interrupted, so no interrupt lands while it runs other
            // code.
            if (lives.getState() == Thread.State.TIMED_WAITING) {
                lives.interrupt();
            }
        }
        assertEquals(3, user("LIFES"));
        assertEquals(PlayAgain.class.getName(), notificationOpens());
        // The next Vidas has read the count and sleeps, so it leaves the database alone.
        for (Thread next : Thread.getAllStackTraces().keySet()) {
            while (next instanceof LifeAddService.Vidas && next.isAlive()
                    && next.getState() != Thread.State.TIMED_WAITING) {
                Thread.yield();
            }
        }
    }
}
