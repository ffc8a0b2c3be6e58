/*
 * Fetches one food by the id in the launching intent and lists its servings, each as a row that
 * opens the food detail screen. The request is sent in onStart with the title set to loading.
 * handleFood then stores the food, fills the adapter's list and the base class's search list, and
 * shows the food's name. Picking a row parses the serving description into an amount and unit
 * where it can. It then passes those with the serving's macros and calories to the detail screen.
 */
package com.cyvero.otrmacros.App.FoodDB;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Food;
import com.fatsecret.platform.model.Serving;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.StringSearch;
import com.cyvero.otrmacros.Views.FoodRowView;
import com.cyvero.otrmacros.databinding.ActivityFoodCategoriesBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServingsActivity extends BaseFoodActivity<Serving> implements FoodDatabaseAPI.FoodListener {

    /**
     * Binds servings by position from mServings; rows are FoodRowViews whose taps go to the set
     * listener.
     */
    public class ServingsAdapater extends RecyclerView.Adapter<ServingsAdapater.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        private FoodRowView.FoodRowViewListener<Serving> listener;

        public FoodRowView.FoodRowViewListener<Serving> getListener() {
            return listener;
        }

        public void setListener(FoodRowView.FoodRowViewListener<Serving> listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FoodRowView v = new FoodRowView<Serving>(ServingsActivity.this.getApplicationContext());
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Serving serving = mServings.get(position);
            FoodRowView v = (FoodRowView)holder.itemView;
            v.setListener(listener);
            v.setItem(serving);
        }

        @Override
        public int getItemCount() {
            // mServings stays null until handleFood runs, so the list shows no rows while the food
            // loads.
            return mServings != null ? mServings.size() : 0;
        }
    }

    /**
     * Set by handleFood; its name titles the screen and is passed on to the detail screen.
     */
    Food mFood;

    FoodDatabaseAPI databaseAPI;
    List<Serving> mServings;
    private ActivityFoodCategoriesBinding bindingChild;
    private ServingsAdapater listAdapter;
    private LinearLayoutManager listLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before onStart sends the request, so the reply reaches handleFood.
        databaseAPI = new FoodDatabaseAPI(getApplicationContext());
        databaseAPI.setFoodListener(this);
        bindingChild = ActivityFoodCategoriesBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing extra gives id 0, which is still sent as the request.
        long foodId = getIntent().getLongExtra(getString(R.string.extra_key_food_id), 0);
        // Clears the search list so no stale servings are searched before the new food arrives.
        setListAll(null);
        databaseAPI.requestFood(foodId);
        setTitle("Loading...");

        bindingChild.listRecyclerView.setHasFixedSize(false);
        listLayoutManager = new LinearLayoutManager(bindingChild.listRecyclerView.getContext());
        bindingChild.listRecyclerView.setLayoutManager(listLayoutManager);
        listAdapter = new ServingsAdapater();
        listAdapter.setListener(this);
        bindingChild.listRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void handleSearchResults(List<CompactFood> results) {}

    @Override
    public void handleFood(Food food) {
        mFood = food;
        // The food's own list is used for both the adapter and the search.
        mServings = food.getServings();
        // The search filters the same servings.
        setListAll(mServings);
        listAdapter.notifyDataSetChanged();
        setTitle(mFood.getName());
    }

    private void continueToFoodDetail(Serving serving) {
        //Set up pushing to food detail activity.
        Intent foodDetailIntent = new Intent(ServingsActivity.this, FoodDetailActivity.class);
        foodDetailIntent.putExtra(getString(R.string.extra_key_food_name), mFood.getName());

        BigDecimal servingAmount = serving.getMetricServingAmount();
        String servingUnit = serving.getMetricServingUnit();
        if (serving.getServingDescription() != null) {
            // Matches an optional fraction numerator, a number, a space and a unit, e.g. "1/2 cup"
            // gives groups "1/", "2" and "cup", and "1.5 oz" gives "1.5" and "oz". Text without
            // this shape keeps the metric amount and unit.
            Pattern p = Pattern.compile("(\\d+/)?(\\d+(\\.(\\d+)?)?) (.*)");
            Matcher m = p.matcher(serving.getServingDescription());
            if (m.matches()) {
                // With a fraction, group 2 holds the denominator: "1/2 cup" becomes 1 / 2 = 0.5.
                if (m.group(1) != null) {
                    String numeratorStr = m.group(1);
                    numeratorStr = numeratorStr.replace("/", "");
                    String denominatorStr = m.group(2);
                    Double numerator = Double.parseDouble(numeratorStr);
                    Double denominator = Double.parseDouble(denominatorStr);
                    // Dividing only by a positive denominator keeps a zero denominator from
                    // producing an infinite amount.
                    if (denominator > 0)
                        servingAmount = new BigDecimal(numerator / denominator);
                } else {
                    String amountStr = m.group(2);
                    Double amount = Double.parseDouble(amountStr);
                    servingAmount = new BigDecimal(amount);
                }
                // Group 5 is everything after the first space, e.g. "cup, chopped" stays whole.
                servingUnit = m.group(5);
            }
        }
        // Amounts go as doubles, so BigDecimal precision ends here.
        foodDetailIntent.putExtra(getString(R.string.extra_key_food_serving_amount),
                servingAmount.doubleValue());
        foodDetailIntent.putExtra(getString(R.string.extra_key_food_serving_unit),
                servingUnit);

        //Protein
        foodDetailIntent.putExtra(getString(R.string.extra_key_food_protein),
                serving.getProtein().doubleValue());
        //Carbs
        foodDetailIntent.putExtra(getString(R.string.extra_key_food_carbs),
                serving.getCarbohydrate().doubleValue());
        //Fat
        foodDetailIntent.putExtra(getString(R.string.extra_key_food_fat),
                serving.getFat().doubleValue());
        //Override Calorie info
        foodDetailIntent.putExtra(getString(R.string.extra_key_override_calorie),
                serving.getCalories().doubleValue());

        startActivity(foodDetailIntent);

    }

    @Override
    public String getTitleFromListItem(Serving item) {
        return item.getServingDescription();
    }

    @Override
    public void filterSearchResultsForString(String searchString) {
        if (searchString.length() == 0) {
            setListFiltered(null);
            return;
        }
        List<Serving> servings = getListAll();
        // Before the food loads the search list is null, so any query shows an empty result.
        if (servings != null) {
            List<Serving> filtered = new ArrayList<Serving>();
            for (Serving s: servings) {
                // Searches the measurement description, while row titles come from the serving
                // description.
                if (StringSearch.searchString(s.getMeasurementDescription(), searchString))
                    filtered.add(s);
            }
            setListFiltered(filtered);
        } else {
            setListFiltered(new ArrayList<Serving>());
        }
    }

    @Override
    public void closeSearchResults() {
        setListFiltered(null);
    }

    /**
     * Each row tap goes straight to the detail screen for that serving.
     */
    @Override
    public void didSelectRow(@NonNull FoodRowView<Serving> view, @NonNull Serving item) {
        continueToFoodDetail(item);
    }
}
