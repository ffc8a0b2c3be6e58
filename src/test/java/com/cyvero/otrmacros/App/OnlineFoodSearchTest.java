package com.cyvero.otrmacros.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.cyvero.otrmacros.App.FoodDB.FoodDetailActivity;
import com.cyvero.otrmacros.App.FoodDB.ServingsActivity;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.StandInServers;
import com.cyvero.otrmacros.TestApp;
import com.cyvero.otrmacros.Views.MealRowView;
import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.services.android.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class OnlineFoodSearchTest {
    /**
     * The meals list screen opened by the setup, used as the search screen and for its filtered
     * result list.
     */
    private MealsListActivity meals;
    /**
     * The Meal behind the first row, kept so tests can check the entries added to it without going
     * through the UI.
     */
    private Meal meal;

    @Before
    public void openTodaysMeals() {
        Request.API_URL = StandInServers.fatSecret();
        // The carbs target of 200 here is the one the main screen later shows as "/200g".
        TestApp.storeMacros(150, 200, 60);
        MainActivity main = TestApp.startOnMainScreen();
        TestApp.click(TestApp.page(main, new Date()).getView().findViewById(R.id.logButton));
        meals = TestApp.next(main, MealsListActivity.class);
        // The first child of the meal list is cast to MealRowView to get its Meal, which relies on
        // that row being laid out.
        meal = ((MealRowView) ((androidx.recyclerview.widget.RecyclerView) meals.findViewById(R.id.mealEntryRecyclerview)).getChildAt(0)).getMeal();
    }

    /** Waits until the search list holds the one food of that name. */
    private static void waitForResults(Supplier<List<CompactFood>> searchList, String name) {
        // Results arrive asynchronously and the list is null until the first answer, so it is
        // checked for null before its size and the name of its only item.
        TestApp.waitFor(() -> {
            List<CompactFood> results = searchList.get();
            return results != null && results.size() == 1 && results.get(0).getName().equals(name);
        });
    }

    /** Searches from the first meal row's "Food DB" until the one food of that name is listed. */
    private void searchFromTheMealRow(String query, String name) {
        // Opens the search from the first "Food DB" button found in the meal list, which belongs
        // to the first meal row.
        TestApp.click(TestApp.find(meals.findViewById(R.id.mealEntryRecyclerview), Button.class, "Food DB"));
        TestApp.search(meals, query);
        waitForResults(meals::getListFiltered, name);
    }

    /** From the chosen search result to its servings, once they have loaded. */
    private static ServingsActivity openServings(android.app.Activity searchScreen, String name) {
        TestApp.clickRow(searchScreen, R.id.searchRecyclerView, 0);
        ServingsActivity servings = TestApp.next(searchScreen, ServingsActivity.class);
        // The servings screen sets its title to the food name once the servings have loaded, so
        // waiting on the title waits for the data.
        TestApp.waitFor(() -> name.equals(servings.getTitle().toString()));
        return servings;
    }

    /** From the chosen search result to the detail screen of its first serving. */
    private static FoodDetailActivity openFirstServing(android.app.Activity searchScreen, String name) {
        ServingsActivity servings = openServings(searchScreen, name);
        TestApp.clickRow(servings, R.id.listRecyclerView, 0);

        FoodDetailActivity detail = TestApp.next(servings, FoodDetailActivity.class);
        // The detail screen gets the food name as an intent extra whose key is itself a string
        // resource.
        assertEquals(name, detail.getIntent().getStringExtra(detail.getString(R.string.extra_key_food_name)));
        return detail;
    }

    @Test
    public void searchFromAMealRowAddsTheChosenServingToThatMeal() {
        searchFromTheMealRow("banana", "Banana");

        FoodDetailActivity detail = openFirstServing(meals, "Banana");
        // One medium banana is shown as 105 calories and 27g carbs, the 26.951 g checked below
        // rounded to whole grams.
        assertEquals("1 medium", TestApp.text(detail.getWindow().getDecorView(), R.id.servingsTextView));
        assertEquals("105", TestApp.text(detail.getWindow().getDecorView(), R.id.caloriesTextView));
        assertEquals("27g", TestApp.text(detail.getWindow().getDecorView(), R.id.carbsTextView));
        // Pressing add once raises the count to 2 servings, as the "Add 2 servings" label in the
        // next test shows, and the second button adds them.
        TestApp.click(detail.findViewById(R.id.addButton));
        TestApp.click(detail.findViewById(R.id.addServingsButton));

        List<Entry> entries = meal.getEntries();
        assertEquals(1, entries.size());
        assertEquals("Banana", entries.get(0).getName());
        assertEquals(2, entries.get(0).getServingSize(), 0);
        // Carbs are kept per serving, and the serving size multiplies them: 2 × 26.951 = 53.902,
        // shown on the main screen as 54g.
        assertEquals(26.951, entries.get(0).getCarbs(), 0.0001);

        // The main screen opens first, with today's meals on top of it.
        TestApp.next(detail, MealsListActivity.class);
        MainActivity main = TestApp.next(detail, MainActivity.class);
        assertEquals("54g/200g", TestApp.macroText(TestApp.page(main, new Date()), R.id.carbsMacroView));
    }

    @Test
    public void searchFromAMealsEntriesAddsToThatMeal() {
        // "Manual" opens the meal's entries screen, which has a food search of its own.
        TestApp.click(TestApp.find(meals.findViewById(R.id.mealEntryRecyclerview), Button.class, "Manual"));
        MealEntryActivity entries = TestApp.next(meals, MealEntryActivity.class);
        TestApp.search(entries, "apples");
        waitForResults(entries::getListFiltered, "Apples");
        FoodDetailActivity detail = openFirstServing(entries, "Apples");
        TestApp.click(detail.findViewById(R.id.addButton));
        assertEquals("Add 2 servings", TestApp.text(detail.getWindow().getDecorView(), R.id.addServingsButton));
        TestApp.click(detail.findViewById(R.id.addServingsButton));
        // New entries go at the end of the meal's list, so the last one is the food just added.
        Entry added = meal.getEntries().get(meal.getEntries().size() - 1);
        assertEquals("Apples", added.getName());
        assertEquals(2, added.getServingSize(), 0);
        // Per serving the apples carry 25.134 g carbs; the serving size of 2 is held apart from
        // that figure.
        assertEquals(25.134, added.getCarbs(), 0.0001);
    }

    @Test
    public void aServingOfHalfACupIsHalfOfOneCup() {
        searchFromTheMealRow("black beans", "Black Beans");
        FoodDetailActivity detail = openFirstServing(meals, "Black Beans");
        // A half-cup serving is shown with a decimal amount, "0.5 cup".
        assertEquals("0.5 cup", TestApp.text(detail.getWindow().getDecorView(), R.id.servingsTextView));
    }

    @Test
    public void theServingsSearchFindsAServingAndOpensItsDetail() {
        searchFromTheMealRow("brown rice", "Brown Rice");
        ServingsActivity servings = openServings(meals, "Brown Rice");

        // Searching on the servings screen filters by serving description, and only "1 cup"
        // matches "cup" here.
        TestApp.search(servings, "cup");
        assertEquals(1, servings.getListFiltered().size());
        assertEquals("1 cup", servings.getListFiltered().get(0).getServingDescription());
        // Once a search is active the rows are in searchRecyclerView, not in the full
        // listRecyclerView.
        TestApp.clickRow(servings, R.id.searchRecyclerView, 0);
        FoodDetailActivity detail = TestApp.next(servings, FoodDetailActivity.class);
        assertEquals("1 cup", TestApp.text(detail.getWindow().getDecorView(), R.id.servingsTextView));
        assertEquals("240", TestApp.text(detail.getWindow().getDecorView(), R.id.caloriesTextView));
    }

    @Test
    public void searchWithoutNetworkShowsTheMessageAndSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) meals.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection, so the search shows the
        // no-connection toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestApp.click(TestApp.find(meals.findViewById(R.id.mealEntryRecyclerview), Button.class, "Food DB"));
        TestApp.search(meals, "banana");
        assertEquals(meals.getString(R.string.no_internet_connection_available), ShadowToast.getTextOfLatestToast());

        // The looper is idled for a full second so a request, had one been sent, would have time
        // to fill the list.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            TestApp.idle();
        }
        // The filtered list stays null, meaning no results were ever set.
        assertNull(meals.getListFiltered());
    }
}
