/*
 * Robolectric tests for editing meals and their entries. Before each test the main screen starts
 * and the log button opens today's meals list. Helpers find rows by child index after they are
 * laid out, open a row's options dialog and pick an item by its label, and answer text dialogs.
 * The tests add, rename, delete and save meals as templates, copy saved meals into a chosen meal
 * or a new one, and type, rename, resize and delete entries, reading results back from the
 * database.
 */
package com.cyvero.otrmacros.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.App.FoodDB.FoodRootActivity;
import com.cyvero.otrmacros.App.FoodDB.SavedMealsActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.TestApp;
import com.cyvero.otrmacros.Views.EntryRowView;
import com.cyvero.otrmacros.Views.MealRowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MealsTest {
    private final Date today = new Date();
    private MainActivity main;
    private MealsListActivity meals;

    @Before
    public void openTodaysMeals() {
        TestApp.storeMacros(150, 200, 60);
        main = TestApp.startOnMainScreen();
        TestApp.click(TestApp.page(main, today).getView().findViewById(R.id.logButton));
        meals = TestApp.next(main, MealsListActivity.class);
    }

    /**
     * The caller's target type decides the row class; because the cast is unchecked, a wrong type
     * fails with ClassCastException where the result is assigned.
     */
    private static <T extends View> T row(android.app.Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        TestApp.waitFor(() -> list.getChildCount() > i);
        @SuppressWarnings("unchecked") T row = (T) list.getChildAt(i);
        return row;
    }

    private MealRowView mealRow(int i) {
        return row(meals, R.id.mealEntryRecyclerview, i);
    }

    /** The items of the options menu a row's button opens, and the one chosen. */
    private static List<String> chooseOption(View row, String option) {
        // The options dialog is read as the latest AlertDialog shown after the click.
        TestApp.click(row.findViewById(R.id.mealRowOptionsButton));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        List<String> items = new java.util.ArrayList<>();
        // Collects every label from the dialog's list adapter before any click, so callers can
        // compare the full menu.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            items.add(menu.getListView().getAdapter().getItem(i).toString());
        }
        // With option null the labels are only read and no item is picked.
        if (option != null) {
            shadowOf(menu).clickOnItem(items.indexOf(option));
            TestApp.idle();
        }
        return items;
    }

    /** Types into the open text dialog and saves. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        // The positive button saves; idling lets its handler's updates land before the caller
        // checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    /**
     * Names every entry Oats and attaches it to the given meal through the model, not the UI.
     */
    private static Entry entry(Meal meal, double protein, double carbs, double fat) {
        Entry entry = new Entry();
        entry.setName("Oats");
        entry.setProtein(protein);
        entry.setCarbs(carbs);
        entry.setFat(fat);
        meal.addEntry(entry);
        return entry;
    }

    @Test
    public void mealsAreAddedRenamedSavedAsTemplatesAndDeletedWithTheirEntries() {
        // The list opens with Meal #1 already there; adding a meal takes the next number.
        assertEquals("Meal #1", TestApp.text(mealRow(0), R.id.mealRowTitleTextView));
        TestApp.click(meals.findViewById(R.id.addMealButton));
        assertEquals("Meal #2", TestApp.text(mealRow(1), R.id.mealRowTitleTextView));

        assertEquals(java.util.Arrays.asList("Rename", "Delete"), chooseOption(mealRow(1), "Rename"));
        answer("Lunch");
        assertEquals("Lunch", TestApp.text(mealRow(1), R.id.mealRowTitleTextView));
        // Checks that the rename reached the database, not only the row.
        assertEquals("Lunch", Meal.findById(Meal.class, mealRow(1).getMeal().getId()).getName());

        Meal first = mealRow(0).getMeal();
        entry(first, 10, 20, 5);
        // The entry was added behind the list's back, so the list is brought back to show it.
        TestApp.comeBackTo(meals);
        // 'Save as meal' appears only once a meal has an entry: empty row 1 offered just Rename
        // and Delete.
        assertEquals(java.util.Arrays.asList("Rename", "Delete", "Save as meal"), chooseOption(mealRow(0), "Save as meal"));
        answer("Breakfast");
        // Templates are meals flagged is_saved_meal = 1.
        List<Meal> templates = Meal.find(Meal.class, "is_saved_meal = 1");
        assertEquals(1, templates.size());
        assertEquals("Breakfast", templates.get(0).getName());
        assertEquals("Oats", templates.get(0).getEntries().get(0).getName());

        // Deleting the first meal moves Lunch up to row 0 and removes the meal and its entries,
        // while the template keeps its own copy of the entry.
        chooseOption(mealRow(0), "Delete");
        assertEquals("Lunch", TestApp.text(mealRow(0), R.id.mealRowTitleTextView));
        assertNull(Meal.findById(Meal.class, first.getId()));
        assertEquals(0, first.getEntries().size());
        assertEquals(1, templates.get(0).getEntries().size());
    }

    @Test
    public void savedMealsAreOfferedCopiedIntoAMealOrANewMealRenamedAndDeleted() {
        // With no templates, the Saved button shows a dialog titled no_saved_meals_title and
        // starts no activity.
        TestApp.click(TestApp.find(mealRow(0), Button.class, "Saved"));
        assertEquals(meals.getString(R.string.no_saved_meals_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(meals).getNextStartedActivity());

        Meal lunch = new Meal();
        lunch.save();
        entry(lunch, 30, 40, 10);
        lunch.createSavedMeal("Usual lunch");

        // target is the meal whose Saved button is tapped; picking a template copies its name and
        // entries into it.
        Meal target = mealRow(0).getMeal();
        TestApp.click(TestApp.find(mealRow(0), Button.class, "Saved"));
        SavedMealsActivity saved = TestApp.next(meals, SavedMealsActivity.class);
        TestApp.click(row(saved, R.id.mealRecyclerview, 0));
        assertEquals("Usual lunch", Meal.findById(Meal.class, target.getId()).getName());
        assertEquals(30, target.getEntries().get(0).getProtein(), 0);
        TestApp.next(saved, MealsListActivity.class);
        // Both the meals list and the main screen are started, and today's page counts the copied
        // 30g protein.
        MainActivity after = TestApp.next(saved, MainActivity.class);
        assertEquals("30g/150g", TestApp.macroText(TestApp.page(after, today), R.id.proteinMacroView));

        shadowOf(after).clickMenuItem(R.id.food_database);
        FoodRootActivity foodRoot = TestApp.next(after, FoodRootActivity.class);
        TestApp.click(foodRoot.findViewById(R.id.browseSavedMealsButton));
        saved = TestApp.next(foodRoot, SavedMealsActivity.class);
        // Picked from the food database instead, the template becomes a second meal of today
        // rather than filling an existing one.
        TestApp.click(row(saved, R.id.mealRecyclerview, 0));
        List<Meal> todays = Day.getDayForDate(today).getMeals();
        assertEquals(2, todays.size());
        assertEquals("Usual lunch", todays.get(1).getName());
        assertEquals(1, todays.get(1).getEntries().size());

        // Saved meal rows have their own options for renaming and deleting templates.
        chooseOption(row(saved, R.id.mealRecyclerview, 0), "Rename");
        answer("Big lunch");
        assertEquals("Big lunch", Meal.find(Meal.class, "is_saved_meal = 1").get(0).getName());
        chooseOption(row(saved, R.id.mealRecyclerview, 0), "Delete");
        assertEquals(0, Meal.count(Meal.class, "is_saved_meal = 1", new String[] {}));
    }

    @Test
    public void theMealsListOpenedAfterAnAddGivesTheNextSavedMealToTheMealPickedThere() {
        Meal lunch = new Meal();
        lunch.save();
        entry(lunch, 30, 40, 10);
        lunch.createSavedMeal("Usual lunch");
        TestApp.click(TestApp.find(mealRow(0), Button.class, "Saved"));
        SavedMealsActivity saved = TestApp.next(meals, SavedMealsActivity.class);
        TestApp.click(row(saved, R.id.mealRecyclerview, 0));
        // The meals list started after the pick replaces the field, so mealRow reads from it from
        // here on.
        meals = TestApp.next(saved, MealsListActivity.class);

        TestApp.click(meals.findViewById(R.id.addMealButton));
        Meal first = mealRow(0).getMeal();
        Meal second = mealRow(1).getMeal();
        // The second meal's Saved button is used this time.
        TestApp.click(TestApp.find(mealRow(1), Button.class, "Saved"));
        saved = TestApp.next(meals, SavedMealsActivity.class);
        TestApp.click(row(saved, R.id.mealRecyclerview, 0));
        // Only the second meal gets the new copy; the first keeps the single entry from the
        // earlier pick.
        assertEquals(1, first.getEntries().size());
        assertEquals(1, second.getEntries().size());
        assertEquals("Usual lunch", Meal.findById(Meal.class, second.getId()).getName());
    }

    @Test
    public void entriesAreTypedAddedRenamedResizedGivenAlcoholSavedAsMealsAndDeleted() {
        Meal meal = mealRow(0).getMeal();
        // Manual opens the entry editor for this meal.
        TestApp.click(TestApp.find(mealRow(0), Button.class, "Manual"));
        MealEntryActivity entries = TestApp.next(meals, MealEntryActivity.class);

        EntryRowView first = row(entries, R.id.mealEntryRecyclerview, 0);
        assertEquals("Food #1", TestApp.text(first, R.id.mealRowTitleTextView));
        // The row's fields in order are protein, carbs and fat, with alcohol at index 3.
        List<EditText> grams = TestApp.all(first, EditText.class);
        grams.get(0).setText("25");
        grams.get(1).setText("10.5");
        grams.get(2).setText("5");
        // Clearing a field stores 0 instead of keeping the earlier 5.
        grams.get(2).setText("");
        // Typing saves straight to the entry, with no save step.
        Entry typed = meal.getEntries().get(0);
        assertEquals(10.5, typed.getCarbs(), 0);
        assertEquals(0, typed.getFat(), 0);
        // Coming back to the main screen redraws today's page with the typed 25g protein.
        TestApp.comeBackTo(main);
        assertEquals("25g/150g", TestApp.macroText(TestApp.page(main, today), R.id.proteinMacroView));

        TestApp.click(entries.findViewById(R.id.addFoodButton));
        EntryRowView second = row(entries, R.id.mealEntryRecyclerview, 1);
        assertEquals("Food #2", TestApp.text(second, R.id.mealRowTitleTextView));
        assertEquals(java.util.Arrays.asList("Add alcohol", "Serving size", "Rename", "Save as meal", "Delete"),
                chooseOption(second, "Rename"));
        answer("Wine");
        chooseOption(row(entries, R.id.mealEntryRecyclerview, 1), "Serving size");
        // The answer '2' is stored as a serving size of 2.
        answer("2");
        Entry wine = meal.getEntries().get(1);
        assertEquals("Wine", wine.getName());
        assertEquals(2, wine.getServingSize(), 0);

        chooseOption(row(entries, R.id.mealEntryRecyclerview, 1), "Add alcohol");
        List<EditText> wineGrams = TestApp.all(row(entries, R.id.mealEntryRecyclerview, 1), EditText.class);
        // Adding alcohol reveals the fourth field.
        assertTrue(wineGrams.get(3).isShown());
        wineGrams.get(3).setText("14");
        assertEquals(14, Entry.findById(Entry.class, wine.getId()).getAlcohol(), 0);
        // Once alcohol is set, the option reads 'Remove alcohol', and choosing it sets the stored
        // alcohol back to 0.
        assertTrue(chooseOption(row(entries, R.id.mealEntryRecyclerview, 1), "Remove alcohol").contains("Remove alcohol"));
        assertEquals(0, Entry.findById(Entry.class, wine.getId()).getAlcohol(), 0);

        chooseOption(row(entries, R.id.mealEntryRecyclerview, 0), "Save as meal");
        answer("Protein snack");
        assertEquals(entries.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        Meal template = Meal.find(Meal.class, "is_saved_meal = 1").get(0);
        assertEquals("Protein snack", template.getName());
        // The template copies the first entry's 25g protein.
        assertEquals(25, template.getEntries().get(0).getProtein(), 0);

        chooseOption(row(entries, R.id.mealEntryRecyclerview, 0), "Delete");
        // Deleting the first entry leaves only Wine.
        assertEquals(1, meal.getEntries().size());
        assertEquals("Wine", meal.getEntries().get(0).getName());
    }
}
