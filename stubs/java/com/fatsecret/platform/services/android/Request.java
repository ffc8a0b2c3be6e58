/*
 * Stand-in for the FatSecret platform client (see README). It sends the REST API's foods.search
 * and food.get methods as Volley StringRequests to API_URL, parses the JSON answers into the models
 * and hands them to the listener on the main thread, as Volley delivers them. API_URL is a setting:
 * the system property fatsecret.api.url, else the stand-in server (stubs/fatsecret_server.py) on
 * this machine.
 */
package com.fatsecret.platform.services.android;

import android.net.Uri;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Food;
import com.fatsecret.platform.model.Serving;
import com.fatsecret.platform.services.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Request {
    public static String API_URL = System.getProperty("fatsecret.api.url", "http://localhost:8765/rest/server.api");

    private final String consumerKey;
    private final String sharedSecret;
    private final ResponseListener listener;

    public Request(String consumerKey, String sharedSecret, ResponseListener listener) {
        this.consumerKey = consumerKey;
        this.sharedSecret = sharedSecret;
        this.listener = listener;
    }

    /**
     * Foods whose names hold every word of the search text.
     */
    public StringRequest searchFoods(RequestQueue queue, String searchText) {
        // Only search_expression is sent, with no page_number or max_results, so the API's
        // defaults decide which page and how many results come back.
        String url = url("foods.search").appendQueryParameter("search_expression", searchText).build().toString();
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url,
                body -> listener.onFoodListResponse(parseFoodList(body)),
                error -> Log.w("FatSecret", "foods.search failed: " + error));
        queue.add(request);
        return request;
    }

    /**
     * One food with all its servings.
     */
    public StringRequest getFood(RequestQueue queue, long foodId) {
        String url = url("food.get").appendQueryParameter("food_id", String.valueOf(foodId)).build().toString();
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url,
                body -> {
                    Food food = parseFood(body);
                    if (food != null) {
                        listener.onFoodResponse(food);
                    }
                },
                error -> Log.w("FatSecret", "food.get failed: " + error));
        queue.add(request);
        return request;
    }

    /**
     * sharedSecret is kept but never used here: each request carries the consumer key unsigned,
     * while the FatSecret REST API expects OAuth-signed requests made with that secret.
     */
    private Uri.Builder url(String method) {
        return Uri.parse(API_URL).buildUpon()
                .appendQueryParameter("method", method)
                .appendQueryParameter("format", "json")
                .appendQueryParameter("oauth_consumer_key", consumerKey);
    }

    static Response<CompactFood> parseFoodList(String body) {
        List<CompactFood> results = new ArrayList<>();
        try {
            JSONObject foods = new JSONObject(body).optJSONObject("foods");
            for (JSONObject item : items(foods, "food")) {
                CompactFood food = new CompactFood();
                food.setId(item.getLong("food_id"));
                food.setName(item.getString("food_name"));
                food.setBrandName(item.optString("brand_name", null));
                results.add(food);
            }
        } catch (JSONException e) {
            Log.w("FatSecret", "foods.search answer not understood", e);
        }
        return new Response<>(results);
    }

    static Food parseFood(String body) {
        try {
            JSONObject item = new JSONObject(body).getJSONObject("food");
            Food food = new Food();
            food.setId(item.getLong("food_id"));
            food.setName(item.getString("food_name"));
            List<Serving> servings = new ArrayList<>();
            for (JSONObject s : items(item.optJSONObject("servings"), "serving")) {
                Serving serving = new Serving();
                serving.setServingDescription(s.optString("serving_description", null));
                serving.setMetricServingAmount(decimal(s, "metric_serving_amount"));
                serving.setMetricServingUnit(s.optString("metric_serving_unit", null));
                serving.setMeasurementDescription(s.optString("measurement_description", null));
                serving.setCalories(decimal(s, "calories"));
                serving.setProtein(decimal(s, "protein"));
                serving.setCarbohydrate(decimal(s, "carbohydrate"));
                serving.setFat(decimal(s, "fat"));
                servings.add(serving);
            }
            food.setServings(servings);
            return food;
        } catch (JSONException e) {
            Log.w("FatSecret", "food.get answer not understood", e);
            return null;
        }
    }

    /**
     * The API gives a list of one as a plain object, and none as no key at all.
     */
    private static List<JSONObject> items(JSONObject parent, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        if (parent == null || !parent.has(key)) {
            return list;
        }
        JSONArray array = parent.optJSONArray(key);
        if (array == null) {
            list.add(parent.getJSONObject(key));
        } else {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    private static BigDecimal decimal(JSONObject object, String key) {
        String value = object.optString(key, null);
        return value == null ? null : new BigDecimal(value);
    }
}
