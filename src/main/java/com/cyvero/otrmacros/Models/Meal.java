/*
 * Stores a meal as a database record that is either a dated day meal or a named saved template
 * with no date. Entries point to their meal through a "meal" column holding its id, and getEntries
 * queries that column. The copy methods save the new meal before copying entries so that each
 * copied entry can reference an id.
 */
package com.cyvero.otrmacros.Models;

import com.orm.SugarRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Meal extends SugarRecord {
    private String dateString;
    private String name;
    private Boolean isSavedMeal = false;

    public Meal() {

    }

    /**
     * Dates are stored as "yyyy-MM-dd" text, one string per calendar day.
     */
    public Meal(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.dateString = formatter.format(date);
        this.isSavedMeal = false;
    }

    /**
     * Works on any meal. The template is saved before the loop because each copied entry needs the
     * template's id; this meal's entries are left unchanged.
     */
    public Meal createSavedMeal(String name) {
        Meal m = new Meal();
        m.setName(name);
        m.setIsSavedMeal(true);
        m.setDateString(null);
        m.save();

        for (Entry todayEntry : this.getEntries()) {
            todayEntry.createCopyForMeal(m);
        }

        return m;
    }

    /**
     * Returns null unless this meal is a saved template. The new meal gets the template's name and
     * no date string, and it is attached to the day only after its entries are copied.
     */
    public Meal ceateRealMealFromSavedMealForDay(Day d) {
        if (!isSavedMeal) {
            return null;
        }

        Meal m = new Meal();
        m.setName(this.getName());
        m.setIsSavedMeal(false);
        m.save();

        for (Entry todayEntry : this.getEntries()) {
            todayEntry.createCopyForMeal(m);
        }

        d.addMeal(m);
        return m;
    }

    /**
     * Name and save happen only when this meal has no entries yet, so a meal that already has
     * entries keeps its own name. The template's entries are appended and existing ones are kept,
     * and the new copies are returned.
     */
    public List<Entry> copyEntriesFromSavedMeal(Meal mTemplate) {
        String[] args = { String.format("%d", this.getId()) };
        if (Entry.count(Entry.class, "meal = ?", args) == 0) {
            setName(mTemplate.getName());
            save();
        }

        List<Entry> entriesCopied = new ArrayList<Entry>();
        for (Entry todayEntry : mTemplate.getEntries()) {
            Entry newEntry = todayEntry.createCopyForMeal(this);
            entriesCopied.add(newEntry);
        }

        return entriesCopied;
    }

    public List<Entry> getEntries() {
        String[] args = { String.format("%d", this.getId()) };
        return Entry.find(Entry.class, "meal = ?", args);
    }

    public void addEntry(Entry e) {
        // Saving first ensures this meal has an id before the entry stores a reference to it.
        save();

        e.setMeal(this);
        e.save();
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsSavedMeal() {
        return isSavedMeal;
    }

    public void setIsSavedMeal(Boolean isSavedMeal) {
        this.isSavedMeal = isSavedMeal;
    }

    @Override
    public String toString() {
        return String.format("<Meal: %s>", this.getName());
    }
}
