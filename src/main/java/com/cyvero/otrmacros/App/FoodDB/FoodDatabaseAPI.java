/*
 * Wraps a FatSecret Request and a Volley queue to search foods and to fetch one food by id,
 * reporting results to a FoodListener. searchFoods first checks connectivity. It then cancels a
 * search that is still outstanding along with its pending timer, and waits 200 ms on a Timer
 * thread before posting makeRequest to the main thread. The inner Listener receives the responses,
 * clears mCurrentRequest and forwards them to mFoodListener when one is set. Separately,
 * GetDefaultCompactFoods turns the fixed DefaultFoods table into a cached list of CompactFood.
 */
package com.cyvero.otrmacros.App.FoodDB;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.CompactRecipe;
import com.fatsecret.platform.model.Food;
import com.fatsecret.platform.model.Recipe;
import com.fatsecret.platform.services.Response;
import com.fatsecret.platform.services.android.Request;
import com.fatsecret.platform.services.android.ResponseListener;
import com.cyvero.otrmacros.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FoodDatabaseAPI {
    static String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    static String SHARED_SECRET = "YOUR_SHARED_SECRET";
    static String REQUEST_TAG = "current_request";

    private Context mContext;
    /**
     * Created once in the constructor and used by both searches and food lookups, so cancelling by
     * REQUEST_TAG reaches any request in it that carries that tag.
     */
    private RequestQueue mQueue = null;
    private Listener mListener = null;
    private Request mAPIRequester;
    /**
     * The search request last made; makeRequest sets it and either response callback clears it, so
     * a non-null value tells searchFoods a search may still be outstanding.
     */
    private StringRequest mCurrentRequest = null;
    /**
     * Runs the 200 ms delay before a search; it is replaced rather than reused after cancel,
     * because a cancelled java.util.Timer rejects new tasks.
     */
    private Timer mTimer = new Timer();
    /**
     * Bound to the main looper so makeRequest, and the mCurrentRequest it writes, run on the UI
     * thread rather than on the Timer thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public FoodListener getFoodListener() {
        return mFoodListener;
    }

    public void setFoodListener(FoodListener foodListener) {
        mFoodListener = foodListener;
    }

    private FoodListener mFoodListener;
    private String mSearchString;

    /**
     * Filled on the first call to GetDefaultCompactFoods and shared by every instance, since it is
     * static.
     */
    private static List<CompactFood> DefaultCompactFoods = null;
    /**
     * Fixed id, name and brand triples that GetDefaultCompactFoods copies into CompactFood
     * objects; the order here is the order of the returned list.
     */
    private static FoodDef[] DefaultFoods = new FoodDef[] {
            new FoodDef(1641, "Chicken Breast", ""),
            new FoodDef(5388, "Banana", ""),
            new FoodDef(66325, "Avocado", "Calavo"),
            new FoodDef(283520, "Extra Virgin Olive Oil", ""),
            new FoodDef(36617, "Sweet Potato", ""),
            new FoodDef(36299, "Brussels Sprouts", ""),
            new FoodDef(35976, "Strawberries", ""),
            new FoodDef(35190, "Turkey Breast Meat", ""),
            new FoodDef(1292, "Lowfat (1-2% Fat) Cottage Cheese", ""),
            new FoodDef(35757, "Blackberries", ""),
            new FoodDef(35965, "Raspberries", ""),
            new FoodDef(5431, "Kiwi Fruit", ""),
            new FoodDef(35863, "Mangos", ""),
            new FoodDef(36291, "Broccoli", ""),
            new FoodDef(6243, "Corn", ""),
            new FoodDef(8786840, "Unsweetened Cashew Milk", "Silk"),
            new FoodDef(3171729, "Pure Almond Milk - Unsweetened Original", "Silk"),
            new FoodDef(798, "Skim or Nonfat Milk (Calcium Fortified)", ""),
            new FoodDef(33750, "Milk (Whole Milk)", ""),
            new FoodDef(36207, "Pork Loin (Tenderloin)", ""),
            new FoodDef(4501, "White Rice", ""),
            new FoodDef(4513, "Brown Rice", ""),
            new FoodDef(46836, "Black Beans", "Goya"),
            new FoodDef(8085843, "Non Fat Greek Yogurt", "Maia"),
            new FoodDef(36577, "Spinach", ""),
            new FoodDef(6253, "Arugula Lettuce", ""),
            new FoodDef(2580501, "Cherry Garcia Ice Cream", "Ben & Jerry's"),
            new FoodDef(39715, "Oats", ""),
            new FoodDef(33792, "Egg (Whole)", ""),
            new FoodDef(33793, "Egg White", ""),
            new FoodDef(2178, "Shrimp", ""),
            new FoodDef(2107, "Canned Tuna", ""),
            new FoodDef(51919, "Omega 3 Fish Oil (1000 mg)", "Member's Mark"),
            new FoodDef(33814, "Butter", ""),
            new FoodDef(1517, "Bacon", ""),
            new FoodDef(6664207, "Chocolate Chip Cookie Dough Protein Bar", "Quest"),
            new FoodDef(6877964, "Cookies & Cream Protein Bar", "Quest"),
            new FoodDef(8602706, "S'mores Protein Bar", "Quest"),
            new FoodDef(13182005, "Blueberry Muffin Protein Bar", "Quest"),
            new FoodDef(2257131, "Chocolate Brownie Protein Bar", "Quest"),
            new FoodDef(12774527, "Oatmeal Chocolate Chip Protein Bar", "Quest"),
            new FoodDef(5923966, "White Chocolate Raspberry Protein Bar", "Quest"),
            new FoodDef(6250892, "Double Chocolate Chunk", "Quest"),
            new FoodDef(9573413, "Mint Chocolate Chunk Protein Bar", "Quest"),
            new FoodDef(3196248, "Chocolate Peanut Butter Protein Bar", "Quest"),
            new FoodDef(2911827, "Cinnamon Roll Protein Bar", "Quest"),
            new FoodDef(288333, "American Cheese", ""),
            new FoodDef(6138, "Tomatoes", ""),
            new FoodDef(36283, "Beets", ""),
            new FoodDef(38794, "Mixed Grain Bread (Includes Whole Grain and 7 Grain)", ""),
            new FoodDef(36246, "Asparagus", ""),
            new FoodDef(36327, "Cauliflower", ""),
            new FoodDef(558913, "Cucumbers", "Subway"),
            new FoodDef(6250, "Lettuce", ""),
            new FoodDef(36398, "Kale", ""),
            new FoodDef(285829, "Bell Peppers", ""),
            new FoodDef(2057, "Salmon", ""),
            new FoodDef(437027, "Salmon Sashimi", ""),
            new FoodDef(1385, "Roast Beef", ""),
            new FoodDef(35718, "Apples", "")
    };

    /**
     * Receives a list of search results or a single food; both calls are skipped while no listener
     * is set.
     */
    public interface FoodListener {
        void handleSearchResults(List<CompactFood> results);
        void handleFood(com.fatsecret.platform.model.Food sharedFood);
    }

    /**
     * Builds a Volley queue from the given context and a Request bound to this instance's
     * Listener, so results reach whatever FoodListener is set later, even after construction.
     */
    public FoodDatabaseAPI(Context context) {
        mContext = context;
        mQueue = Volley.newRequestQueue(context);
        mListener = new Listener();
        mAPIRequester = new Request(CONSUMER_KEY, SHARED_SECRET, mListener);
    }

    /**
     * When a search is still outstanding, every queued request tagged REQUEST_TAG is cancelled and
     * the Timer, with any task it still holds, is discarded before the new search is scheduled.
     */
    public void searchFoods(String searchString) {
        if (mCurrentRequest != null) {
            mQueue.cancelAll(mCurrentRequest.getTag());
            System.out.println("Cancelled requests");
            mTimer.cancel();
            mTimer = new Timer();
        }

        // Kept in a field because makeRequest reads it later, so it uses the newest string.
        mSearchString = searchString;

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo (no active network) and a network that is not connected both end with
        // the same toast, and no search is scheduled.
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                // The Timer's own background thread waits; makeRequest then runs on the UI thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Handed to the UI thread, where mCurrentRequest is read and cleared.
                        mHandler.post(FoodDatabaseAPI.this::makeRequest);
                    }
                }, 200);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.no_internet_connection_available), Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(mContext, mContext.getString(R.string.no_internet_connection_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up one food by id on the shared queue; the result arrives later through
     * Listener.onFoodResponse, and this request is neither tagged nor delayed here.
     */
    public void requestFood(long foodId) {
        mAPIRequester.getFood(mQueue, foodId);
    }

    /**
     * Keeps the returned request and tags it so the next searchFoods call can cancel it by
     * REQUEST_TAG.
     */
    private void makeRequest() {
        mCurrentRequest = mAPIRequester.searchFoods(mQueue, mSearchString);
        mCurrentRequest.setTag(REQUEST_TAG);
    }

    /**
     * Builds the list once from DefaultFoods, copying id, name and brand into each CompactFood,
     * then returns that same list object on every later call.
     */
    public static List<CompactFood> GetDefaultCompactFoods() {
        if (DefaultCompactFoods == null) {
            List<CompactFood> list = new ArrayList<>();
            for (FoodDef foodDef : DefaultFoods) {
                CompactFood food = new CompactFood();
                food.setId(foodDef.id);
                food.setName(foodDef.name);
                food.setBrandName(foodDef.brand);
                list.add(food);
            }
            DefaultCompactFoods = list;
        }
        return DefaultCompactFoods;
    }

    /**
     * Forwards FatSecret responses to mFoodListener; the two recipe callbacks do nothing.
     */
    class Listener implements ResponseListener {
        @Override
        public void onFoodListResponse(Response<CompactFood> response) {
            // Cleared before notifying, so the next searchFoods call does not try to cancel a
            // request that has already answered.
            mCurrentRequest = null;
            if (mFoodListener != null) {
                mFoodListener.handleSearchResults(response.getResults());
            }
        }

        @Override
        public void onRecipeListResponse(Response<CompactRecipe> response) {
        }

        @Override
        public void onFoodResponse(Food response) {
            // A food-by-id response clears the same marker, whichever request set it.
            mCurrentRequest = null;
            if (mFoodListener != null) {
                mFoodListener.handleFood(response);
            }
        }

        @Override
        public void onRecipeResponse(Recipe response) {

        }
    }

    /**
     * Holder for one row of DefaultFoods.
     */
    static class FoodDef {
        long id;
        String name;
        String brand;

        public FoodDef(long id, String name, String brand) {
            this.id = id;
            this.name = name;
            this.brand = brand;
        }
    }
}
