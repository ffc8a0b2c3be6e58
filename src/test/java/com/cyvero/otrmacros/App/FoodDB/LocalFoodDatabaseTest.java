/*
 * Robolectric tests that drive the food database screens through the UI. Each test stores targets,
 * starts on the main screen, opens FoodRootActivity from its options menu and follows each started
 * activity with TestApp.next. They check the bundled food and category lists and that a search
 * finds nothing until the full list has loaded. They also check that picking a food, after
 * adjusting servings, or a saved meal appends a new meal to today's Day and opens the meals list.
 */
package com.cyvero.otrmacros.App.FoodDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.App.MealsListActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Food;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LocalFoodDatabaseTest {
    /**
     * Set when the test object is built; the Day lookups below use it to read the meal just added.
     */
    private final Date today = new Date();

    /**
     * Waits until more than i rows are laid out, then reads the title of the child at index i,
     * which counts laid-out rows rather than adapter positions.
     */
    private static String rowTitle(android.app.Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        TestApp.waitFor(() -> list.getChildCount() > i);
        return TestApp.text(list.getChildAt(i), R.id.titleTextView);
    }

    /**
     * Waits for at least one item because the list fills after the activity starts, so this never
     * reports 0; it returns the count once any item is there.
     */
    private static int rowCount(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /**
     * Stores targets of 150g protein, 200g carbs and 60g fat before the main screen starts, then
     * opens the food database from the main activity's menu item.
     */
    private FoodRootActivity openFoodDatabase() {
        TestApp.storeMacros(150, 200, 60);
        MainActivity main = TestApp.startOnMainScreen();
        shadowOf(main).clickMenuItem(R.id.food_database);
        return TestApp.next(main, FoodRootActivity.class);
    }

    @Test
    public void allFoodsAndEachCategoryListTheBundledFoods() {
        FoodRootActivity foodRoot = openFoodDatabase();

        TestApp.click(foodRoot.findViewById(R.id.browseAllFoodsButton));
        AllFoodActivity allFoods = TestApp.next(foodRoot, AllFoodActivity.class);
        assertEquals("All foods", allFoods.getTitle().toString());
        // The bundled list is expected to hold 32 foods, with Almonds in the first row.
        assertEquals(32, rowCount(allFoods, R.id.listRecyclerView));
        assertEquals("Almonds", rowTitle(allFoods, R.id.listRecyclerView, 0));

        TestApp.click(foodRoot.findViewById(R.id.browseCategoriesButton));
        CategoriesActivity categories = TestApp.next(foodRoot, CategoriesActivity.class);
        // Categories in alphabetical order; index 6 of this array is Meat, which the row click
        // below relies on.
        String[] shown = { "Alcohol", "Beans", "Dairy", "Fish", "Fruits", "Grains", "Meat", "Nuts and seeds", "Oils", "Vegetables" };
        assertEquals(shown.length, rowCount(categories, R.id.listRecyclerView));
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], rowTitle(categories, R.id.listRecyclerView, i));
        }

        // Row 6 is Meat, which opens AllFoodActivity titled with the category and narrowed to its
        // three foods.
        TestApp.clickRow(categories, R.id.listRecyclerView, 6);
        AllFoodActivity meat = TestApp.next(categories, AllFoodActivity.class);
        // Waits for exactly 3 items, not just a non-empty list as rowCount would.
        TestApp.waitFor(() -> ((RecyclerView) meat.findViewById(R.id.listRecyclerView)).getAdapter().getItemCount() == 3);
        assertEquals("Meat", meat.getTitle().toString());
        assertEquals("Chicken Breast", rowTitle(meat, R.id.listRecyclerView, 0));
        assertEquals("Chicken Drumstick", rowTitle(meat, R.id.listRecyclerView, 1));
        assertEquals("Lean Ground Beef (93%)", rowTitle(meat, R.id.listRecyclerView, 2));
    }

    @Test
    public void aSearchTypedBeforeAllFoodsHaveLoadedFindsNothingUntilTheyHave() {
        FoodRootActivity foodRoot = openFoodDatabase();
        TestApp.click(foodRoot.findViewById(R.id.browseAllFoodsButton));
        // Started, the query's result not yet delivered; typed text reaches onQueryTextChange.
        AllFoodActivity allFoods = Robolectric.buildActivity(AllFoodActivity.class, shadowOf(foodRoot).getNextStartedActivity()).create().start().get();
        // Until the load finishes, the list of all foods is null.
        assertNull(allFoods.getListAll());
        allFoods.onQueryTextChange("chicken");
        // With no full list yet, the filter gives an empty result instead of failing.
        assertEquals(0, allFoods.getListFiltered().size());
        TestApp.waitFor(() -> allFoods.getListAll() != null);
        // After loading, 'chicken b' narrows the two chicken foods to Chicken Breast at index 0.
        allFoods.onQueryTextChange("chicken b");
        assertEquals("Chicken Breast", allFoods.getListFiltered().get(0).getName());
    }

    @Test
    public void aFoodFoundByNameIsShownAndAddedAsANewMealOfTheDay() {
        FoodRootActivity foodRoot = openFoodDatabase();
        // FoodRootActivity also loads its list after starting, so the search waits for it.
        TestApp.waitFor(() -> foodRoot.getListAll() != null);
        TestApp.search(foodRoot, "chicken");
        List<Food> found = foodRoot.getListFiltered();
        // 'chicken' matches two bundled foods, Breast before Drumstick.
        assertEquals(2, found.size());
        assertEquals("Chicken Breast", found.get(0).getName());
        assertEquals("Chicken Drumstick", found.get(1).getName());

        TestApp.clickRow(foodRoot, R.id.searchRecyclerView, 0);
        FoodDetailActivity detail = TestApp.next(foodRoot, FoodDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // One serving by default is 4 ounces. The 177.7 calories match 35.2 × 4 + 4.1 × 9 = 140.8
        // + 36.9.
        assertEquals("4 ounces", TestApp.text(screen, R.id.servingsTextView));
        assertEquals("35.2g", TestApp.text(screen, R.id.proteinTextView));
        assertEquals("4.1g", TestApp.text(screen, R.id.fatTextView));
        assertEquals("177.7", TestApp.text(screen, R.id.caloriesTextView));

        // Each subtract below one serving takes off 0.1: one click from 1 shows 0.9.
        TestApp.click(detail.findViewById(R.id.subtractButton));
        assertEquals("Add 0.9 servings", TestApp.text(screen, R.id.addServingsButton));
        for (int i = 0; i < 9; i++) {
            TestApp.click(detail.findViewById(R.id.subtractButton));
        }
        // Ten subtracts from 1.0 would reach 0, but the amount stops at 0.1 serving, shown as 0.1
        // × 4 = 0.4 ounces.
        assertEquals("0.4 ounces", TestApp.text(screen, R.id.servingsTextView));
        // Two adds from 0.1 give 0.3.
        TestApp.click(detail.findViewById(R.id.addButton));
        TestApp.click(detail.findViewById(R.id.addButton));
        assertEquals("Add 0.3 servings", TestApp.text(screen, R.id.addServingsButton));
        // From 0.3, seven clicks reach 1.0 and the eighth jumps to 2, so the step is a whole
        // serving from one serving up.
        for (int i = 0; i < 8; i++) {
            TestApp.click(detail.findViewById(R.id.addButton));
        }
        assertEquals("Add 2 servings", TestApp.text(screen, R.id.addServingsButton));
        // Subtracting from 2 goes back to 1, and the label switches to the singular.
        TestApp.click(detail.findViewById(R.id.subtractButton));
        assertEquals("Add 1 serving", TestApp.text(screen, R.id.addServingsButton));

        // Adding appends a meal named after the food to today's Day, with the entry's protein at
        // the one-serving 35.2.
        TestApp.click(detail.findViewById(R.id.addServingsButton));
        List<Meal> meals = Day.getDayForDate(today).getMeals();
        Meal added = meals.get(meals.size() - 1);
        assertEquals("Chicken Breast", added.getName());
        assertEquals(35.2, added.getEntries().get(0).getProtein(), 0);
        // Both the meals list and the main screen are started; today's page shows 35.2 as 35g of
        // the 150g target.
        TestApp.next(detail, MealsListActivity.class);
        MainActivity main = TestApp.next(detail, MainActivity.class);
        assertEquals("35g/150g", TestApp.macroText(TestApp.page(main, today), R.id.proteinMacroView));
    }

    @Test
    public void aSavedMealPickedFromTheSearchIsAddedAsANewMealOfTheDay() {
        // Each template's protein is its name's length, so Salmon supper gets 13 and Oat breakfast
        // 13 as well.
        for (String name : new String[] { "Oat breakfast", "Salmon supper" }) {
            Meal meal = new Meal();
            meal.save();
            Entry entry = new Entry();
            entry.setProtein(name.length());
            meal.addEntry(entry);
            meal.createSavedMeal(name);
        }
        FoodRootActivity foodRoot = openFoodDatabase();
        TestApp.click(foodRoot.findViewById(R.id.browseSavedMealsButton));
        SavedMealsActivity saved = TestApp.next(foodRoot, SavedMealsActivity.class);

        // Only Salmon supper matches 'salmon', so it is row 0 of the results.
        TestApp.search(saved, "salmon");
        // Picking a saved meal here adds it to today's Day at once, without a detail screen, and
        // then opens the meals list.
        TestApp.clickRow(saved, R.id.searchRecyclerView, 0);
        List<Meal> meals = Day.getDayForDate(today).getMeals();
        Meal added = meals.get(meals.size() - 1);
        assertEquals("Salmon supper", added.getName());
        assertEquals(13, added.getEntries().get(0).getProtein(), 0);
        TestApp.next(saved, MealsListActivity.class);
    }
}
