/*
 * These tests check what a menu screen shows, which static field it sets, which screen it starts
 * next and whether it finishes. Each test begins from AppTest.host's English, music-on state.
 * Tests that do not call setUser expect a new player's USER row with 5 lives and 0 coins.
 */
package peldelix.gegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The language screen, the home screen, its dialogs, the Options screen and notif(). */
public class MenuTest extends AppTest {

    /**
     * Button extends TextView, so this also reads button labels.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Makes the theme's player throw on a call made in the wrong state, as a device's does. */
    private static void strictTheme() {
        // ASSERT applies to the HomeScreen.song object present at the call, so each call follows
        // the open of the home screen whose theme is checked.
        shadowOf(HomeScreen.song).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
    }

    @Test
    public void languageScreenSetsTheLanguageAndOpensHome() {
        LanguageActivity english = open(LanguageActivity.class);
        english.findViewById(R.id.english).performClick();
        // Each language button writes LanguageActivity.lan, and the home button label then follows
        // it: Play for en, Jugar for es.
        assertEquals("en", LanguageActivity.lan);
        assertEquals(HomeScreen.class.getName(), next(english));
        assertEquals("Play", text(open(HomeScreen.class), R.id.playGame));

        LanguageActivity spanish = open(LanguageActivity.class);
        spanish.findViewById(R.id.spanish).performClick();
        assertEquals("es", LanguageActivity.lan);
        assertTrue(spanish.isFinishing());
        assertEquals("Jugar", text(open(HomeScreen.class), R.id.playGame));
    }

    @Test
    public void homeShowsLivesAndCoinsOfANewPlayerAndPlaysTheTheme() {
        HomeScreen home = open(HomeScreen.class);
        assertEquals("You have 5 lifes", text(home, R.id.triviaQuizText));
        assertEquals("0", text(home, R.id.coinText));
        assertTrue(HomeScreen.song.isPlaying());
        assertTrue(HomeScreen.song.isLooping());

        // With sound off, a newly opened home screen leaves the theme stopped.
        HomeScreen.sound = false;
        open(HomeScreen.class);
        assertFalse(HomeScreen.song.isPlaying());

        // A null language still shows the English text.
        LanguageActivity.lan = null;
        assertEquals("You have 5 lifes", text(open(HomeScreen.class), R.id.triviaQuizText));
    }

    @Test
    public void livesTextIsSingularOnlyForOneLifeInBothLanguages() {
        // The singular form appears only at exactly 1: English uses life against lifes and Spanish
        // vida against vidas, while 0 takes the plural.
        setUser("LIFES", 1);
        assertEquals("You have 1 life", text(open(HomeScreen.class), R.id.triviaQuizText));
        LanguageActivity.lan = "es";
        assertEquals("Tienes 1 vida", text(open(HomeScreen.class), R.id.triviaQuizText));
        setUser("LIFES", 0);
        assertEquals("Tienes 0 vidas", text(open(HomeScreen.class), R.id.triviaQuizText));
        LanguageActivity.lan = "en";
        assertEquals("You have 0 lifes", text(open(HomeScreen.class), R.id.triviaQuizText));
    }

    @Test
    public void eachLevelButtonRecordsItsLevelAndOpensCategories() {
        int[] buttons = {R.id.easy, R.id.medium, R.id.hard, R.id.bishop};
        // The dialog's buttons map in order to levels 1 to 4, so buttons[level - 1] pairs each
        // button with its number. Every pass opens a new home screen because the click finishes
        // the previous one.
        for (int level = 1; level <= 4; level++) {
            HomeScreen home = open(HomeScreen.class);
            Dialog dialog = click(home, R.id.playGame);
            dialog.findViewById(buttons[level - 1]).performClick();
            assertEquals(level, HomeScreen.nivel);
            assertEquals(Categories.class.getName(), next(home));
            assertTrue(home.isFinishing());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void optionsDialogSavedTickedPlaysTheMusic() {
        HomeScreen home = open(HomeScreen.class);
        strictTheme();
        Dialog dialog = click(home, R.id.options);
        // The Silence box shows ticked while sound is on. Saving it ticked keeps the music playing
        // and reopens HomeScreen.
        assertTrue(((CheckBox) dialog.findViewById(R.id.Silence)).isChecked());
        dialog.findViewById(R.id.save).performClick();
        assertTrue(HomeScreen.sound);
        assertTrue(HomeScreen.song.isPlaying());
        assertEquals(HomeScreen.class.getName(), next(home));
        open(HomeScreen.class);
        assertTrue(HomeScreen.song.isPlaying());

        // Second case: sound starts off, the box is ticked, and saving must turn both sound and
        // the music on.
        HomeScreen.sound = false;
        home = open(HomeScreen.class);
        strictTheme();
        dialog = click(home, R.id.options);
        ((CheckBox) dialog.findViewById(R.id.Silence)).setChecked(true);
        dialog.findViewById(R.id.save).performClick();
        assertTrue(HomeScreen.sound);
        assertTrue(HomeScreen.song.isPlaying());
    }

    @Test
    public void optionsDialogTurnsMusicOffAndSwitchesToSpanish() {
        HomeScreen home = open(HomeScreen.class);
        Dialog dialog = click(home, R.id.options);
        ((CheckBox) dialog.findViewById(R.id.Silence)).setChecked(false);
        ((Spinner) dialog.findViewById(R.id.language)).setSelection(0);
        dialog.findViewById(R.id.save).performClick();
        assertFalse(HomeScreen.sound);
        assertEquals("es", LanguageActivity.lan);
        assertEquals(HomeScreen.class.getName(), next(home));
        assertEquals("Opciones", text(open(HomeScreen.class), R.id.options));
        assertFalse(HomeScreen.song.isPlaying());
    }

    @Test
    public void exitDialogNoStaysAndYesClosesAndStopsTheMusic() {
        HomeScreen home = open(HomeScreen.class);
        Dialog dialog = click(home, R.id.quit);
        // R.id.not closes only the dialog, and the theme keeps playing.
        dialog.findViewById(R.id.not).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertTrue(HomeScreen.song.isPlaying());

        click(home, R.id.quit).findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
        assertFalse(HomeScreen.song.isPlaying());
    }

    @Test
    public void backKeyOnHomeAsksBeforeLeaving() {
        HomeScreen home = open(HomeScreen.class);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A dialog that is not cancelable cannot be closed by back or an outside touch, only by
        // its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
        assertFalse(HomeScreen.song.isPlaying());
    }

    @Test
    public void optionsScreenShowsAndTogglesTheMusic() {
        open(HomeScreen.class);
        strictTheme();
        Options options = open(Options.class);
        assertTrue(((CheckBox) options.findViewById(R.id.Silence)).isChecked());
        // The click goes to R.id.silence in lower case, while the checkbox read above is
        // R.id.Silence. Each click toggles sound and the theme.
        options.findViewById(R.id.silence).performClick();
        assertFalse(HomeScreen.sound);
        assertFalse(HomeScreen.song.isPlaying());
        options.findViewById(R.id.silence).performClick();
        assertTrue(HomeScreen.sound);
        assertTrue(HomeScreen.song.isPlaying());
        options.onBackPressed();
        assertEquals(HomeScreen.class.getName(), next(options));
        assertTrue(options.isFinishing());
    }

    @Test
    public void notifAddsALifeBelowFiveAndItsNotificationOpensHome() {
        // Below 5, notif adds one life, so 3 becomes 4, and notification 0 opens HomeScreen.
        setUser("LIFES", 3);
        HomeScreen home = open(HomeScreen.class);
        home.notif();
        assertEquals(4, user("LIFES"));
        assertEquals(HomeScreen.class.getName(), notificationOpens());
    }

    @Test
    public void notifChangesNothingAtFiveLives() {
        // At the cap of 5, notif changes no count and posts no notification.
        open(HomeScreen.class).notif();
        assertEquals(5, user("LIFES"));
        assertEquals(0, notifications());
    }
}
