/*
 * Holds one food's nutrition per serving as a database record and turns its serving-unit code into
 * a display label. Instances are created either empty, for the persistence library, or from a JSON
 * object whose keys are read into the fields. getFriendlyNameForUnit looks up the stored unit in
 * one of two static tables, chosen by whether the count is exactly one, and falls back to "Grams"
 * when the unit is unknown.
 */
package com.cyvero.otrmacros.Models;

import com.orm.SugarRecord;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Food extends SugarRecord {
    /**
     * Display-label tables keyed by serving-unit code; both tables hold the same keys so the
     * singular and plural lookups recognise the same units.
     */
    static HashMap<String, String> FriendlyUnitsMappingSingular = new HashMap<>();
    static HashMap<String, String> FriendlyUnitsMappingPlural = new HashMap<>();
    private String name;
    private double servingSize;
    private String servingSizeUnit;
    private String type;
    private double protein;
    private double carbs;
    private double fat;
    private double alcohol;
    private Category category;

    static {
        FriendlyUnitsMappingSingular.put("serving", "Serving");
        FriendlyUnitsMappingSingular.put("oz", "Ounce");
        FriendlyUnitsMappingSingular.put("drink", "Drink");
        FriendlyUnitsMappingSingular.put("shot", "Shot");
        FriendlyUnitsMappingSingular.put("grams", "Gram");
        FriendlyUnitsMappingSingular.put("tbsp", "Tablespoon");
        FriendlyUnitsMappingSingular.put("eggs", "Egg");
        FriendlyUnitsMappingSingular.put("legs", "Leg");
        FriendlyUnitsMappingSingular.put("cups (46g)", "Cup (46g)");
        FriendlyUnitsMappingSingular.put("cups (140g)", "Cup (140g)");

        FriendlyUnitsMappingPlural.put("serving", "Servings");
        FriendlyUnitsMappingPlural.put("oz", "Ounces");
        FriendlyUnitsMappingPlural.put("drink", "Drinks");
        FriendlyUnitsMappingPlural.put("shot", "Shots");
        FriendlyUnitsMappingPlural.put("grams", "Grams");
        FriendlyUnitsMappingPlural.put("tbsp", "Tablespoons");
        FriendlyUnitsMappingPlural.put("eggs", "Eggs");
        FriendlyUnitsMappingPlural.put("legs", "Legs");
        FriendlyUnitsMappingPlural.put("cups (46g)", "Cups (46g)");
        FriendlyUnitsMappingPlural.put("cups (140g)", "Cups (140g)");
    }

    public Food() {
    }

    /**
     * Keys are read in this order and the first missing or mistyped key throws JSONException,
     * which is swallowed. Fields read before it keep their values and the rest keep defaults. For
     * example, with no "carbs" key, name, servingSize, servingSizeUnit, type and protein are set,
     * while carbs, fat and alcohol stay 0.0. The category is never set here.
     */
    public Food(JSONObject obj) {
        this();

        try {
            this.name = obj.getString("name");
            this.servingSize = obj.getDouble("serving_size");
            this.servingSizeUnit = obj.getString("serving_unit");
            this.type = obj.getString("type");
            this.protein = obj.getDouble("protein");
            this.carbs = obj.getDouble("carbs");
            this.fat = obj.getDouble("fat");
            this.alcohol = obj.getDouble("alcohol");
        } catch (JSONException e) {
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getServingSize() {
        return servingSize;
    }

    public void setServingSize(double servingSize) {
        this.servingSize = servingSize;
    }

    public String getServingSizeUnit() {
        return servingSizeUnit;
    }

    public void setServingSizeUnit(String servingSizeUnit) {
        this.servingSizeUnit = servingSizeUnit;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getCarbs() {
        return carbs;
    }

    public void setCarbs(double carbs) {
        this.carbs = carbs;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(double alcohol) {
        this.alcohol = alcohol;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Uses an exact double comparison: a count of 1.0 gives the singular label, and 0, 0.5 or 2
     * give the plural. For example, "oz" gives "Ounce" for 1 and "Ounces" for 2. A null unit or a
     * unit missing from the tables gives "Grams" for any count, even 1.
     */
    public String getFriendlyNameForUnit(double count) {
        String friendlyUnitName;

        if (count == 1) {
            friendlyUnitName = Food.FriendlyUnitsMappingSingular.get(this.getServingSizeUnit());
            if (friendlyUnitName != null) {
                return friendlyUnitName;
            }
        } else {
            friendlyUnitName = Food.FriendlyUnitsMappingPlural.get(this.getServingSizeUnit());
            if (friendlyUnitName != null) {
                return friendlyUnitName;
            }
        }

        return "Grams";
    }
}
