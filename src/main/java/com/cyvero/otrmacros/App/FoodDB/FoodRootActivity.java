/*
 * Serves as the food database's start screen: three buttons open all foods, categories or saved
 * meals. Each button is guarded by checks that the database is initialized and that the full food
 * list has finished loading. Every start clears the shared food list and refills it on the UI
 * thread once Database.getAllFoods() completes. Searching filters that list by name with
 * StringSearch, and choosing a result opens the food's detail through the base class.
 */
package com.cyvero.otrmacros.App.FoodDB;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.cyvero.otrmacros.Models.Database;
import com.cyvero.otrmacros.Models.Food;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.StringSearch;
import com.cyvero.otrmacros.databinding.ActivityFoodRootBinding;

import java.util.ArrayList;
import java.util.List;

public class FoodRootActivity extends BaseFoodActivity<Food> {

    private ActivityFoodRootBinding bindingChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingChild = ActivityFoodRootBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);
        bindingChild.browseAllFoodsButton.setOnClickListener(view -> { browseAllFoodsButtonPressed(view); });
        bindingChild.browseCategoriesButton.setOnClickListener(view -> { browseCategoriesButtonPressed(view); });
        bindingChild.browseSavedMealsButton.setOnClickListener(view -> { browseSavedMealsButtonPressed(view); });
        setTitle(getString(R.string.food_db_root_title));
    }

    @Override
    protected void onStart() {
        super.onStart();
        //set the full food list once all foods are available
        setListAll(null);
        // The continuation runs on Task.UI_THREAD_EXECUTOR, so setListAll is called on the main
        // thread; until then the list stays null, and searches find nothing.
        Database.getAllFoods().continueWith(new Continuation<List<Food>, Void>() {
            @Override
            public Void then(Task<List<Food>> task) throws Exception {
                setListAll(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows a dialog and returns false at the first check that fails: first the database not being
     * initialized, then the all-foods task not having completed. It returns true only when both
     * pass.
     */
    private boolean initializationCheck() {
        if (!Database.isInitialized(this)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getString(R.string.database_not_ready_title));
            dialogBuilder.setMessage(getString(R.string.database_not_ready_message));
            dialogBuilder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //do nothing.
                }
            });
            dialogBuilder.show();
            return false;
        }

        return allFoodLoadedCheck();
    }

    private boolean allFoodLoadedCheck() {
        // Asks the task returned by getAllFoods whether it has completed; while it is still
        // loading, the dialog uses the loading message instead of the not-initialized one.
        if (!Database.getAllFoods().isCompleted()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getString(R.string.database_not_ready_title));
            dialogBuilder.setMessage(getString(R.string.database_not_ready_loading_message));
            dialogBuilder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //do nothing.
                }
            });
            dialogBuilder.show();
            return false;
        }
        return true;
    }

    /**
     * Static and given a context so other screens can call it; it counts Meal rows whose
     * is_saved_meal column is 1, and when there are none it shows a dialog and returns false.
     */
    public static boolean hasSavedMealsCheck(Context context) {
        long savedMealsCount = Meal.count(Meal.class, "is_saved_meal = 1", new String[] {});
        if (savedMealsCount > 0) {
            return true;
        }
        else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(context.getString(R.string.no_saved_meals_title));
            dialogBuilder.setMessage(context.getString(R.string.no_saved_meals_message));
            dialogBuilder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //do nothing.
                }
            });
            dialogBuilder.show();
            return false;
        }
    }

    public void browseCategoriesButtonPressed(View view) {
        if (!initializationCheck()) {
            return;
        }
        Intent intent = new Intent(this, CategoriesActivity.class);
        startActivity(intent);
    }

    public void browseAllFoodsButtonPressed(View view) {
        if (!initializationCheck()) {
            return;
        }
        Intent intent = new Intent(this, AllFoodActivity.class);
        startActivity(intent);
    }

    public void browseSavedMealsButtonPressed(View view) {
        if (!initializationCheck()) {
            return;
        }
        // Runs only after initializationCheck passes, so one press shows at most one dialog.
        if (!hasSavedMealsCheck(this)) {
            return;
        }
        Intent intent = new Intent(this, SavedMealsActivity.class);
        startActivity(intent);
    }

    @Override
    public void filterSearchResultsForString(String string) {
        // An empty query sets the filtered list to null, the same value closeSearchResults uses,
        // rather than to an empty list.
        if (string.length() == 0) {
            setListFiltered(null);
        }
        else if (getListAll() == null) {
            // Until the foods have loaded, a search finds nothing.
            setListFiltered(new ArrayList<Food>());
        }
        else {
            // Keeps, in list order, each food whose name StringSearch.searchString matches; a
            // query that matches none yields an empty list, not null.
            List<Food> filteredList = new ArrayList<>();
            for (Food food : getListAll()) {
                if (StringSearch.searchString(food.getName(), string)) {
                    filteredList.add(food);
                }
            }
            setListFiltered(filteredList);
        }
    }

    @Override
    public void closeSearchResults() {
        setListFiltered(null);
    }

    @Override
    public String getTitleFromListItem(Food listItem) {
        return listItem.getName();
    }

    /**
     * Opens the chosen food's detail through the base class's showFoodDetailForFood.
     */
    @Override
    public void handleSearchResultSelected(Food food) {
        showFoodDetailForFood(food);
    }
}
