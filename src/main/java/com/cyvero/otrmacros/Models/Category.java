/*
 * Persists a food category title and maps that stored key to a localized display name. The title
 * is treated as a key and compared against the category key string resources; a match returns the
 * paired display string resource.
 */
package com.cyvero.otrmacros.Models;

import android.content.Context;

import com.cyvero.otrmacros.R;
import com.orm.SugarRecord;

public class Category extends SugarRecord {
    /**
     * Holds the stored key, not display text; Database creates one row per top-level title in its
     * JSON data.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayString(Context context) {
        // A null title returns null without using the context.
        if (title == null) {
            return null;
        } else if (this.title.contentEquals(context.getString(R.string.category_key_alcohol))) {
            return context.getString(R.string.category_display_alcohol);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_beans))) {
            return context.getString(R.string.category_display_beans);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_dairy))) {
            return context.getString(R.string.category_display_dairy);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_fish))) {
            return context.getString(R.string.category_display_fish);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_fruits))) {
            return context.getString(R.string.category_display_fruits);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_grains))) {
            return context.getString(R.string.category_display_grains);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_meat))) {
            return context.getString(R.string.category_display_meat);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_nuts_and_seeds))) {
            return context.getString(R.string.category_display_nuts_and_seeds);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_oils))) {
            return context.getString(R.string.category_display_oils);
        } else if (this.title.contentEquals(context.getString(R.string.category_key_vegetables))) {
            return context.getString(R.string.category_display_vegetables);
        } else {
            // A title that matches none of the ten keys also yields null.
            return null;
        }
    }
}
