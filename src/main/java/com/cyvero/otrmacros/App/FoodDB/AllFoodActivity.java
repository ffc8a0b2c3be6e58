package com.cyvero.otrmacros.App.FoodDB;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.cyvero.otrmacros.Models.Category;
import com.cyvero.otrmacros.Models.Database;
import com.cyvero.otrmacros.Models.Food;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.StringSearch;
import com.cyvero.otrmacros.Views.FoodRowView;
import com.cyvero.otrmacros.databinding.ActivityFoodCategoriesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every food when the category id extra is missing or 0, otherwise only that category's
 * foods. The main list reads `foods`; the search overlay in the base class reads the same list
 * through listAll.
 */
public class AllFoodActivity extends BaseFoodActivity<Food> implements FoodRowView.FoodRowViewListener<Food> {

    //binding
    private ActivityFoodCategoriesBinding bindingChild;

    //list view
    private LinearLayoutManager listLayoutManager;
    private AllFoodAdapater listAdapter;
    List<Food> foods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindingChild = ActivityFoodCategoriesBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 0 is the fallback when the extra is absent and means "all foods". CategoriesActivity
        // always passes a real id.
        long categoryId = getIntent().getLongExtra(getString(R.string.extra_key_category_id), 0);
        if(categoryId == 0) { //all food
            // Clears the old search source until the query finishes. onStart runs again whenever
            // the screen returns, so each return reloads the list.
            setListAll(null);
            // The callback runs on the UI thread after this onStart returns, so listAdapter below
            // is already assigned when it is notified.
            Database.getAllFoods().continueWith(new Continuation<List<Food>, Void>() {
                @Override
                public Void then(Task<List<Food>> task) throws Exception {
                    // If the task failed, getResult() is null and both lists show nothing.
                    setListAll(task.getResult());
                    // foods and listAll are the same list object, so search filters exactly what
                    // the main list shows.
                    foods = task.getResult();
                    listAdapter.notifyDataSetChanged();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

            setTitle(getString(R.string.all_foods));

        } else {//only from category
            setListAll(null);
            Database.getAllFoodsForCategory(categoryId).continueWith(new Continuation<List<Food>, Void>() {
                @Override
                public Void then(Task<List<Food>> task) throws Exception {
                    setListAll(task.getResult());
                    foods = task.getResult();
                    listAdapter.notifyDataSetChanged();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

            // Lookup runs synchronously on the UI thread. If no category has this id, the title
            // stays unchanged.
            Category category = Category.findById(Category.class, categoryId);

            if(category != null)
                setTitle(category.getDisplayString(getApplicationContext()));
        }

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        bindingChild.listRecyclerView.setHasFixedSize(false);

        // use a linear layout manager
        listLayoutManager = new LinearLayoutManager(bindingChild.listRecyclerView.getContext());
        bindingChild.listRecyclerView.setLayoutManager(listLayoutManager);

        // specify an adapter
        listAdapter = new AllFoodAdapater();
        listAdapter.setListener(this);
        bindingChild.listRecyclerView.setAdapter(listAdapter);
    }

    private void continueToCategory(Category category) {
        Intent intent = new Intent(this, AllFoodActivity.class);
        intent.putExtra(getString(R.string.extra_key_category_id), category.getId());
        startActivity(intent);
    }

    //search activity

    public void filterSearchResultsForString(String searchString) {
        // An empty query clears the filter. The base class still shows the search overlay, now
        // with the full list.
        if(searchString.length() == 0) {
            setListFiltered(null);
        } else if(getListAll() == null) {
            // Until the query has finished, or after it failed, a search finds nothing.
            setListFiltered(new ArrayList<Food>());
        } else {
            ArrayList<Food> listFiltered = new ArrayList<>();
            for(Food food : getListAll()) {
                // Matches on the food name only.
                if(StringSearch.searchString(food.getName(),searchString)){
                    listFiltered.add(food);
                }
            }
            setListFiltered(listFiltered);
        }
    }

    public void closeSearchResults() {
        setListFiltered(null);
    }

    public String getTitleFromListItem(Food item)   {
        return item.getName();
    }

    //FoodRowView.FoodRowViewListener methods

    @Override
    public void didSelectRow(FoodRowView<Food> row, Food item) {
        // Rows in both the main list and the search overlay use this activity as listener, so both
        // open the detail screen.
        showFoodDetailForFood(item);
    }

    @Override
    public String getDisplayTitleForItem(Food item) {
        return item.getName();
    }


    //recycler view

    public class AllFoodAdapater extends RecyclerView.Adapter<AllFoodAdapater.ViewHolder> {


        private FoodRowView.FoodRowViewListener<Food> listener;

        public FoodRowView.FoodRowViewListener<Food> getListener() {
            return listener;
        }

        public void setListener(FoodRowView.FoodRowViewListener<Food> listener) {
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
        public AllFoodAdapater.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
            // create a new view
            FoodRowView v =
                    new FoodRowView<Food>(getApplicationContext());

            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            Food item = foods.get(pos);
            // Every holder is built in onCreateViewHolder around a FoodRowView.
            FoodRowView foodRowView = (FoodRowView<Food>) holder.itemView;
            // Holders are recycled, so the listener and item are reset on every bind.
            foodRowView.setListener(listener);
            foodRowView.setItem(item);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // foods stays null until the database query completes.
            if(foods != null)
                return foods.size();
            return 0;
        }
    }
}
