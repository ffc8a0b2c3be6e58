/*
 * Fills the Sugar ORM food and category tables once from the bundled db.json asset and records
 * that in private shared preferences. It also serves food lists as bolts Tasks loaded off the main
 * thread. initializeFoodDatabaseIfNecessary hands _initialize to a background thread. _initialize
 * imports each category key with its food array, sets the flag, then starts the shared all-foods
 * load. getAllFoods keeps one Task in a static field under its own lock, so every caller after the
 * first gets the same result list.
 */
package com.cyvero.otrmacros.Models;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import bolts.Task;
import bolts.TaskCompletionSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database {

    private static final String DidInitializeKey = "did_initialize";
    /**
     * Marks an import in progress; it is read and written only under InitializationLock.
     */
    private static boolean InitializationActive = false;
    private static Object InitializationLock = new Object();
    /**
     * Created by the first getAllFoods call and never reset here, so its list reflects the table
     * at the moment of that first load.
     */
    private static Task<List<Food>> FoodTask;
    private static Object FoodTaskSync = new Object();

    public static void initializeFoodDatabaseIfNecessary(Context context) {
        // Returns at once; the import and the cache warm-up run on a background thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                _initialize(context);
            }
        });
    }

    private static SharedPreferences getPreferences(Context context) {
        // Within this class it holds only the did_initialize flag.
        return context.getSharedPreferences("com.cyvero.otr-macros.database", Context.MODE_PRIVATE);
    }

    public static boolean isInitialized(Context context) {
        return getPreferences(context).getBoolean(DidInitializeKey, false);
    }

    /**
     * Calls run one at a time, so a call made during an import waits for it. A call made while an
     * import is marked active returns immediately. Once the persisted flag is set, later calls
     * only warm the food cache.
     */
    private static synchronized void _initialize(Context context) {
        synchronized (InitializationLock) {
            if (InitializationActive)
                return;
        }
        SharedPreferences preferences = getPreferences(context);
        // Once an import has completed, only the food cache is started.
        if (preferences.getBoolean(DidInitializeKey, false)) {
            getAllFoods();
            return;
        }

        synchronized (InitializationLock) {
            InitializationActive = true;
        }
        try {
            // db.json must be one object whose keys are category titles, each mapping to an array
            // of food objects.
            String jsonString = getJSONDataAsString(context);
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> categoryTitleIterator = json.keys();
            while (categoryTitleIterator.hasNext()) {
                String categoryTitle = categoryTitleIterator.next();
                // Reuses an existing category row with the same title, so a rerun does not
                // duplicate categories.
                Category category = getOrCreateCategoryForTitleIfNecessary(categoryTitle);
                JSONArray subarray = json.getJSONArray(categoryTitle);
                for (int i = 0; i < subarray.length(); i++) {
                    JSONObject nutritionInfo = subarray.getJSONObject(i);
                    importFoodFromJSONObject(nutritionInfo, category);
                }
            }
            // The flag is written only after every category and food has been processed.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(DidInitializeKey, true);
            editor.apply();
            synchronized (InitializationLock) {
                InitializationActive = false;
            }
        } catch (JSONException e) {
// do nothing
        }
        // Runs after both success and a JSONException, starting the food load with whatever was
        // stored.
        getAllFoods();
    }

    public static Task<List<Food>> getAllFoods() {
        // The lock makes the null check and the assignment one step, so at most one load is ever
        // started.
        synchronized (FoodTaskSync) {
            if (FoodTask != null)
                return FoodTask;
            final TaskCompletionSource<List<Food>> source = new TaskCompletionSource<>();
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    List<Food> foods = Food.listAll(Food.class, "name");
                    source.setResult(foods);
                }
            });
            FoodTask = source.getTask();
            return FoodTask;
        }
    }

    public static Task<List<Food>> getAllFoodsForCategory(final long categoryId) {
        // Not cached: each call runs a fresh query.
        final TaskCompletionSource<List<Food>> source = new TaskCompletionSource<>();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String query = "SELECT * FROM Food WHERE category = ? ORDER BY name ASC";
                // The category column is compared with the id as decimal text, e.g. 7 becomes "7".
                String[] params = {String.format("%d", categoryId) };
                List<Food> foods = Food.findWithQuery(Food.class, query, params);
                source.setResult(foods);
            }
        });
        return source.getTask();
    }

    private static Category getOrCreateCategoryForTitleIfNecessary(String title) {
        String whereClause = "title = ?";
        String[] args = { title };
        // If several rows share the title, the first one is used.
        List<Category> categories = Category.find(Category.class, whereClause, args);
        if (categories.size() > 0)
            return categories.get(0);
        Category c = new Category();
        c.setTitle(title);
        c.save();
        return c;
    }

    private static void importFoodFromJSONObject(JSONObject json, Category category) {
        try {
            String whereClause = "name = ?";
            String[] args = { json.getString("name") };
            // A food whose name already exists in any category is skipped, which also keeps reruns
            // from duplicating foods. An object without a name is skipped as well.
            long count = Food.count(Food.class, whereClause, args);
            if (count != 0)
                return;
        } catch (JSONException e) {
            return;
        }
        // The category is set before the save so that the stored row carries it.
        Food food = new Food(json);
        food.setCategory(category);
        food.save();
    }

    private static String getJSONDataAsString(Context context) {
        // The asset stream is closed on every return.
        try (InputStream inputStream = context.getAssets().open("db.json")) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String linebuffer;
            while ((linebuffer = bufferedReader.readLine()) != null) {
                stringBuilder.append(linebuffer);
                // A newline follows every line, so the text always ends with one, which the JSON
                // parser treats as whitespace.
                stringBuilder.append("\n");
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            // A missing or unreadable asset yields null.
            return null;
        }
    }
}
