package com.cyvero.otrmacros.App.FoodDB;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvero.otrmacros.Models.Category;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.StringSearch;
import com.cyvero.otrmacros.Views.FoodRowView;
import com.cyvero.otrmacros.databinding.ActivityFoodCategoriesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every category and opens AllFoodActivity filtered to the chosen one. The main list and the
 * search overlay share one list.
 */
public class CategoriesActivity extends BaseFoodActivity<Category> implements FoodRowView.FoodRowViewListener<Category> {

    //binding
    private ActivityFoodCategoriesBinding bindingChild;

    //list view
    private LinearLayoutManager listLayoutManager;
    private CategoriesAdapater listAdapter;
    List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindingChild = ActivityFoodCategoriesBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);

        // The title is fixed, so it is set once here rather than in onStart.
        setTitle(getString(R.string.food_db_category_title));
    }

    @Override
    protected void onStart() {
        super.onStart();

        //get me some categories
        categories = Category.listAll(Category.class, "title");
        // The same list object feeds the main adapter and the search overlay.
        setListAll(categories);


        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        bindingChild.listRecyclerView.setHasFixedSize(false);

        // use a linear layout manager
        listLayoutManager = new LinearLayoutManager(bindingChild.listRecyclerView.getContext());
        bindingChild.listRecyclerView.setLayoutManager(listLayoutManager);

        // specify an adapter
        listAdapter = new CategoriesAdapater();
        listAdapter.setListener(this);
        bindingChild.listRecyclerView.setAdapter(listAdapter);
    }

    /**
     * The startActivity override also adds the target day and meal extras. A category id of 0
     * would make the next screen list all foods.
     */
    private void continueToCategory(Category category) {
        Intent intent = new Intent(this, AllFoodActivity.class);
        intent.putExtra(getString(R.string.extra_key_category_id), category.getId());
        startActivity(intent);
    }

    //search activity

    public void filterSearchResultsForString(String searchString) {
        if(searchString.length() == 0) {
            setListFiltered(null);
        } else {
            ArrayList<Category> listFiltered = new ArrayList<>();
            for(Category category : getListAll()) {
                // Matches on the display string, the same text the rows show, so results agree
                // with what the user sees.
                if(StringSearch.searchString(category.getDisplayString(getApplicationContext()),searchString)){
                    listFiltered.add(category);
                }
            }
            setListFiltered(listFiltered);
        }
    }

    public void closeSearchResults() {
        setListFiltered(null);
    }

    public String getTitleFromListItem(Category item)   {
        return item.getDisplayString(getApplicationContext());
    }

    //FoodRowView.FoodRowViewListener methods

    @Override
    public void didSelectRow(FoodRowView<Category> row, Category item) {
        // Main list rows open the category.
        continueToCategory(item);
    }

    @Override
    public String getDisplayTitleForItem(Category item) {
        return item.getDisplayString(getApplicationContext());
    }

    @Override
    public void handleSearchResultSelected(Category selectedItem) {
        // Search results open the category the same way as main list rows.
        continueToCategory(selectedItem);
    }

    @Override
    public int getMenuResourceId() {
        // Paired with getSearchResourceId; the search item must exist in this menu.
        return R.menu.search_categories;
    }

    @Override
    public int getSearchResourceId() {
        return R.id.search_categories;
    }

    //recycler view

    public class CategoriesAdapater extends RecyclerView.Adapter<CategoriesAdapater.ViewHolder> {


        private FoodRowView.FoodRowViewListener<Category> listener;

        public FoodRowView.FoodRowViewListener<Category> getListener() {
            return listener;
        }

        public void setListener(FoodRowView.FoodRowViewListener<Category> listener) {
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
        public CategoriesAdapater.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
            // create a new view
            FoodRowView v =
                    new FoodRowView<Category>(getApplicationContext());

            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            Category category = categories.get(pos);
            // Every holder is built in onCreateViewHolder around a FoodRowView.
            FoodRowView foodRowView = (FoodRowView<Category>) holder.itemView;
            foodRowView.setListener(listener);
            foodRowView.setItem(category);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // categories stays null until the first onStart.
            if(categories != null)
                return categories.size();
            return 0;
        }
    }
}
