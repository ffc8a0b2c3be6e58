/*
 * Stores one logged food item for a meal: its name, its per-serving protein, carbs, fat and
 * alcohol, a serving count that defaults to 1, and an optional calorie total. When that calorie
 * total is non-zero, Day uses it in place of the macros. An entry can clone itself onto another
 * meal and render a compact macro summary.
 */
package com.cyvero.otrmacros.Models;

import com.orm.SugarRecord;

import java.text.DecimalFormatSymbols;

public class Entry extends SugarRecord {
    private Meal meal;
    private double protein;
    private double carbs;
    private double fat;
    private double alcohol;
    private String name;
    private double servingSize = 1;
    private double overrideCalorieTotal;

    /**
     * The copy gets every value except the meal, which is the one passed in, and is saved as a new
     * row; this entry is left unchanged.
     */
    public Entry createCopyForMeal(Meal meal) {
        Entry entry = new Entry();
        entry.setName(this.getName());
        entry.setProtein(this.getProtein());
        entry.setCarbs(this.getCarbs());
        entry.setFat(this.getFat());
        entry.setAlcohol(this.getAlcohol());
        entry.setServingSize(getServingSize());
        entry.setOverrideCalorieTotal(getOverrideCalorieTotal());
        entry.setMeal(meal);
        entry.save();
        return entry;
    }

    public Meal getMeal() {
        return meal;
    }

    public void setMeal(Meal meal) {
        this.meal = meal;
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

    public double getOverrideCalorieTotal() {
        return overrideCalorieTotal;
    }

    public void setOverrideCalorieTotal(double overrideCalorieTotal) {
        this.overrideCalorieTotal = overrideCalorieTotal;
    }

    private String formattedDouble(double d) {
        // Rounds to one decimal, then cuts a zero decimal, so 12.0 gives "12", 12.34 gives "12.3"
        // and 12.96 gives "13".
        String num = String.format("%.1f", d);
        // The separator is the locale's, as in the formatted text, e.g. "12,0" in German.
        int pos = num.indexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator() + "0");
        if (pos >= 0)
            num = num.substring(0, pos);
        return num;
    }

    public String getInlineDisplayString() {
        // Shows raw per-serving values, not scaled by serving size, e.g. "P25/C40/F10", with
        // "/A14" added only when alcohol is non-zero.
        String p = formattedDouble(protein);
        String c = formattedDouble(carbs);
        String f = formattedDouble(fat);
        String a = formattedDouble(alcohol);
        if (alcohol == 0)
            return String.format("P%s/C%s/F%s", p, c, f);
        else
            return String.format("P%s/C%s/F%s/A%s", p, c, f, a);
    }
}
