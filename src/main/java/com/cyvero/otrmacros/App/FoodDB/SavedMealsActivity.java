/*
 * Lists the saved meals read from the database in a scrolling list of meal rows, and lets the user
 * rename or delete a meal from a row's context menu or add its entries to a day. The meals list
 * loaded in onCreate backs both the adapter and the base class's search, which filters by meal
 * name. contextMenuMeal carries the tapped meal from onCreateContextMenu to onContextItemSelected.
 * Adding a meal copies entries into the target meal, or builds a new meal for the target day. It
 * then restarts the task on the main screen with the day's screens stacked above it.
 */
package com.cyvero.otrmacros.App.FoodDB;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.App.MealEntryActivity;
import com.cyvero.otrmacros.App.MealsListActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.DateUtils;
import com.cyvero.otrmacros.Utilities.StringSearch;
import com.cyvero.otrmacros.Views.MealRowView;
import com.cyvero.otrmacros.databinding.ActivityFoodSavedMealsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own row listener, so option and add taps from every row come back here.
 */
public class SavedMealsActivity extends BaseFoodActivity<Meal> implements MealRowView.MealRowListener {

    /**
     * Creates one MealRowView per visible row and binds it by position to the activity's full
     * meals list.
     */
    public class SavedMealEntryAdapter extends RecyclerView.Adapter<SavedMealsActivity.SavedMealEntryAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        private MealRowView.MealRowListener listener;

        public MealRowView.MealRowListener getListener() {
            return listener;
        }

        public void setListener(MealRowView.MealRowListener listener) {
            this.listener = listener;
        }

        @Override
        public SavedMealsActivity.SavedMealEntryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MealRowView v = new MealRowView(SavedMealsActivity.this.getApplicationContext());
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SavedMealsActivity.SavedMealEntryAdapter.ViewHolder holder, final int position) {
            // Indexes the full list, so positions used in notifyItemRemoved and notifyItemChanged
            // must match positions in meals.
            Meal meal = meals.get(position);
            MealRowView v = (MealRowView)holder.itemView;
            v.setListener(listener);
            v.setMeal(meal);
            v.setEntries(meal.getEntries());
            // Registering each bound row lets openContextMenu on it reach onCreateContextMenu with
            // that row as the view.
            SavedMealsActivity.this.registerForContextMenu(v);
        }

        @Override
        public int getItemCount() {
            return meals.size();
        }
    }

    private ActivityFoodSavedMealsBinding bindingChild;
    private SavedMealEntryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;


    /**
     * Meal whose context menu is open; set when the menu is built and cleared when an item is
     * picked or the menu closes.
     */
    private Meal contextMenuMeal;
    private List<Meal> meals;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Meals are loaded before onStart builds the adapter, which reads meals for its item
        // count.
        initializeMeals();

        bindingChild = ActivityFoodSavedMealsBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);
        setTitle(getString(R.string.saved_meals));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new adapter and layout manager are built on every start, so rows are rebound from
        // meals each time the screen returns.
        bindingChild.mealRecyclerview.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(bindingChild.mealRecyclerview.getContext());
        bindingChild.mealRecyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new SavedMealEntryAdapter();
        mAdapter.setListener(this);
        bindingChild.mealRecyclerview.setAdapter(mAdapter);
    }

    //------------------------------------------------------------------------------------
    //--------------------------------------------- Nav Bar
    //------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //------------------------------------------------------------------------------------
    //--------------------------------------------- Context Menu/Dialogs
    //------------------------------------------------------------------------------------

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MealRowView m = (MealRowView)v;
        // The meal is captured here because the menu item callback gets no view.
        contextMenuMeal = m.getMeal();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.saved_meal_menu, menu);
        menu.setHeaderTitle(R.string.options);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Read and cleared at once so a later menu cannot act on a stale meal.
        Meal m = contextMenuMeal;
        contextMenuMeal = null;
        // A meal no longer in the list gives -1, and the item goes to the default handling instead
        // of deleting or renaming the wrong row.
        int position = meals.indexOf(m);
        if (position < 0)
            return super.onContextItemSelected(item);

        switch (item.getItemId()) {
            case R.id.deleteMealOption:
                deleteMealAtPosition(position);
                return true;
            case R.id.renameMealOption:
                renameMealAtPosition(position);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        contextMenuMeal = null;
    }

//------------------------------------------------------------------------------------
//--------------------------------------------- Search
//------------------------------------------------------------------------------------

    @Override
    public void filterSearchResultsForString(String searchString) {
        // An empty query hands null to the base class, which drops the filter rather than showing
        // an empty result.
        if (searchString.length() == 0) {
            setListFiltered(null);
            return;
        }
        List<Meal> filtered = new ArrayList<Meal>();
        for (Meal m: meals) {
            // Matches on the meal name only, e.g. a query typed into search is tested against each
            // meal's getName in list order.
            if (StringSearch.searchString(m.getName(), searchString))
                filtered.add(m);
        }
        setListFiltered(filtered);
    }

    @Override
    public void closeSearchResults() {
        setListFiltered(null);
    }

    @Override
    public void handleSearchResultSelected(Meal selectedItem) {
        // A search result is taken as its row is.
        addSavedMeal(selectedItem);
    }

    //------------------------------------------------------------------------------------
    //--------------------------------------------- List Item Logic
    //------------------------------------------------------------------------------------

    @Override
    public String getDisplayTitleForItem(Meal item) {
        return item.getName();
    }

    @Override
    public String getTitleFromListItem(Meal item) {
        return item.getName();
    }

//------------------------------------------------------------------------------------
//--------------------------------------------- Helper Methods
//------------------------------------------------------------------------------------

    private void initializeMeals() {
        // Only rows whose is_saved_meal column is 1 are shown; day meals are left out.
        String whereQuery = "is_saved_meal = 1";
        meals = Meal.find(Meal.class, whereQuery);
        setListAll(meals);
    }

    /**
     * Removes the meal from the list first, then deletes each of its entries and the meal itself,
     * then tells the adapter so the row at that same position disappears.
     */
    private void deleteMealAtPosition(int position) {
        Meal meal = meals.get(position);
        meals.remove(position);
        for(Entry entry: meal.getEntries()) {
            entry.delete();
        }
        meal.delete();
        mAdapter.notifyItemRemoved(position);
    }

    private void renameMealAtPosition(final int position) {
        final Meal meal = meals.get(position);
        // The rename prompt reuses a one-field input layout; its EditText is read when Save is
        // pressed.
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.dialog_input, null);
        final EditText editText = promptView.findViewById(R.id.editText);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle(getString(R.string.rename_meal_title));
        // Shows the prefix, a space, then the current name.
        alertDialogBuilder.setMessage(getString(R.string.rename_message_prefix) + String.format(" %s", meal.getName()));
        alertDialogBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                // The typed text replaces the name as is; the row at the position captured when
                // the dialog opened is redrawn.
                meal.setName(editText.getText().toString());
                meal.save();
                mAdapter.notifyItemChanged(position);
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void handleSelectedFoodDatabase(@NonNull MealRowView view, @NonNull Meal item) {
    }

    @Override
    public void handleSelectedSavedMeals(@NonNull MealRowView view, @NonNull Meal item) {
    }

    /**
     * The row's options button opens the same menu as a long press, since the row was registered
     * for it when bound.
     */
    @Override
    public void handleSelectedOptions(@NonNull MealRowView view, @NonNull Meal item) {
        openContextMenu(view);
    }

    @Override
    public void handleSelectedManual(@NonNull MealRowView view, @NonNull Meal item) {
        addSavedMeal(item);
    }

    /**
     * The target day and meal come from the base class. With a day found, entries go into the
     * target meal if its id is nonzero, else into a new meal for that day. With no day string but
     * a meal id, entries go into that meal. With neither, or a date with no stored Day, nothing
     * happens.
     */
    private void addSavedMeal(Meal meal) {
        String date = getTargetDayString();
        long mealId = getTargetMealId();
        if (date != null) {
            Day d = Day.getDayForDate(DateUtils.dateFromBasicStringRepresentation(date));
            if (d != null) {
                if (mealId != 0L) {
                    Meal mealFetched = Meal.findById(Meal.class, mealId);
                    // A meal deleted meanwhile gets nothing, so nothing is reported as added.
                    if (mealFetched == null)
                        return;
                    mealFetched.copyEntriesFromSavedMeal(meal);
                } else {
                    meal.ceateRealMealFromSavedMealForDay(d);
                }
                Intent mainScreenIntent = new Intent(SavedMealsActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so Back from
                // the meals list lands on the main screen.
                mainScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent mealsListIntent = new Intent(SavedMealsActivity.this, MealsListActivity.class);
                mealsListIntent.putExtra(getString(R.string.extra_key_date), d.getDateString());
                // Started together, not through startActivity, so this screen's target day and
                // meal are not passed on: the meals list opens as it does from the main screen.
                startActivities(new Intent[] { mainScreenIntent, mealsListIntent });
                Toast.makeText(getApplicationContext(), getString(R.string.added), Toast.LENGTH_LONG).show();
            }
        } else if (mealId != 0L) {
            // Here the day comes from the fetched meal itself, since no target day string was
            // given.
            Meal mealFetched = Meal.findById(Meal.class, mealId);
            if (mealFetched != null) {
                mealFetched.copyEntriesFromSavedMeal(meal);
                Intent mainScreenIntent = new Intent(SavedMealsActivity.this, MainActivity.class);
                mainScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent mealsListIntent = new Intent(SavedMealsActivity.this, MealsListActivity.class);
                mealsListIntent.putExtra(getString(R.string.extra_key_date), mealFetched.getDateString());
                Intent mealIntent = new Intent(SavedMealsActivity.this, MealEntryActivity.class);
                mealIntent.putExtra(getString(R.string.extra_key_meal_id), mealId);
                // Stacks main screen, that day's meals list and the meal's entry screen, so the
                // user lands on the updated meal.
                startActivities(new Intent[] { mainScreenIntent, mealsListIntent, mealIntent });
            }
        }
    }
}
