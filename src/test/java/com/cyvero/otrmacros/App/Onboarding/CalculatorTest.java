/*
 * Drives the profile-entry, body fat and macros screens through Robolectric, starting each test at
 * the splash screen and finding the next screen with TestApp.next. The static helpers work on the
 * profile form's RecyclerView rows by index (0 age, 1 gender, 2 weight, 3 activity level, 4 goal,
 * 5 height) and on the most recent AlertDialog, which is the choice list or the height picker.
 * Each test fills the form, checks what the rows show, then reads the stored UserProfile back with
 * UserProfile.defaultProfile. openBodyfatEntry saves a complete profile first, so the body fat
 * tests skip the form.
 */
package com.cyvero.otrmacros.App.Onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.Models.MacrosTargets;
import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * RecyclerView.getChildAt only sees rows that are laid out, so the tall h1000dp screen keeps all
 * six form rows present as children for row() to reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CalculatorTest {

    /**
     * Index i is a child position among the laid-out rows, which matches the form position only
     * while every row is on screen.
     */
    private static View row(UserProfileInfoEntryActivity profile, int i) {
        return ((RecyclerView) profile.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    /**
     * Opens the row's choice dialog, picks the item at that index, then idles the looper so the
     * row rebinds and shows the new choice before anything reads it.
     */
    private static void choose(UserProfileInfoEntryActivity profile, int row, int option) {
        TestApp.click(row(profile, row).findViewById(R.id.selectedOptionButton));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        TestApp.idle();
    }

    /**
     * The returned pickers are in layout order: index 0 is the whole feet or centimetre picker and
     * index 1 the inches picker.
     */
    private static List<NumberPicker> openHeightPicker(UserProfileInfoEntryActivity profile) {
        TestApp.click(row(profile, 5).findViewById(R.id.heightButton));
        return TestApp.all(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    /**
     * Finds the dialog button whose text equals the given unit system name, such as "Metric" or
     * "Imperial", and clicks it.
     */
    private static void switchHeightPickerTo(String system) {
        TestApp.click(TestApp.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), android.widget.Button.class, system));
    }

    /**
     * The positive button confirms the picked height, and the idle lets the height row redraw its
     * label before a test reads it.
     */
    private static void closeHeightPicker() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void profileEntryTakesSixRowsRefusesAnEmptyAgeAndSavesTheProfile() {
        SplashActivity splash = TestApp.launch();
        TestApp.click(splash.findViewById(R.id.calculateButton));
        UserProfileInfoEntryActivity profile = TestApp.next(splash, UserProfileInfoEntryActivity.class);

        // The row order checked here is the order every other index in these tests depends on.
        String[] labels = { "Age", "Gender", "Weight", "Activity level", "Goal", "Height" };
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], TestApp.text(row(profile, i), R.id.labelTextView));
        }

        // Option indexes follow the dialog lists: 0 in the gender list gives "Female", 1 in the
        // activity list "Semi-active", 2 in the goal list "Recomposition".
        choose(profile, 1, 0);
        assertEquals("Female", TestApp.text(row(profile, 1), R.id.selectedOptionButton));
        choose(profile, 3, 1);
        assertEquals("Semi-active", TestApp.text(row(profile, 3), R.id.selectedOptionButton));
        choose(profile, 4, 2);
        assertEquals("Recomposition", TestApp.text(row(profile, 4), R.id.selectedOptionButton));

        List<NumberPicker> pickers = openHeightPicker(profile);
        // Only the inches picker is set, so the feet stay at 5 and the row reads 5' 10".
        pickers.get(1).setValue(10);
        closeHeightPicker();
        assertEquals("5' 10\"", TestApp.text(row(profile, 5), R.id.heightButton));

        // After switching to Metric and confirming, the row reads 170 cm, which the saved profile
        // later reports as the height string "170".
        openHeightPicker(profile);
        switchHeightPickerTo("Metric");
        closeHeightPicker();
        assertEquals("170 cm", TestApp.text(row(profile, 5), R.id.heightButton));

        // An empty age is enough for the form to be refused: the toast shows and no activity is
        // started.
        TestApp.find(row(profile, 0), EditText.class, null).setText("");
        TestApp.find(row(profile, 2), EditText.class, null).setText("150");
        TestApp.click(profile.findViewById(R.id.nextButton));
        assertEquals(profile.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // With the age filled in, Next saves the profile and opens the body fat screen; the saved
        // values are then read back from storage, not from the form.
        TestApp.find(row(profile, 0), EditText.class, null).setText("31");
        TestApp.click(profile.findViewById(R.id.nextButton));
        TestApp.next(profile, ManualBodyfatEntryActivity.class);
        UserProfile saved = UserProfile.defaultProfile(profile);
        assertEquals(31, saved.getAge());
        assertEquals(150, saved.getWeight());
        assertEquals(UserProfile.Gender.Female, saved.getGender());
        assertEquals(UserProfile.ActivityLevel.SemiActive, saved.getActivityLevel());
        assertEquals(UserProfile.Goal.Recomposition, saved.getGoal());
        assertEquals("170", saved.getHeightString());
    }

    @Test
    public void afterTheContactStepAgeWeightAndHeightShowEmptyAndAreRefusedUntilFilledIn() {
        SplashActivity splash = TestApp.launch();
        // A profile holding only a name and email, as the contact step leaves it, makes the form
        // open with age, weight and height unset.
        UserProfile contact = UserProfile.defaultProfile(splash);
        contact.setName("Ann");
        contact.setEmail("ann@example.com");
        contact.save(splash);
        TestApp.click(splash.findViewById(R.id.calculateButton));
        UserProfileInfoEntryActivity profile = TestApp.next(splash, UserProfileInfoEntryActivity.class);

        assertEquals("", TestApp.text(row(profile, 0), R.id.inputEditText));
        assertEquals("", TestApp.text(row(profile, 2), R.id.inputEditText));
        assertEquals("Set height", TestApp.text(row(profile, 5), R.id.heightButton));
        List<NumberPicker> pickers = openHeightPicker(profile);
        // The feet picker value is written as feet minus 2, so value 3 stands for 5 feet; the
        // inches picker starts at 0.
        assertEquals(5 - 2, pickers.get(0).getValue());
        assertEquals(0, pickers.get(1).getValue());
        closeHeightPicker();

        // Age and weight are still empty here, so Next is refused even though the picker was
        // confirmed.
        TestApp.click(profile.findViewById(R.id.nextButton));
        assertEquals(profile.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        TestApp.find(row(profile, 0), EditText.class, null).setText("35");
        TestApp.find(row(profile, 2), EditText.class, null).setText("150");
        TestApp.click(profile.findViewById(R.id.nextButton));
        TestApp.next(profile, ManualBodyfatEntryActivity.class);
        UserProfile saved = UserProfile.defaultProfile(profile);
        // The name from the contact step survives the save, and the confirmed 5 feet 0 inches is
        // stored as "5,0", feet and inches joined by a comma.
        assertEquals("Ann 35 150 5,0", saved.getName() + " " + saved.getAge() + " " + saved.getWeight() + " " + saved.getHeightString());
    }

    @Test
    public void aChoiceOrTheHeightPickerOpenWhileTheScreenRotatesClosesAndTheFormStillWorks() {
        SplashActivity splash = TestApp.launch();
        TestApp.click(splash.findViewById(R.id.calculateButton));
        UserProfileInfoEntryActivity profile = TestApp.next(splash, UserProfileInfoEntryActivity.class);

        // The choice dialog is left open while the screen rotates; after rotation no fragment
        // tagged "options" exists, and the same row can still be chosen afresh.
        TestApp.click(row(profile, 1).findViewById(R.id.selectedOptionButton));
        profile = TestApp.rotate(profile);
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("options"));
        choose(profile, 1, 0);
        assertEquals("Female", TestApp.text(row(profile, 1), R.id.selectedOptionButton));

        // The same check for the height picker, whose fragment tag is "height"; a new picker
        // opened after rotation still sets the row, here to 5' 4".
        openHeightPicker(profile);
        profile = TestApp.rotate(profile);
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("height"));
        openHeightPicker(profile).get(1).setValue(4);
        closeHeightPicker();
        assertEquals("5' 4\"", TestApp.text(row(profile, 5), R.id.heightButton));
    }

    /** Native graphics run NumberPicker's own setDisplayedValues, as the phone does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void heightPickerSwitchesFromMetricToImperialAndBack() {
        SplashActivity splash = TestApp.launch();
        TestApp.click(splash.findViewById(R.id.calculateButton));
        UserProfileInfoEntryActivity profile = TestApp.next(splash, UserProfileInfoEntryActivity.class);

        List<NumberPicker> pickers = openHeightPicker(profile);
        switchHeightPickerTo("Metric");
        // The metric picker value is centimetres minus 100, so 65 stands for 165 cm.
        pickers.get(0).setValue(165 - 100);
        switchHeightPickerTo("Imperial");
        // Back on Imperial the pickers take feet minus 2 and inches, so 3 and 6 give the 5' 6"
        // checked below.
        pickers.get(0).setValue(5 - 2);
        pickers.get(1).setValue(6);
        closeHeightPicker();
        assertEquals("5' 6\"", TestApp.text(row(profile, 5), R.id.heightButton));

        // Reopening and switching to Metric gives 170 cm here too, the same reading the first test
        // gets after 5' 10".
        openHeightPicker(profile);
        switchHeightPickerTo("Metric");
        closeHeightPicker();
        assertEquals("170 cm", TestApp.text(row(profile, 5), R.id.heightButton));
    }

    /** A stored profile of 200 lb, sedentary, fat loss, through the splash screen to body fat entry. */
    private static ManualBodyfatEntryActivity openBodyfatEntry(UserProfile.Gender gender) {
        SplashActivity splash = TestApp.launch();
        UserProfile stored = UserProfile.defaultProfile(splash);
        stored.setAge(35);
        stored.setWeight(200);
        stored.setGender(gender);
        stored.setActivityLevel(UserProfile.ActivityLevel.Sedentary);
        stored.setGoal(UserProfile.Goal.FatLoss);
        // The height string "5,11" uses the stored feet,inches form, so the profile form opens
        // already complete.
        stored.setHeightString("5,11");
        stored.save(splash);
        TestApp.click(splash.findViewById(R.id.calculateButton));
        UserProfileInfoEntryActivity profile = TestApp.next(splash, UserProfileInfoEntryActivity.class);
        // The stored profile passes validation as it stands, so Next goes straight on to body fat
        // entry.
        TestApp.click(profile.findViewById(R.id.nextButton));
        return TestApp.next(profile, ManualBodyfatEntryActivity.class);
    }

    @Test
    public void bodyfatIsCheckedThenTheMacrosAreCalculatedShownAndTheNoteLeadsToTheMainScreen() {
        ManualBodyfatEntryActivity bodyfat = openBodyfatEntry(UserProfile.Gender.Male);
        EditText field = bodyfat.findViewById(R.id.bodyfatEditText);
        // Both 0 and 100 are refused with the body fat error toast and no screen change, so valid
        // input lies strictly between them.
        for (String refused : new String[] { "0", "100" }) {
            field.setText(refused);
            TestApp.click(bodyfat.findViewById(R.id.continueButton));
            assertEquals(bodyfat.getString(R.string.error_enter_your_bodyfat), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(bodyfat).getNextStartedActivity());
        }
        field.setText("20");
        TestApp.click(bodyfat.findViewById(R.id.continueButton));
        ViewMacrosActivity view = TestApp.next(bodyfat, ViewMacrosActivity.class);

        // The continue step stores the accepted percentage in the profile and fills the shared
        // UserMacros targets that the next two reads check.
        assertEquals(20, UserProfile.defaultProfile(view).getBodyfatPercentage(), 0);
        MacrosTargets rest = UserMacros.getUserMacros().getRest();
        MacrosTargets training = UserMacros.getUserMacros().getTraining();
        // For this 200 lb male, sedentary, fat loss profile at 20 percent, the rest day has the
        // higher protein and fat and the training day the far higher carbs.
        assertEquals(224, rest.protein, 0.05);
        assertEquals(60.8, rest.fat, 0.05);
        assertEquals(69.0, rest.carbs, 0.05);
        assertEquals(184, training.protein, 0.05);
        assertEquals(48, training.fat, 0.05);
        assertEquals(202.5, training.carbs, 0.05);
        View screen = view.getWindow().getDecorView();
        // Each row is in protein, carbs, fat order; values round to whole grams, so 202.5 shows as
        // 203g and 60.8 as 61g.
        String[][] shown = { { "184g", "203g", "48g" }, { "224g", "69g", "61g" } };
        int[][] ids = { { R.id.trainingProtein, R.id.trainingCarbs, R.id.trainingFat }, { R.id.restProtein, R.id.restCarbs, R.id.restFat } };
        for (int day = 0; day < 2; day++) {
            for (int macro = 0; macro < 3; macro++) {
                assertEquals(shown[day][macro], TestApp.text(screen, ids[day][macro]));
            }
        }

        TestApp.click(view.findViewById(R.id.continueButton));
        MacrosDisclaimerActivity note = TestApp.next(view, MacrosDisclaimerActivity.class);
        // The disclaimer page goes into the WebView through loadDataWithBaseURL, so the shadow's
        // last loaded data holds the HTML to search.
        String page = shadowOf((WebView) note.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("An important note"));
        TestApp.click(note.findViewById(R.id.continueButton));
        TestApp.next(note, MainActivity.class);

        TestApp.startOnMainScreen();
    }

    @Test
    public void notSureOpensThePickerWithTheCollageForTheGender() {
        // Runs the whole path once per gender value, each time from a freshly launched splash
        // screen and newly stored profile.
        for (UserProfile.Gender gender : UserProfile.Gender.values()) {
            ManualBodyfatEntryActivity bodyfat = openBodyfatEntry(gender);
            TestApp.click(bodyfat.findViewById(R.id.notSureButton));
            BodyfatPickerActivity picker = TestApp.next(bodyfat, BodyfatPickerActivity.class);
            // Female gets the women's collage and every other gender value the men's, checked
            // through the resource id the drawable was created from.
            int collage = gender == UserProfile.Gender.Female ? R.drawable.bf_collage_women : R.drawable.bf_collage_men;
            android.widget.ImageView image = picker.findViewById(R.id.bodyfatImageView);
            assertEquals(collage, shadowOf(image.getDrawable()).getCreatedFromResId());

            ((EditText) picker.findViewById(R.id.bodyfatEditText)).setText("25");
            TestApp.click(picker.findViewById(R.id.continueButton));
            TestApp.next(picker, ViewMacrosActivity.class);
            // A value typed on the picker screen is stored just as one typed on the manual entry
            // screen.
            assertEquals(25, UserProfile.defaultProfile(picker).getBodyfatPercentage(), 0);
        }
    }
}
