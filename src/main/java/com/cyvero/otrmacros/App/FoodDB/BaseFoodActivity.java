package com.cyvero.otrmacros.App.FoodDB;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvero.otrmacros.Models.Food;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Views.FoodRowView;
import com.cyvero.otrmacros.databinding.ActivityFoodBaseBinding;

import java.util.List;

/**
 * Base screen with a search result overlay on top of a main list added by the subclass. Subclasses
 * override the empty hooks and the menu ids. Target day and meal extras received here are passed
 * on to every activity it starts.
 */
public class BaseFoodActivity<T> extends AppCompatActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnFocusChangeListener, FoodRowView.FoodRowViewListener<T> {

    //view binding
    private ActivityFoodBaseBinding binding;
    // needed to add extras to subsequently started activities
    private String targetDayString;
    private long targetMealId;

    //search list view recycler
    private LinearLayoutManager searchLayoutManager;
    private FoodsAdapater searchAdapter;

    //metadata
    SearchView mSearchView;
    private List<T> listAll;
    private List<T> listFiltered;

    //lifecycle callbacks

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFoodBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Intent intent = getIntent();
        targetDayString = intent.getStringExtra(getString(R.string.extra_key_target_day_string));
        // 0 means no target meal; addExtrasToIntent does not forward 0.
        targetMealId = intent.getLongExtra(getString(R.string.extra_key_target_meal_id), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The adapter and layout manager are rebuilt on every onStart. Until then
        // setListAll/setListFiltered cannot notify anything.
        binding.searchRecyclerView.setHasFixedSize(false);

        // use a linear layout manager
        searchLayoutManager = new LinearLayoutManager(binding.searchRecyclerView.getContext());
        binding.searchRecyclerView.setLayoutManager(searchLayoutManager);

        // specify an adapter
        searchAdapter = new FoodsAdapater();
        searchAdapter.setListener(this);
        binding.searchRecyclerView.setAdapter(searchAdapter);
    }


    //select back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * search stuff
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Inflate menu to add items to action bar if it is present.
        inflater.inflate(getMenuResourceId(), menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(getSearchResourceId())
                        .getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnCloseListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener(this);

        mSearchView = searchView;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Focusing the search field shows the overlay with the full unfiltered list.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            filterSearchResultsForString("");
        }
    }


    //SearchViewDelegation visuals
    public boolean onQueryTextSubmit(String query) {
        // called when the search button for the keyboard is pressed
        return true;
    }

    /**
     * Refilters on every keystroke. Returning true marks the change as handled.
     */
    public boolean onQueryTextChange(String newText) {
        // called when the action bar search text has changed.  Update
        // the search filter.
        filterSearchResultsForString(newText);
        return true;
    }

    /**
     * Returning false keeps SearchView's default of clearing the text and collapsing.
     */
    public boolean onClose() {
        // Set the list to be displayed without filter
        closeSearchResults();
        // Needed because setListFiltered(null) in closeSearchResults leaves the overlay visible.
        binding.searchRecyclerView.setVisibility(View.GONE);
        return false;
    }

    public void filterSearchResultsForString(String searchString) {
        //implement in inherited class
    }

    public void closeSearchResults() {
        //implement in inherited class

    }

    public String getTitleFromListItem(T item) {
        return null;
    }

    public String getBrandFromListItem(T item) {
        return null;
    }

    public int getMenuResourceId() {
        return R.menu.search_foods;
    }

    public int getSearchResourceId() {
        return R.id.search_foods;
    }

    // recycler view adapter stuff

    public void didSelectRow(FoodRowView<T> row, T item) {
        handleSearchResultSelected(item);
    }

    public String getDisplayBrandForItem(T item) {
        return getBrandFromListItem(item);
    }

    public String getDisplayTitleForItem(T item) {
        return getTitleFromListItem(item);
    }

    public void handleSearchResultSelected(T selectedItem) {
        //Implement in inherited class
    }

    //utils

    public <T extends ViewBinding> T setMainFoodContentView(T viewBinding) {
        // android.R.id.content already holds the base layout from setContentView, so this must run
        // after super.onCreate. Index 0 puts the subclass view first, behind the search overlay.
        ViewGroup parent = findViewById(android.R.id.content);
        parent.addView(viewBinding.getRoot(), 0);
        return viewBinding;
    }

    public void openSearch() {
        // mSearchView is only set once onCreateOptionsMenu has run.
        mSearchView.setIconified(false);
    }

    public void showFoodDetailForFood(Food food) {
        Intent intent = new Intent(this, FoodDetailActivity.class);
        intent.putExtra(getString(R.string.extra_key_food_id), food.getId());
        // FoodDetailActivity reads the food itself from these extras.
        intent.putExtra(getString(R.string.extra_key_food_name), food.getName());
        intent.putExtra(getString(R.string.extra_key_food_serving_amount), food.getServingSize());
        intent.putExtra(getString(R.string.extra_key_food_serving_unit), food.getFriendlyNameForUnit(food.getServingSize()));
        intent.putExtra(getString(R.string.extra_key_food_protein), food.getProtein());
        intent.putExtra(getString(R.string.extra_key_food_carbs), food.getCarbs());
        intent.putExtra(getString(R.string.extra_key_food_fat), food.getFat());
        // Calories counted as Day counts them: 4 per gram of protein and carbs, 9 of fat, 7 of alcohol.
        intent.putExtra(getString(R.string.extra_key_override_calorie),
                food.getProtein() * 4 + food.getCarbs() * 4 + food.getFat() * 9 + food.getAlcohol() * 7);
        startActivity(intent);
    }

    // loading indicator

    public void showLoadingIndicator() {
        // Only starts the show animation when hidden, so repeated calls do not restart it.
        if(binding.loadingIndicator.getVisibility() == View.GONE) {
            binding.loadingIndicator.smoothToShow();
        }
    }

    public void hideLoadingIndicator() {
        binding.loadingIndicator.smoothToHide();

    }

    //data source
    private List<T> getActiveList() {
        // A non-null filtered list takes precedence. null means show everything.
        if(listFiltered != null)
            return listFiltered;
        else
            return listAll;
    }

    public List<T> getListAll() {
        return listAll;
    }

    public void setListAll(List<T> listAll) {
        this.listAll = listAll;
        // searchAdapter is null before the first onStart.
        if(searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    public List<T> getListFiltered() {
        return listFiltered;
    }

    public void setListFiltered(List<T> listFiltered) {
        // Any call after onStart, even with null, makes the overlay visible. Only calls before
        // onStart hide it.
        this.listFiltered = listFiltered;
        if(searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
            binding.searchRecyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.searchRecyclerView.setVisibility(View.GONE);
        }
    }

    //extras management
    public String getTargetDayString() {
        return targetDayString;
    }

    public void setTargetDayString(String targetDayString) {
        this.targetDayString = targetDayString;
    }

    public long getTargetMealId() {
        return targetMealId;
    }

    public void setTargetMealId(long targetMealId) {
        this.targetMealId = targetMealId;
    }

    /**
     * Unset values are left out, so the next screen also sees null/0.
     */
    private void addExtrasToIntent(Intent intent) {
        if(targetDayString != null)
            intent.putExtra(getString(R.string.extra_key_target_day_string), targetDayString);
        if(targetMealId != 0)
            intent.putExtra(getString(R.string.extra_key_target_meal_id), targetMealId);
    }

    /**
     * Every activity started from these screens, including food detail and category lists, carries
     * the target extras forward.
     */
    @Override
    public void startActivity(Intent intent) {
        addExtrasToIntent(intent);
        super.startActivity(intent);
    }

    //recycler view adapter
    public class FoodsAdapater extends RecyclerView.Adapter<BaseFoodActivity<T>.FoodsAdapater.ViewHolder> {

        private FoodRowView.FoodRowViewListener<T> listener;

        public FoodRowView.FoodRowViewListener<T> getListener() {
            return listener;
        }

        public void setListener(FoodRowView.FoodRowViewListener<T> listener) {
            this.listener = listener;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }


        // Create new views (invoked by the layout manager)
        @Override
        public BaseFoodActivity<T>.FoodsAdapater.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                               int viewType) {
            // create a new view
            FoodRowView v =
                    new FoodRowView<T>(getApplicationContext());

            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            T item = getActiveList().get(pos);
            // Every holder is built in onCreateViewHolder around a FoodRowView.
            FoodRowView foodRowView = (FoodRowView<T>) holder.itemView;
            foodRowView.setListener(listener);
            foodRowView.setItem(item);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // listAll is null until a subclass calls setListAll.
            if(getActiveList() != null)
                return getActiveList().size();
            return 0;
        }
    }
}
