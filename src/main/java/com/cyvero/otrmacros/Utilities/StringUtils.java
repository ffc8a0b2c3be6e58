/*
 * Text helpers for food listings. One builds a styled label: the ingredient followed by a gray
 * gram amount in parentheses. The other flags food names that mention a drink type.
 */
package com.cyvero.otrmacros.Utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

public class StringUtils {

    public static CharSequence getGramsTextForString(Context context, String ingredient, String grams) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ingredient);

        // A gram string longer than one character shrinks the label. The ingredient gets size 15
        // and the grams size 10, instead of the grams alone at 12.
        boolean largeIngredient = grams.length() > 1;

        if (largeIngredient) {
            int scaledPixels = 15;
            // Sizes are pixel values scaled by screen density, so at density 2.0 the ingredient
            // span is 30 pixels.
            int textSize = (int)(scaledPixels * context.getResources().getDisplayMetrics().density);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, null, null);
            builder.setSpan(span, 0, ingredient.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Empty grams leaves the ingredient unstyled, with nothing appended.
        if (grams.length() > 0) {
            builder.append(String.format(" (%s)", grams));
            builder.setSpan(new ForegroundColorSpan(Color.GRAY), ingredient.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int scaledPixels = largeIngredient ? 10 : 12;
            int textSize = (int)(scaledPixels * context.getResources().getDisplayMetrics().density);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, null, null);
            builder.setSpan(span, ingredient.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Matching is a case-insensitive substring test, not a whole-word one, and it stops at the
     * first hit.
     */
    public static boolean isEligibleToShowCalories(String foodName) {
        String[] eligibleWords = new String[]{"Rum", "Whiskey", "Tequila", "Vodka", "Wine", "Beer", "Gin", "Brandy"};
        boolean eligible = false;
        for (String word : eligibleWords) {
            if (foodName.toLowerCase().contains(word.toLowerCase())) {
                eligible = true;
                break;
            }
        }

        return eligible;
    }
}
