/*
 * Lets the user edit the food entries of one meal, loaded by the id passed in the launching
 * intent. The entries appear in a RecyclerView whose rows call back into this activity to change
 * macro values or open a per-entry context menu. That menu's actions (toggle alcohol, delete,
 * change serving size, rename, save as a meal) act on the entry captured when the menu was built.
 * The screen also runs a food search: typed text goes to FoodDatabaseAPI, results return through
 * handleSearchResults into the filtered list, and picking one opens ServingsActivity for this
 * meal. onCreate must load the meal and entries before onStart builds the adapter, because onStart
 * reads entries.
 */
package com.cyvero.otrmacros.App;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Food;
import com.cyvero.otrmacros.App.FoodDB.BaseFoodActivity;
import com.cyvero.otrmacros.App.FoodDB.FoodDatabaseAPI;
import com.cyvero.otrmacros.App.FoodDB.ServingsActivity;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.SingleDecimalTextWatcher;
import com.cyvero.otrmacros.Views.EntryRowView;
import com.cyvero.otrmacros.databinding.ActivityMealEntryBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class MealEntryActivity extends BaseFoodActivity<CompactFood> implements EntryRowView.EntryRowListener, FoodDatabaseAPI.FoodListener {

    private ActivityMealEntryBinding bindingChild;
    private List<Entry> entries;
    private Meal meal;
    /**
     * Caches, per Entry object, whether the row shows its alcohol field; filled lazily during
     * binding and flipped by the toggle action, so the user's choice survives rebinding.
     */
    private HashMap<Entry, Boolean> entriesAlcoholEnabled = new HashMap<>();
    private MealEntryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Entry whose row opened the context menu; set in onCreateContextMenu, then read and cleared
     * in onContextItemSelected, and also cleared when the menu closes.
     */
    private Entry contextMenuEntry;
    /**
     * Makes onWindowFocusChanged scroll to the last entry only on the first focus change, not
     * every time focus returns.
     */
    private boolean didScrollToBottom = false;
    private FoodDatabaseAPI databaseAPI;

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public Meal getMeal() {
        return meal;
    }

    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    /**
     * Reads the enclosing activity's entries list and alcohol cache directly, so every change to
     * that list must be followed by the matching notify call.
     */
    public class MealEntryAdapter extends RecyclerView.Adapter<MealEntryAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }

        private EntryRowView.EntryRowListener listener;

        public EntryRowView.EntryRowListener getListener() {
            return listener;
        }

        public void setListener(EntryRowView.EntryRowListener listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code with the application context rather than inflated, and the
            // ViewHolder only wraps that view.
            EntryRowView view = new EntryRowView(getApplicationContext());
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Entry entry = entries.get(position);
            EntryRowView entryRowView = (EntryRowView) holder.itemView;
            entryRowView.setListener(listener);
            entryRowView.setEntry(entry);
            // With no cached flag, the default comes from the stored alcohol: an entry with
            // alcohol 5.0 gets true and keeps it until toggled, even if the value later becomes 0.
            Boolean alcEnabled = entriesAlcoholEnabled.get(entry);
            if (alcEnabled == null) {
                alcEnabled = entry.getAlcohol() > 0;
                entriesAlcoholEnabled.put(entry, alcEnabled);
            }
            entryRowView.setAlcoholEnabled(alcEnabled);
            // Registering each bound row routes long presses and openContextMenu calls to
            // onCreateContextMenu.
            MealEntryActivity.this.registerForContextMenu(entryRowView);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindingChild = ActivityMealEntryBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);

        bindingChild.addFoodButton.setOnClickListener(this::addFoodButtonPressed);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing extra reads as 0, which is treated as no meal, and the activity closes before
        // meal is used.
        long mealId = intent.getLongExtra(getString(R.string.extra_key_meal_id), 0);

        if (mealId == 0) {
            finish();
            return;
        }

        this.meal = Meal.findById(Meal.class, mealId);
        // The adapter, addNewEntry and deleteEntryAtPosition all work on this same list object
        // returned by the meal.
        this.entries = this.meal.getEntries();

        setTitle(this.meal.getName());

        setListAll(FoodDatabaseAPI.GetDefaultCompactFoods());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new adapter and a new food API are built on every start, replacing the previous ones.
        bindingChild.mealEntryRecyclerview.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(bindingChild.mealEntryRecyclerview.getContext());
        bindingChild.mealEntryRecyclerview.setLayoutManager(mLayoutManager);

        mAdapter = new MealEntryAdapter();
        mAdapter.setListener(this);
        bindingChild.mealEntryRecyclerview.setAdapter(mAdapter);

        // An empty meal gets one placeholder entry so there is a row to edit. This needs mAdapter,
        // so it must come after setAdapter.
        if (entries.size() == 0) {
            this.addNewEntry();
        }

        this.databaseAPI = new FoodDatabaseAPI(getApplicationContext());
        this.databaseAPI.setFoodListener(this);
    }

    @Override
    public void handleSearchResults(List<CompactFood> resultFoods) {
        // Null and empty results are handled alike: the filtered list is cleared.
        if (resultFoods != null && resultFoods.size() > 0) {
            System.out.println(resultFoods.get(0).getName());
            setListFiltered(resultFoods);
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
    public void filterSearchResultsForString(String searchString) {
        // The loading indicator stays up until the listener delivers results to
        // handleSearchResults.
        this.databaseAPI.searchFoods(searchString);
        showLoadingIndicator();
    }

    @Override
    public void closeSearchResults() {
        this.setListFiltered(null);
        hideLoadingIndicator();
    }

    @Override
    public void handleSearchResultSelected(CompactFood compactFood) {
        showFoodDetailForFood(compactFood);
        hideLoadingIndicator();
    }

    @Override
    public String getBrandFromListItem(CompactFood compactFood) {
        return compactFood.getBrandName();
    }

    @Override
    public String getTitleFromListItem(CompactFood compactFood) {
        return compactFood.getName();
    }

    public void showFoodDetailForFood(CompactFood compactFood) {
        // ServingsActivity receives the chosen food's id and this meal's id as the target.
        Intent intent = new Intent(this, ServingsActivity.class);

        intent.putExtra(getString(R.string.extra_key_food_id), compactFood.getId());
        intent.putExtra(getString(R.string.extra_key_target_meal_id), meal.getId());

        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!didScrollToBottom) {
            // onStart has already ensured at least one entry, so the index is 0 or more.
            mLayoutManager.scrollToPosition(entries.size() - 1);
            didScrollToBottom = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The captured entry is cleared first, so a later menu cannot act on a stale entry; its
        // position is looked up again in the current list.
        Entry entry = contextMenuEntry;
        contextMenuEntry = null;
        int position = entries.indexOf(entry);

        switch (item.getItemId()) {
            case R.id.addAlcoholEntryOption:
                toggleAlcoholInEntryAtPosition(position);
                return true;
            case R.id.deleteEntryOption:
                deleteEntryAtPosition(position);
                return true;
            case R.id.changeServingSizeEntryOption:
                editServingSizeForEntryAtPosition(position);
                return true;
            case R.id.renameEntryOption:
                renameEntryAtPosition(position);
                return true;
            case R.id.saveEntryOption:
                saveEntryAsMealAtPosition(position);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        EntryRowView view = (EntryRowView) v;
        contextMenuEntry = view.getEntry();
        menu.setHeaderTitle(R.string.options);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.entry_menu, menu);

        MenuItem toggleAlcohol = menu.findItem(R.id.addAlcoholEntryOption);
        // Same default as in binding, but it is not stored in the cache here.
        Boolean enabled = entriesAlcoholEnabled.get(contextMenuEntry);
        if (enabled == null) {
            enabled = contextMenuEntry.getAlcohol() > 0.0;
        }

        // The title describes the action: remove if alcohol is currently shown, add otherwise.
        if (enabled) {
            toggleAlcohol.setTitle(getString(R.string.remove_alcohol));
        } else {
            toggleAlcohol.setTitle(getString(R.string.add_alcohol));
        }
    }

    public void addFoodButtonPressed(View v) {
        this.addNewEntry();
    }

    public void addNewEntry() {
        // Position equals the old size, so the name number is one past it: with 2 entries the new
        // one is named with the new-food prefix and "#3".
        int position = entries.size();
        Entry entry = new Entry();
        entry.setMeal(meal);
        entry.setName(String.format("%s #%d", getString(R.string.new_food_prefix), position + 1));
        // Saved before it is added to the list, so the stored meal already holds it when the row
        // is bound.
        entry.save();
        entries.add(entry);
        this.mAdapter.notifyItemInserted(position);
        bindingChild.mealEntryRecyclerview.scrollToPosition(position);
    }

    private void deleteEntryAtPosition(int position) {
        Entry entry = entries.get(position);
        // The list is changed before notifyItemRemoved, so the adapter's count already matches the
        // removal.
        entries.remove(position);
        entry.delete();
        this.mAdapter.notifyItemRemoved(position);
    }

    private void renameEntryAtPosition(final int position) {
        final Entry entry = entries.get(position);

        View dialogInputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final EditText editText = dialogInputView.findViewById(R.id.editText);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(dialogInputView);
        dialog.setTitle(getString(R.string.rename_entry_title));
        dialog.setMessage(getString(R.string.rename_message_prefix) + String.format(" %s", entry.getName()));

        dialog.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                entry.setName(editText.getText().toString());
                entry.save();
                // Uses the position captured when the dialog opened to refresh that one row.
                mAdapter.notifyItemChanged(position);
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void editServingSizeForEntryAtPosition(final int position) {
        final Entry entry = entries.get(position);

        View dialogInputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final EditText editText = dialogInputView.findViewById(R.id.editText);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        editText.addTextChangedListener(new SingleDecimalTextWatcher(editText,0.1,100));

        DecimalFormat format = new DecimalFormat();
        // The same default-locale DecimalFormat later parses the text, so the separators shown
        // here are the ones the parse accepts.
        editText.setText(format.format(entry.getServingSize()));
        editText.selectAll();

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(dialogInputView);
        alert.setTitle(getString(R.string.serving_size_title));

        alert.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    DecimalFormat formatNum = new DecimalFormat();
                    double servingSize = formatNum.parse(editText.getText().toString()).doubleValue();
                    entry.setServingSize(servingSize);
                    entry.save();
                } catch (ParseException e) {}

                mAdapter.notifyItemChanged(position);
            }
        });
        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    private void saveEntryAsMealAtPosition(int position) {
        final Entry entry = entries.get(position);

        View dialogInputView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final EditText editText = dialogInputView.findViewById(R.id.editText);
        editText.setText(entry.getName());
        editText.selectAll();

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(dialogInputView);
        dialog.setTitle(getString(R.string.save_entry_title));
        dialog.setMessage(getString(R.string.save_message));

        dialog.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Builds a separate saved meal named from the text field and stores a copy of the
                // entry in it; the current meal keeps its own entry.
                Meal newMeal = new Meal();
                newMeal.setName(editText.getText().toString());
                newMeal.setIsSavedMeal(true);
                newMeal.save();
                entry.createCopyForMeal(newMeal);
                Toast.makeText(getApplicationContext(), getString(R.string.saved), Toast.LENGTH_LONG).show();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void toggleAlcoholInEntryAtPosition(int position) {
        Entry entry = entries.get(position);
        Boolean enabled = entriesAlcoholEnabled.get(entry);
        // Example: an uncached entry with alcohol 3.0 starts as enabled, flips to disabled, and
        // has its alcohol set to 0 before saving.
        if (enabled == null) {
            enabled = entry.getAlcohol() > 0.0;
        }

        enabled = !enabled;

        // Turning alcohol on leaves the stored value as it is; only turning it off clears it.
        if (!enabled) {
            entry.setAlcohol(0);
        }

        // The visible row is updated directly as well as through notifyItemChanged, and the cache
        // is written so the next bind keeps the new state.
        EntryRowView entryRowView = (EntryRowView)mLayoutManager.findViewByPosition(position);
        entryRowView.setAlcoholEnabled(enabled);
        this.entriesAlcoholEnabled.put(entry, enabled);

        entry.save();
        this.mAdapter.notifyItemChanged(position);
    }

    @Override
    public void handleSelectedOptions(EntryRowView entryRowView, Entry entry) {
        // A row's options control opens the same context menu that long-pressing the row would.
        this.openContextMenu(entryRowView);
    }

    @Override
    public void updateEntryForMacroWithValue(Entry entry, EntryRowView.Macro macro, double value) {
        // Each change is saved at once. No notify is sent because the row that reported the value
        // already shows it.
        switch (macro) {
            case Fat:
                entry.setFat(value);
                break;
            case Carbs:
                entry.setCarbs(value);
                break;
            case Protein:
                entry.setProtein(value);
                break;
            case Alcohol:
                entry.setAlcohol(value);
                break;
            default:
                break;
        }
        entry.save();
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);

        // Dismissing the menu without a choice also drops the captured entry.
        contextMenuEntry = null;
    }
}
