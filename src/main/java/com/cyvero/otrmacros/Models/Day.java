/*
 * Stores one row per calendar date, keyed by a DateUtils text form of the date, with a
 * training-day flag. Meals are linked to a day through that same date string. getMeals and
 * allEntries gather the day's logged meals and their entries. The total methods sum macros over
 * any entry list passed in, each scaled by serving size, and totalCalories combines those sums
 * with per-entry calorie overrides.
 */
package com.cyvero.otrmacros.Models;

import android.content.Context;

import com.cyvero.otrmacros.Utilities.DateUtils;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Day extends SugarRecord {
    private String dateString;
    private Boolean isTraining;

    /**
     * Creates and saves a non-training day when no row exists for the date. Returns the single
     * match when there is one, and null when several rows share the date string.
     */
    public static Day getDayForDate(Date date) {
        String where = "date_string = ?";
        String[] args = { Day.dateStringForDate(date) };
        List<Day> results = Day.find(Day.class, where, args);
        if (results.size() == 0) {
            Day day = new Day();
            day.dateString = Day.dateStringForDate(date);
            day.isTraining = false;
            day.save();
            return day;
        }
        else if (results.size() == 1) {
            return results.get(0);
        }
        else {
            return null;
        }
    }

    public List<Meal> getMeals() {
        // Only meals whose is_saved_meal column is 0 count as the day's meals.
        String where = "date_string = ? AND is_saved_meal = 0";
        String[] args = { getDateString() };
        return Meal.find(Meal.class, where, args);
    }

    public void addMeal(Meal meal) {
        // The meal is tied to the day only through the date string, and it is saved at once.
        meal.setDateString(getDateString());
        meal.save();
    }

    public Date getDate() {
        return DateUtils.dateFromBasicStringRepresentation(dateString);
    }

    private static String dateStringForDate(Date date) {
        return DateUtils.basicStringRepresentation(date);
    }

    public String getDateString() {
        return dateString;
    }

    public Boolean getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(Boolean isTraining) {
        this.isTraining = isTraining;
        // Setting the flag saves the record immediately.
        this.save();
    }

    public String getTitleString(Context context) {
        return DateUtils.getTitleString(context, getDate());
    }

    public List<Entry> allEntries() {
        // Flattens the entries of every meal from getMeals into one new list.
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (Meal meal : getMeals())
            entries.addAll(meal.getEntries());
        return entries;
    }

    public double totalProtein(List<Entry> entries) {
        double totalProtein = 0;
        for (Entry entry : entries)
            totalProtein += (entry.getProtein() * entry.getServingSize());
        return totalProtein;
    }

    // returns the total protein from entries with no calorie override
    public double totalProteinWithoutOverride(List<Entry> entries) {
        double totalProtein = 0;
        for (Entry entry : entries)
            if (entry.getOverrideCalorieTotal() == 0)
                totalProtein += (entry.getProtein() * entry.getServingSize());
        return totalProtein;
    }

    public double totalCarbs(List<Entry> entries) {
        double totalCarbs = 0;
        for (Entry entry : entries)
            totalCarbs += (entry.getCarbs() * entry.getServingSize());
        return totalCarbs;
    }

    // returns total carbs for entries with no calorie override
    public double totalCarbsWithoutOverride(List<Entry> entries) {
        double totalCarbs = 0;
        for (Entry entry : entries)
            if (entry.getOverrideCalorieTotal() == 0)
                totalCarbs += (entry.getCarbs() * entry.getServingSize());
        return totalCarbs;
    }

    public double totalFat(List<Entry> entries) {
        double totalFat = 0;
        for (Entry entry : entries)
            totalFat += (entry.getFat() * entry.getServingSize());
        return totalFat;
    }

    public double totalFatWithoutOverride(List<Entry> entries) {
        double totalFat = 0;
        for (Entry entry : entries)
            if (entry.getOverrideCalorieTotal() == 0)
                totalFat += (entry.getFat() * entry.getServingSize());
        return totalFat;
    }

    public double totalAlcohol(List<Entry> entries) {
        double totalAlcohol = 0;
        for (Entry entry : entries)
            totalAlcohol += (entry.getAlcohol() * entry.getServingSize());
        return totalAlcohol;
    }

    public double overrideCalories(List<Entry> entries) {
        double calorieOverrides = 0;
        for (Entry entry : entries)
            calorieOverrides += (entry.getOverrideCalorieTotal() * entry.getServingSize());
        return calorieOverrides;
    }

    public double totalCalories(List<Entry> entries) {
        double protein = totalProteinWithoutOverride(entries);
        double carbs = totalCarbsWithoutOverride(entries);
        double fat = totalFatWithoutOverride(entries);
        double alcohol = totalAlcohol(entries);
        double calorieOverrides = overrideCalories(entries);
        // Uses 4 kcal per gram for protein and carbs, 9 for fat and 7 for alcohol. For one entry
        // of 10 g protein, 20 g carbs and 5 g fat at 2 servings with no override: 80 + 160 + 90 =
        // 330. Alcohol is taken from every entry, including those with an override.
        double entryCalories = (protein * 4) + (carbs * 4) + (fat * 9) + (alcohol * 7);
        return calorieOverrides + entryCalories;
    }
}
