/*
 * Builds one meal's block in a list: a black header with the meal name and an options button,
 * followed by either three add-entry buttons when the meal has no entries or one white row per
 * entry. Every tap is forwarded to a MealRowListener together with this row and its meal. setMeal
 * and setListener only store values. setEntries rebuilds all children from the stored meal and
 * entries, so the meal must be set before the entries. The listener is read only when a tap
 * happens, so it can be set after the row is built.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;

import java.text.DecimalFormat;
import java.util.List;

public class MealRowView extends LinearLayout {
    /**
     * Read only when the views are rebuilt and when a tap is forwarded; changing it alone does not
     * change what the header shows.
     */
    private Meal meal;
    /**
     * Must be non-null by the time setEntries runs, because updateViews calls size() on it.
     */
    private List<Entry> entries;
    /**
     * Looked up at click time by every handler, so it must be set before the user can tap the row.
     */
    private MealRowListener listener;

    public MealRowView(Context context) {
        super(context);
        // Inside the anonymous listener `this` means the listener, so the row is captured here to
        // pass to the callback.
        final MealRowView mealRow = this;

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setPadding(0, 20, 0, 30);
        // Taps on the row that no child consumes, such as on the entry rows, go to
        // handleSelectedManual, the same callback as the manual button.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.handleSelectedManual(mealRow, meal);
            }
        });
    }

    public Meal getMeal() {
        return meal;
    }

    /**
     * Does not rebuild the row; the new name appears only after the next setEntries call.
     */
    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public MealRowListener getListener() {
        return listener;
    }

    public void setListener(MealRowListener listener) {
        this.listener = listener;
    }

    /**
     * Every call replaces all children, so calling it again with an updated list redraws the whole
     * block.
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries;
        updateViews();
    }

    /**
     * Rebuilds the row from the current meal and entries.
     */
    private void updateViews() {
        // Clearing first stops repeated rebuilds from stacking extra headers or entry rows.
        this.removeAllViews();
        this.addMealNameTextView();

        // An empty list shows only the add buttons, and a non-empty list shows only entry rows, so
        // the add buttons disappear once a meal has entries.
        if (entries.size() == 0) {
            addEmptyViews();
        } else {
            addEntryViews();
        }
    }

    /**
     * Adds the meal name label at the top of the view with the options button.
     */
    private void addMealNameTextView() {
        final MealRowView mealRow = this;

        RelativeLayout headerLayout = new RelativeLayout(getContext());
        headerLayout.setBackgroundColor(Color.BLACK);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        float scale = this.getResources().getDisplayMetrics().density;
        // Converts 10 dp to pixels and truncates: at density 2.0 this is 20 px, and at 1.5 it is
        // 15 px.
        int padding = (int)(10 * scale);

        TextView nameTextView = new TextView(getContext());
        nameTextView.setId(R.id.mealRowTitleTextView);
        nameTextView.setBackgroundColor(Color.BLACK);
        nameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        nameTextView.setText(meal.getName());
        nameTextView.setTextColor(Color.WHITE);
        nameTextView.setTextSize(18);
        nameTextView.setPadding(padding, padding, padding, padding);

        ImageButton optionsButton = new ImageButton(getContext());
        // The id is needed because the title's LEFT_OF rule refers to this button by id.
        optionsButton.setId(R.id.mealRowOptionsButton);
        optionsButton.setBackgroundColor(Color.BLACK);
        optionsButton.setImageResource(R.drawable.icon_more_white);
        optionsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // These are raw pixels, not scaled by density like the title padding.
        optionsButton.setPadding(15, 0, 15, 0);
        optionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.handleSelectedOptions(mealRow, meal);
            }
        });

        headerLayout.addView(nameTextView);
        headerLayout.addView(optionsButton);

        // @TODO: Move layout code to resources.
        float headerHeight = 45 * scale;
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)headerHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        optionsButton.setLayoutParams(buttonParams);

        // Anchored to the left edge and ending at the button's left edge, so a long meal name
        // stays clear of the icon.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.LEFT_OF, optionsButton.getId());
        nameTextView.setLayoutParams(textParams);

        this.addView(headerLayout);
    }

    /**
     * Adds a horizontal row with buttons for different ways of adding an entry to a meal.
     */
    private void addEmptyViews() {
        final MealRowView mealRow = this;

        LinearLayout buttonContainerLayout = new LinearLayout(getContext());
        buttonContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainerLayout.setBackgroundColor(Color.WHITE);
        buttonContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button foodDatabaseButton = new Button(getContext());
        foodDatabaseButton.setText(getContext().getString(R.string.meal_button_food_db));
        // With equal weights and MATCH_PARENT widths, the three buttons each end up with one third
        // of the row width.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.weight = 1;
        foodDatabaseButton.setLayoutParams(lParams);
        foodDatabaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.handleSelectedFoodDatabase(mealRow, meal);
            }
        });

        Button selectFromMealsButton = new Button(getContext());
        selectFromMealsButton.setText(getContext().getString(R.string.meal_button_saved));
        LinearLayout.LayoutParams midBtnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        midBtnParams.weight = 1;
        selectFromMealsButton.setLayoutParams(midBtnParams);
        selectFromMealsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.handleSelectedSavedMeals(mealRow, meal);
            }
        });

        Button createButton = new Button(getContext());
        createButton.setText(getContext().getString(R.string.meal_button_manual));
        LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rParams.weight = 1;
        createButton.setLayoutParams(rParams);
        createButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.handleSelectedManual(mealRow, meal);
            }
        });

        // The explicit indices fix the order from left to right: food database, saved meals,
        // manual.
        buttonContainerLayout.addView(foodDatabaseButton, 0);
        buttonContainerLayout.addView(selectFromMealsButton, 1);
        buttonContainerLayout.addView(createButton, 2);

        this.addView(buttonContainerLayout);
    }

    /**
     * Adds each entry in a meal as a single horizontal row with a white background.
     */
    private void addEntryViews() {
        // Computed once, outside the loop, and reused for every entry row.
        float scale = this.getResources().getDisplayMetrics().density;
        int padding = (int)(10 * scale);
        for (final Entry entry : entries) {

            TextView nameTextView = new TextView(getContext());
            nameTextView.setBackgroundColor(Color.WHITE);
            nameTextView.setText(entry.getName());
            nameTextView.setTextColor(Color.BLACK);
            nameTextView.setTextSize(18);
            nameTextView.setPadding(padding, padding, padding, padding);
            // Name and amount columns each have weight 1, so each takes half the width, and the
            // amount text sits on the right.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lParams.weight = 1;
            nameTextView.setLayoutParams(lParams);

            TextView displayTextView = new TextView(getContext());
            displayTextView.setBackgroundColor(Color.WHITE);
            displayTextView.setTextColor(Color.BLACK);
            displayTextView.setTextSize(18);
            displayTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            displayTextView.setPadding(padding, padding, padding, padding);
            String entryText = entry.getInlineDisplayString();

            double servingSize = entry.getServingSize();
            // Only an exact size of 1 shows the plain text; any other value, including 0, gets a
            // suffix such as " x2" for 2.0 or " x1.5" for 1.5.
            if (servingSize == 1) {
                displayTextView.setText(entryText);
            } else {
                // Show serving size in a smaller font and brand color.
                DecimalFormat formatter = new DecimalFormat();
                // DecimalFormat uses the default locale, so the suffix keeps at most one decimal
                // place and follows that locale's separators.
                formatter.setMaximumFractionDigits(1);
                String size = formatter.format(servingSize);
                String servingSizeString = String.format(" x%s", size);

                SpannableStringBuilder spannableStr = new SpannableStringBuilder();
                spannableStr.append(entryText);
                spannableStr.append(servingSizeString);
                // The span runs from the end of entryText to the end of the builder, so only the
                // serving-size suffix is made smaller and coloured.
                spannableStr.setSpan(new TextAppearanceSpan(this.getContext(), android.R.style.TextAppearance_Small), entryText.length(), spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.otr_brand)), entryText.length(), spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                displayTextView.setText(spannableStr);
            }

            LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rParams.weight = 1;
            displayTextView.setLayoutParams(rParams);

            LinearLayout entryContainer = new LinearLayout(this.getContext());
            entryContainer.setOrientation(LinearLayout.HORIZONTAL);
            entryContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            entryContainer.addView(nameTextView);
            entryContainer.addView(displayTextView);

            // Each entry row is added directly to this vertical layout, below the header, in list
            // order.
            this.addView(entryContainer);
        }
    }

    /**
     * Specifies a view listener that is notified when the row or one of its buttons is pressed.
     */
    public interface MealRowListener {
        void handleSelectedOptions(MealRowView view, Meal meal);
        void handleSelectedFoodDatabase(MealRowView view, Meal meal);
        void handleSelectedSavedMeals(MealRowView view, Meal meal);
        /**
         * Fired both by a tap on the row itself and by the manual-entry button.
         */
        void handleSelectedManual(MealRowView view, Meal meal);
    }
}
