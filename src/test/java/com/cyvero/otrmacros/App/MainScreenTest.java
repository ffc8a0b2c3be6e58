/*
 * Robolectric tests of the main screen's day pager. log writes meals straight to the database,
 * then MainActivity is started and each DayFragment page is found by its date. The tests check day
 * titles and macro text against rest or training targets, and that the training toggle persists
 * across restarts. They also check the used/remaining toggle that changes other pages too, and the
 * buttons that open the meals list, food database, menu, macro editor and calculator onboarding.
 * The last test enters targets through the splash screen and the manual macro editor.
 */
package com.cyvero.otrmacros.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

import com.cyvero.otrmacros.App.FoodDB.FoodRootActivity;
import com.cyvero.otrmacros.App.Onboarding.SplashActivity;
import com.cyvero.otrmacros.App.Onboarding.UserContactInfoEntryActivity;
import com.cyvero.otrmacros.App.Onboarding.UserProfileInfoEntryActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.MacrosTargets;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.TestApp;
import com.cyvero.otrmacros.Utilities.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Date today = new Date();
    private final Date tomorrow = DateUtils.dateByAddingDaysToDate(today, 1);

    /**
     * Adds a meal named Meal #1 to the date's Day with one entry holding the given grams; the page
     * totals come from that entry.
     */
    private void log(Date date, double protein, double carbs, double fat) {
        Meal meal = new Meal(date);
        meal.setName("Meal #1");
        Day.getDayForDate(date).addMeal(meal);
        Entry entry = new Entry();
        entry.setProtein(protein);
        entry.setCarbs(carbs);
        entry.setFat(fat);
        meal.addEntry(entry);
    }

    @Test
    public void mainScreenShowsTodayAgainstItsTargetsKeepsTheToggleAndSwitchesEveryPage() {
        TestApp.storeMacros(150, 200, 60);
        // Only training protein changes, to 180, so rest and training targets differ on protein
        // alone.
        MacrosTargets training = UserMacros.getUserMacros().getTraining();
        training.protein = 180;
        training.save();
        log(today, 20, 30, 10);

        MainActivity main = TestApp.startOnMainScreen();
        DayFragment page = TestApp.page(main, today);
        assertEquals("Today", TestApp.text(page.getView(), R.id.dayTitleTextView));
        assertEquals("20g/150g", TestApp.macroText(page, R.id.proteinMacroView));
        assertEquals("30g/200g", TestApp.macroText(page, R.id.carbsMacroView));
        // 290 calories = 20 × 4 + 30 × 4 + 10 × 9 = 80 + 120 + 90.
        assertEquals("290", TestApp.text(page.getView(), R.id.caloriesTextView));

        // Tapping llTraining switches today to the training targets, so protein reads against 180.
        TestApp.click(page.getView().findViewById(R.id.llTraining));
        assertEquals("20g/180g", TestApp.macroText(page, R.id.proteinMacroView));

        // A fresh MainActivity shows the training flag was saved on the Day, not only kept in the
        // view.
        main = TestApp.startOnMainScreen();
        page = TestApp.page(main, today);
        assertTrue(page.getDay().getIsTraining());
        assertEquals("20g/180g", TestApp.macroText(page, R.id.proteinMacroView));

        // Tapping the macros container switches to remaining grams: 180 − 20 = 160 today.
        // Tomorrow, with no meals and rest targets, shows 150, so the switch reaches other pages
        // too.
        TestApp.click(page.getView().findViewById(R.id.macrosContainer));
        assertEquals("160g left", TestApp.macroText(page, R.id.proteinMacroView));
        assertEquals("Tomorrow", TestApp.text(TestApp.page(main, tomorrow).getView(), R.id.dayTitleTextView));
        assertEquals("150g left", TestApp.macroText(TestApp.page(main, tomorrow), R.id.proteinMacroView));
        assertEquals("Calories remaining", TestApp.text(page.getView(), R.id.caloriesSubtitleTextView));

        // A second tap switches both pages back to used/target.
        TestApp.click(page.getView().findViewById(R.id.macrosContainer));
        assertEquals("20g/180g", TestApp.macroText(page, R.id.proteinMacroView));
        assertEquals("0g/150g", TestApp.macroText(TestApp.page(main, tomorrow), R.id.proteinMacroView));
    }

    @Test
    public void pagingForwardAndBackShowsEachDayWithItsOwnMacros() {
        TestApp.storeMacros(150, 200, 60);
        // Logs protein of 10 + offset for each day from yesterday to three days ahead, so each
        // page's protein names its day: 9g yesterday, 13g at +3.
        for (int offset = -1; offset <= 3; offset++) {
            log(DateUtils.dateByAddingDaysToDate(today, offset), 10 + offset, 30, 10);
        }
        MainActivity main = TestApp.startOnMainScreen();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.pager);

        int offset = 0;
        // Moves one item per step to +1, +2, +3 and then back to −1; offset tracks the day the
        // page should show.
        for (int step : new int[] { 1, 1, 1, -1, -1, -1, -1 }) {
            offset += step;
            pager.setCurrentItem(pager.getCurrentItem() + step);
            // Lets the page change settle before the page for the new date is looked up.
            TestApp.idle();
            Date date = DateUtils.dateByAddingDaysToDate(today, offset);
            DayFragment page = TestApp.page(main, date);
            assertEquals(DateUtils.getTitleString(main, date), TestApp.text(page.getView(), R.id.dayTitleTextView));
            assertEquals((10 + offset) + "g/150g", TestApp.macroText(page, R.id.proteinMacroView));
        }
        // Yesterday is checked as a literal word, since the loop only compared against
        // getTitleString.
        assertEquals("Yesterday", TestApp.text(TestApp.page(main, DateUtils.dateByAddingDaysToDate(today, -1)).getView(), R.id.dayTitleTextView));
    }

    @Test
    public void aPageAWeekAheadIsTitledWithItsDateAndAWeekBackWithLastWeekday() {
        TestApp.storeMacros(150, 200, 60);
        MainActivity main = TestApp.startOnMainScreen();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.pager);
        // The pager opens on today's item; other days are reached by adding the offset to it.
        int todayItem = pager.getCurrentItem();
        for (int offset : new int[] { 6, 7, -7 }) {
            // false turns off smooth scrolling, so one idle is enough for the page to settle.
            pager.setCurrentItem(todayItem + offset, false);
            TestApp.idle();
            Date date = DateUtils.dateByAddingDaysToDate(today, offset);
            String weekday = new java.text.SimpleDateFormat("EEEE", java.util.Locale.getDefault()).format(date);
            // Expected titles: at +6 the weekday name, at +7 the full date, at −7 'Last' plus the
            // weekday.
            String expected = offset == 6 ? weekday
                    : offset == 7 ? new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.getDefault()).format(date)
                    : "Last " + weekday;
            assertEquals(expected, TestApp.text(TestApp.page(main, date).getView(), R.id.dayTitleTextView));
        }
    }

    @Test
    public void logFoodDatabaseAndMenuOpenTheirScreens() {
        TestApp.storeMacros(150, 200, 60);
        MainActivity main = TestApp.startOnMainScreen();
        // Days travel between screens as this string form of the date.
        String todayString = DateUtils.basicStringRepresentation(today);

        TestApp.click(TestApp.page(main, today).getView().findViewById(R.id.logButton));
        MealsListActivity meals = TestApp.next(main, MealsListActivity.class);
        // The log button passes today under the key from extra_key_date.
        assertEquals(todayString, meals.getIntent().getStringExtra(main.getString(R.string.extra_key_date)));

        shadowOf(main).clickMenuItem(R.id.food_database);
        FoodRootActivity foodRoot = TestApp.next(main, FoodRootActivity.class);
        assertEquals(todayString, foodRoot.getTargetDayString());

        TestApp.click(TestApp.page(main, today).getView().findViewById(R.id.menuButton));
        MenuDialog menu = (MenuDialog) main.getSupportFragmentManager().findFragmentByTag("menu");
        assertNotNull(menu);
        TestApp.click(menu.getView().findViewById(R.id.menu_button_motivate));
        TestApp.next(main, MotiviationActivity.class);
    }

    @Test
    public void editButtonOffersTheCalculatorThroughTheDisclaimerOrManualEntry() {
        TestApp.storeMacros(150, 200, 60);
        MainActivity main = TestApp.startOnMainScreen();

        TestApp.click(TestApp.page(main, today).getView().findViewById(R.id.editButton));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu item, in place of a tap on the
        // shown popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.manual));
        TestApp.next(main, EditMacrosActivity.class);

        TestApp.click(TestApp.page(main, today).getView().findViewById(R.id.editButton));
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.calculator));
        // The calculator choice first shows the disclaimer fragment; accepting it leads to contact
        // info entry while no name or email is stored.
        TestApp.idle();
        DisclaimerFragment disclaimer = (DisclaimerFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_disclaimer");
        assertEquals(main.getString(R.string.disclaimer_legal_title), TestApp.text(disclaimer.getView(), R.id.titleTextView));
        TestApp.click(disclaimer.getView().findViewById(R.id.acceptButton));
        TestApp.next(main, UserContactInfoEntryActivity.class);

        // Once a profile with a name and email is saved, the calculator opens profile entry
        // instead of contact entry.
        UserProfile profile = UserProfile.defaultProfile(main);
        profile.setName("Ann");
        profile.setEmail("ann@example.com");
        profile.save(main);
        TestApp.click(TestApp.page(main, today).getView().findViewById(R.id.editButton));
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.calculator));
        TestApp.next(main, UserProfileInfoEntryActivity.class);
    }

    @Test
    public void typedMacrosBecomeTheTargetsAndAnEmptyFieldIsRefused() {
        SplashActivity splash = TestApp.launch();
        // The manual choice is delivered straight to onContextItemSelected with a fake menu item.
        splash.onContextItemSelected(new RoboMenuItem(R.id.manual));
        EditMacrosActivity edit = TestApp.next(splash, EditMacrosActivity.class);
        int[] fields = { R.id.trainingProtein, R.id.trainingCarbs, R.id.trainingFat, R.id.restProtein, R.id.restCarbs, R.id.restFat };
        // Rest fat is left empty so the first Continue is refused.
        String[] values = { "180", "250", "70", "160", "120", "" };
        for (int i = 0; i < fields.length; i++) {
            ((android.widget.EditText) edit.findViewById(fields[i])).setText(values[i]);
        }

        TestApp.click(edit.findViewById(R.id.continueButton));
        assertEquals(edit.getString(R.string.error_invalid_input), ShadowToast.getTextOfLatestToast());
        // Nothing is stored on refusal: training targets stay invalid even though their three
        // fields were filled.
        assertFalse(UserMacros.getUserMacros().getTraining().isValid());

        ((android.widget.EditText) edit.findViewById(R.id.restFat)).setText("55.5");
        TestApp.click(edit.findViewById(R.id.continueButton));
        // With all six fields filled, the editor starts MainActivity, which the test then starts
        // itself from that intent.
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = (MainActivity) TestApp.start(intent);
        // Today defaults to rest targets, so protein reads 160 and rest fat 55.5 shows rounded to
        // 56.
        assertEquals("0g/160g", TestApp.macroText(TestApp.page(main, today), R.id.proteinMacroView));
        assertEquals("0g/56g", TestApp.macroText(TestApp.page(main, today), R.id.fatMacroView));
        // Training protein is stored as typed.
        assertEquals(180, UserMacros.getUserMacros().getTraining().protein, 0);
    }
}
