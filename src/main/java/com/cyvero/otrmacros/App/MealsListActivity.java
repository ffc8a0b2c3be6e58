/*
 * Shows the meals of one day, picked by a date string extra, as rows in a RecyclerView, and lets
 * each row add food through a database search, saved meals or manual entry. onCreate loads the Day
 * and its meal list, and the adapter reads that list by position, so each add or remove on it is
 * paired with a matching adapter notify call. The context menu depends on contextMenuMeal, which
 * is set when the menu is built and cleared when an item is chosen or the menu closes. A search
 * started from a row keeps that meal's id in mCurrentSearchMealId until a result is opened or the
 * search is closed.
 */
package com.cyvero.otrmacros.App;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Food;
import com.cyvero.otrmacros.App.FoodDB.BaseFoodActivity;
import com.cyvero.otrmacros.App.FoodDB.FoodDatabaseAPI;
import com.cyvero.otrmacros.App.FoodDB.FoodRootActivity;
import com.cyvero.otrmacros.App.FoodDB.SavedMealsActivity;
import com.cyvero.otrmacros.App.FoodDB.ServingsActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.DateUtils;
import com.cyvero.otrmacros.Views.MealRowView;
import com.cyvero.otrmacros.databinding.ActivityMealsListBinding;

import java.util.List;

public class MealsListActivity extends BaseFoodActivity<CompactFood> implements MealRowView.MealRowListener, FoodDatabaseAPI.FoodListener {

    /**
     * The list the adapter indexes by position and counts for getItemCount; it is changed in place
     * by the delete and add actions.
     */
    private List<Meal> meals;
    private Day day;
    private LinearLayoutManager mLayoutManager;

    ActivityMealsListBinding bindingChild;

    private MealEntryAdapter mAdapter;
    private FoodDatabaseAPI databaseAPI;
    /**
     * Meal whose row opened the current context menu, held only between onCreateContextMenu and
     * the item choice or menu close.
     */
    private Meal contextMenuMeal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingChild = ActivityMealsListBinding.inflate(getLayoutInflater());
        this.setMainFoodContentView(bindingChild);

        bindingChild.addMealButton.setOnClickListener(view -> addMealButtonPressed(view));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initializeDay();

        // Gives the base class the default compact foods as its unfiltered list before any query
        // is typed.
        setListAll(FoodDatabaseAPI.GetDefaultCompactFoods());
    }

    /**
     * The adapter and the database API are built anew each time the activity starts, so rows are
     * rebound to the current meals list and the food listener is registered again after returning
     * from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        {
            bindingChild.mealEntryRecyclerview.setHasFixedSize(false);
            mLayoutManager = new LinearLayoutManager(bindingChild.mealEntryRecyclerview.getContext());
            bindingChild.mealEntryRecyclerview.setLayoutManager(mLayoutManager);

            mAdapter = new MealEntryAdapter();
            mAdapter.setListener(MealsListActivity.this);

            bindingChild.mealEntryRecyclerview.setAdapter(mAdapter);
        }
        {
            this.databaseAPI = new FoodDatabaseAPI(this.getApplicationContext());
            this.databaseAPI.setFoodListener(this);
        }
    }

    /**
     * Makes the first focus change scroll to the last meal only once, so later focus changes leave
     * the user's scroll position alone.
     */
    private boolean didScrollToBottom = false;

    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        if (!didScrollToBottom) {
            // meals.size() - 1 is the last row: with 3 meals this scrolls to index 2.
            mLayoutManager.scrollToPosition(meals.size() - 1);
            didScrollToBottom = true;
        }
    }

    //region UI Nav
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Context Menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast holds because onBindViewHolder registers only MealRowView rows for the context
        // menu.
        MealRowView mealRowView = (MealRowView) v;
        this.contextMenuMeal = mealRowView.getMeal();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.meal_menu, menu);

        // A meal with no entries has nothing to save, so the save option is taken out of the
        // inflated menu.
        if (this.contextMenuMeal.getEntries().size() == 0) {
            MenuItem saveMealOption = menu.findItem(R.id.saveMealOption);
            menu.removeItem(saveMealOption.getItemId());
        }

        menu.setHeaderTitle(R.string.options);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The meal is read and cleared at once so a later menu cannot act on a stale meal.
        Meal meal = this.contextMenuMeal;
        this.contextMenuMeal = null;

        // The position is looked up again rather than kept from when the menu opened; if the meal
        // is no longer in the list, indexOf gives -1 and the choice falls through to the
        // superclass.
        int position = this.meals.indexOf(meal);
        if (position < 0) {
            return super.onContextItemSelected(item);
        }

        int itemId = item.getItemId();
        if (itemId == R.id.renameMealOption) {
            this.renameMealAtPosition(position);
            return true;
        } else if (itemId == R.id.deleteMealOption) {
            this.deleteMealAtPosition(position);
            return true;
        } else if (itemId == R.id.saveMealOption) {
            this.saveMealAtPosition(position);
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    // Wraps up by menu close or otherwise performing any action
    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        this.contextMenuMeal = null;
    }

    //endregion

    //region Initialization
    private void initializeDay() {
        // The target day comes from a date string extra, parsed with DateUtils and turned into a
        // Day.
        String dateString = getIntent().getStringExtra(getString(R.string.extra_key_date));
        this.day = Day.getDayForDate(DateUtils.dateFromBasicStringRepresentation(dateString));

        setTitle(this.day.getTitleString(this));
        this.meals = this.day.getMeals();
    }
    //endregion

    //region Actions
    private void deleteMealAtPosition(int position) {
        // The meal is removed from the list before notifyItemRemoved, so the adapter's count
        // already matches when it is told; each entry is deleted before the meal itself.
        Meal meal = this.meals.get(position);
        this.meals.remove(position);
        for (Entry entry : meal.getEntries()) {
            entry.delete();
        }
        meal.delete();
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * Opens a text dialog; on Save, whatever text was typed, even empty, becomes the meal's name,
     * is saved, and the row at this position is redrawn.
     */
    private void renameMealAtPosition(int position) {
        Meal meal = this.meals.get(position);

        final View textInputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final EditText editText = textInputView.findViewById(R.id.editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(textInputView);

        builder.setTitle(getString(R.string.rename_meal_title));
        // The message is the prefix, a space, then the current name, for example the prefix
        // followed by " Meal #2".
        String renameMessage = getString(R.string.rename_message_prefix) +
                String.format(" %s", meal.getName());
        builder.setMessage(renameMessage);

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                meal.setName(editText.getText().toString());
                meal.save();
                mAdapter.notifyItemChanged(position);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens a text dialog prefilled with the meal's name and fully selected so typing replaces it;
     * on Save, the text is handed to createSavedMeal.
     */
    private void saveMealAtPosition(int position) {
        Meal meal = this.meals.get(position);

        final View textInputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final EditText editText = textInputView.findViewById(R.id.editText);
        editText.setText(meal.getName());
        editText.selectAll();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(textInputView);

        builder.setTitle(getString(R.string.meal_menu_save));
        String renameMessage = getString(R.string.save_message);
        builder.setMessage(renameMessage);

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                meal.createSavedMeal(editText.getText().toString());
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    //endregion

    //region MealRowListener Interface
    @Override
    public void handleSelectedOptions(MealRowView mealRowView, Meal meal) {
        this.openContextMenu(mealRowView);
    }

    @Override
    public void handleSelectedFoodDatabase(MealRowView mealRowView, Meal meal) {
        // The meal id is kept so the food chosen from the search is sent to this meal by
        // showFoodDetailForFood.
        this.mCurrentSearchMealId = meal.getId();
        openSearch();
    }

    @Override
    public void handleSelectedSavedMeals(MealRowView mealRowView, Meal meal) {
        // When the check fails, the method returns and no screen opens.
        if (!FoodRootActivity.hasSavedMealsCheck(this)) {
            return;
        }
        Intent searchIntent = new Intent(this, SavedMealsActivity.class );
        searchIntent.putExtra(getString(R.string.extra_key_target_day_string), this.day.getDateString());
        searchIntent.putExtra(getString(R.string.extra_key_target_meal_id), meal.getId());
        this.startActivity(searchIntent);
    }

    @Override
    public void handleSelectedManual(MealRowView mealRowView, Meal meal) {
        Intent intent = new Intent(this, MealEntryActivity.class);
        // The same meal id is sent under two keys: one for the meal being edited and one for the
        // target meal.
        intent.putExtra(getString(R.string.extra_key_meal_id), meal.getId());
        intent.putExtra(getString(R.string.extra_key_target_meal_id), meal.getId());
        MealsListActivity.this.startActivity(intent);
    }
    //endregion

    //region Add Meal Button
    public void addMealButtonPressed(View view) {
        // The count is read before adding, so it gives both the new name and the insert index:
        // with 2 meals the new one is named "Meal #3", inserted at index 2 and scrolled to.
        int numberOfMeals = this.day.getMeals().size();
        Meal newMeal = new Meal(this.day.getDate());
        newMeal.setName(String.format("Meal #%d", numberOfMeals + 1));
        this.day.addMeal(newMeal);

        // The meal is added to the Day and to this.meals, the list the adapter counts, before
        // notifyItemInserted.
        this.meals.add(newMeal);
        mAdapter.notifyItemInserted(numberOfMeals);
        mLayoutManager.scrollToPosition(numberOfMeals);
    }
    //endregion

    //region Starting Food Detail View
    public void showFoodDetailForFood(CompactFood compactFood) {
        Intent intent = new Intent(this, ServingsActivity.class);
        intent.putExtra(getString(R.string.extra_key_food_id), compactFood.getId());
        intent.putExtra(getString(R.string.extra_key_target_day_string), this.day.getDateString());
        // An id of 0 means no target meal. A set id is sent once and then reset, so a later food
        // selection does not reuse it.
        if (this.mCurrentSearchMealId != 0) {
            intent.putExtra(getString(R.string.extra_key_target_meal_id), this.mCurrentSearchMealId);
            this.mCurrentSearchMealId = 0;
        }
        this.startActivity(intent);
    }
    //endregion

    //region FoodSearchControllerProtocol
    long mCurrentSearchMealId = 0;

    @Override
    public String getTitleFromListItem(CompactFood foodResult) {
        return foodResult.getName();
    }

    @Override
    public String getBrandFromListItem(CompactFood foodResult) {
        return foodResult.getBrandName();
    }

    @Override
    public void filterSearchResultsForString(String queryString) {
        // Shows the loading indicator; handleSearchResults hides it again when results come back.
        this.databaseAPI.searchFoods(queryString);
        showLoadingIndicator();
    }

    @Override
    public void handleSearchResultSelected(CompactFood compactFood) {
        this.showFoodDetailForFood(compactFood);
        hideLoadingIndicator();
    }

    @Override
    public void handleSearchResults(List<CompactFood> searchResults) {
        // Null and empty results both pass null to setListFiltered.
        if (searchResults != null && searchResults.size() > 0) {
            System.out.println(searchResults.get(0).getName());
            setListFiltered(searchResults);
        } else {
            System.out.println("No results");
            setListFiltered(null);
        }
        hideLoadingIndicator();
    }

    @Override
    public void handleFood(Food food) {
        System.out.println(food.getName());
    }

    @Override
    public void closeSearchResults() {
        // Closing the search drops the target meal, so a later selection is not tied to it.
        mCurrentSearchMealId = 0;
        setListFiltered(null);
        hideLoadingIndicator();
    }
    //endregion

    //region Recycler View Controller
    public class MealEntryAdapter extends RecyclerView.Adapter<MealEntryAdapter.ViewHolder> {

        private MealRowView.MealRowListener listener;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a fresh MealRowView built with the application context.
            MealRowView mealRowView = new MealRowView(MealsListActivity.this.getApplicationContext());
            return new ViewHolder(mealRowView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            Meal meal = MealsListActivity.this.meals.get(position);
            MealRowView mealRowView = (MealRowView) holder.itemView;

            // Listener, meal and entries are all set on each bind, so a recycled row shows only
            // the meal at its new position; the row is registered for the context menu again each
            // time.
            mealRowView.setListener(this.listener);
            mealRowView.setMeal(meal);
            mealRowView.setEntries(meal.getEntries());

            MealsListActivity.this.registerForContextMenu(mealRowView);
        }

        @Override
        public int getItemCount() {
            return MealsListActivity.this.meals.size();
        }

        public MealRowView.MealRowListener getListener() {
            return listener;
        }

        public void setListener(MealRowView.MealRowListener listener) {
            this.listener = listener;
        }
    }
    //endregion
}
