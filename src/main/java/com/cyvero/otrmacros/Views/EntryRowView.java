/*
 * Builds, entirely in code, an editable row for one food entry. A black title bar holds the entry
 * name and an options button. Below it sit protein, carbs, fat and alcohol rows, each with a
 * label, a decimal EditText and a gray g unit. setEntry pushes the entry's values into the fields.
 * Every text change, whether typed or set by setEntry, is parsed and handed to the
 * EntryRowListener together with the current entry and its Macro. The listener therefore has to be
 * set before setEntry or any edit, and the view keeps no copy of the edited values.
 */
package com.cyvero.otrmacros.Views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class EntryRowView extends LinearLayout {

    /**
     * Tells the listener which field an edit came from. Each value maps to one of the four input
     * rows.
     */
    public enum Macro {
        Protein, Carbs, Fat, Alcohol
    }

    /**
     * Raw pixels, not scaled by density like the dp10 padding used elsewhere.
     */
    private final int EditTextRightPadding = 15;
    /**
     * Zero, so the unit label sits right against the number.
     */
    private final int UnitLeftPadding = 0;

    /**
     * Set only through setEntry and passed back with every listener callback, so a callback always
     * reports whichever entry is current at that moment.
     */
    private Entry entry;

    private TextView nameTextView;
    private EditText proteinEditView;
    private EditText carbsEditView;
    private EditText fatEditView;
    private EditText alcoholEditView;
    /**
     * Points at the alcohol row itself, which setAlcoholEnabled shows or hides.
     */
    private LinearLayout alcoholContainerView;

    private EntryRowListener listener;

    /**
     * The call order sets the vertical order: title bar, then the protein, carbs, fat and alcohol
     * rows. The 20 top and 30 bottom padding are raw pixels. initializeAlcoholRow must run here so
     * that alcoholContainerView exists before setAlcoholEnabled is called.
     */
    public EntryRowView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, 20, 0, 30);

        initializeTitleViews();
        initializeProteinRow();
        initializeCarbsRow();
        initializeFatRow();
        initializeAlcoholRow();
    }

    public Entry getEntry() {
        return entry;
    }

    /**
     * GONE removes the row from layout instead of leaving a blank gap. The field keeps its text
     * while hidden.
     */
    public void setAlcoholEnabled(boolean alcoholEnabled) {
        if (alcoholEnabled) {
            this.alcoholContainerView.setVisibility(View.VISIBLE);
        } else {
            this.alcoholContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each setText below fires that field's TextWatcher. Filling a row therefore also reports all
     * four values back to the listener, and an emptied field is reported as 0.
     */
    public void setEntry(Entry entry) {
        this.entry = entry;
        double servingSize = entry.getServingSize();
        // Exact comparison: only a serving size of exactly 1 shows the bare name, and any other
        // value appends a multiplier.
        if (servingSize == 1) {
            this.nameTextView.setText(entry.getName());
        } else {
            String foodName = entry.getName();
            DecimalFormat decimalFormat = new DecimalFormat();
            // At most one decimal, so 2.0 shows as x2 and 1.333 as x1.3.
            decimalFormat.setMaximumFractionDigits(1);
            String xServingSize = String.format(" x%s", decimalFormat.format(servingSize));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(foodName);
            stringBuilder.append(xServingSize);
            // Both spans cover only the appended multiplier and leave the name in the title style.
            stringBuilder.setSpan(new TextAppearanceSpan(this.getContext(), android.R.style.TextAppearance_Small), foodName.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.otr_brand)), foodName.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameTextView.setText(stringBuilder);
        }

        // Default-locale number format, the same locale rules the field watcher uses to parse.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();

        // Zero or negative values leave the field empty so the grams hint shows instead. The same
        // rule holds for each macro below.
        if (entry.getProtein() > 0) {
            String proteinString = numberFormat.format(entry.getProtein());
            proteinEditView.setText(proteinString);
        } else {
            proteinEditView.setText("");
        }

        if (entry.getCarbs() > 0) {
            String carbsString = numberFormat.format(entry.getCarbs());
            carbsEditView.setText(carbsString);
        } else {
            carbsEditView.setText("");
        }

        if (entry.getFat() > 0) {
            String fatString = numberFormat.format(entry.getFat());
            fatEditView.setText(fatString);
        } else {
            fatEditView.setText("");
        }

        if (entry.getAlcohol() > 0) {
            String alcoholString = numberFormat.format(entry.getAlcohol());
            alcoholEditView.setText(alcoholString);
        } else {
            alcoholEditView.setText("");
        }
    }

    public EntryRowListener getListener() {
        return listener;
    }

    public void setListener(EntryRowListener listener) {
        this.listener = listener;
    }

    /**
     * The one path from the field watchers to the listener. It calls listener directly, so
     * listener must already be set.
     */
    private void commitEditForMacroWithValue(Macro macro, double value) {
        listener.updateEntryForMacroWithValue(entry, macro, value);
    }

    /**
     * The name sits left of the options button, which is pinned to the right edge at 45 density
     * units tall, so the name's space ends where the button begins.
     */
    private void initializeTitleViews() {
        RelativeLayout titleViewLayout = new RelativeLayout(getContext());
        titleViewLayout.setBackgroundColor(Color.BLACK);
        titleViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Ten density-independent units converted to pixels, for example 20 at density 2.0.
        int dp10 = (int)(10 * this.getResources().getDisplayMetrics().density);

        nameTextView = new TextView(getContext());
        nameTextView.setId(R.id.mealRowTitleTextView);
        nameTextView.setBackgroundColor(Color.BLACK);
        nameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        nameTextView.setTextColor(Color.WHITE);
        nameTextView.setTextSize(18);
        nameTextView.setPadding(dp10, dp10, dp10, dp10);

        //  Add the options button
        final ImageButton optionsButton = new ImageButton(getContext());
        // Needs an id because the name's LEFT_OF rule refers to the button by it.
        optionsButton.setId(R.id.mealRowOptionsButton);
        optionsButton.setBackgroundColor(Color.BLACK);
        optionsButton.setImageResource(R.drawable.icon_more_white);
        optionsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        optionsButton.setPadding(15, 0, 15, 0);
        optionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands this row and its current entry to the listener, which decides what the
                // options do.
                listener.handleSelectedOptions(EntryRowView.this, entry);
            }
        });

        titleViewLayout.addView(nameTextView);
        titleViewLayout.addView(optionsButton);

        int height = (int) (45 * this.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams optionsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        optionsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        optionsButton.setLayoutParams(optionsLayoutParams);
        RelativeLayout.LayoutParams nameTextViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nameTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        nameTextViewLayoutParams.addRule(RelativeLayout.LEFT_OF, optionsButton.getId());
        nameTextView.setLayoutParams(nameTextViewLayoutParams);
        this.addView(titleViewLayout);
    }

    /**
     * parentView is the row that turns the accent color while this field has focus and white
     * otherwise.
     */
    private EditText createEntryEditTextForMacro(final Macro macro, final View parentView) {
        int dp10 = (int)(10 * this.getResources().getDisplayMetrics().density);

        EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.BLACK);
        editText.setTextSize(18);
        // Decimal number keyboard with no sign flag.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        editText.setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
        editText.setPadding(dp10, dp10, EditTextRightPadding, dp10);
        editText.setHint(getContext().getString(R.string.entry_placeholder_grams));
        editText.setHintTextColor(Color.LTGRAY);

        LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 splits the row width evenly with the label, which also has weight 1. The unit
        // keeps its natural size.
        editTextLayoutParams.weight = 1;
        editText.setLayoutParams(editTextLayoutParams);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    parentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                } else {
                    parentView.setBackgroundColor(Color.WHITE);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Locale-aware, so "1,5" reads as 1.5 where a comma is the decimal separator.
                    // Only the leading number is used. An emptied field commits 0.
                    NumberFormat editTextFormat = NumberFormat.getNumberInstance();
                    double value = editable.length() == 0 ? 0 : editTextFormat.parse(editable.toString()).doubleValue();
                    // When parsing fails, for example on a lone decimal point, this call is
                    // skipped and the listener keeps the last committed value.
                    commitEditForMacroWithValue(macro, value);
                } catch (ParseException ignored) {

                }
            }
        });
        return editText;
    }

    /**
     * The four row builders share one layout: label and field at weight 1 each, then a fixed g
     * unit at weight 0. Only the label text, the Macro and the field they fill differ.
     */
    private void initializeProteinRow() {
        int dp10 = (int)(10 * this.getResources().getDisplayMetrics().density);

        //  Create a single row to hold Protein
        LinearLayout proteinRow = new LinearLayout(getContext());
        proteinRow.setBackgroundColor(Color.WHITE);
        proteinRow.setOrientation(HORIZONTAL);
        proteinRow.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView proteinLabel = new TextView(getContext());
        proteinLabel.setBackgroundColor(Color.TRANSPARENT);
        proteinLabel.setTextColor(Color.BLACK);
        proteinLabel.setTextSize(18);
        proteinLabel.setText(getContext().getString(R.string.entry_protein));
        proteinLabel.setPadding(dp10, dp10, dp10, dp10);
        LinearLayout.LayoutParams proteinLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        proteinLabelLayoutParams.weight = 1;
        proteinLabel.setLayoutParams(proteinLabelLayoutParams);

        // The field reports its edits as Protein and highlights proteinRow on focus.
        proteinEditView = createEntryEditTextForMacro(Macro.Protein, proteinRow);

        TextView unitLabel = new TextView(getContext());
        unitLabel.setBackgroundColor(Color.TRANSPARENT);
        unitLabel.setTextColor(Color.GRAY);
        unitLabel.setTextSize(18);
        unitLabel.setText("g");
        unitLabel.setPadding(UnitLeftPadding, dp10, dp10, dp10);
        LinearLayout.LayoutParams unitLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        unitLabelLayoutParams.weight = 0;
        unitLabel.setLayoutParams(unitLabelLayoutParams);

        //  Add labels to protein row
        proteinRow.addView(proteinLabel);
        proteinRow.addView(proteinEditView);
        proteinRow.addView(unitLabel);

        //  Add protein row to parent
        this.addView(proteinRow);
    }

    private void initializeCarbsRow() {
        int dp10 = (int)(10 * this.getResources().getDisplayMetrics().density);

        //  Create a single row to hold Carbs
        LinearLayout carbsRow = new LinearLayout(getContext());
        carbsRow.setBackgroundColor(Color.WHITE);
        carbsRow.setOrientation(HORIZONTAL);
        carbsRow.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView carbsLabel = new TextView(getContext());
        carbsLabel.setBackgroundColor(Color.TRANSPARENT);
        carbsLabel.setTextColor(Color.BLACK);
        carbsLabel.setTextSize(18);
        carbsLabel.setText(getContext().getString(R.string.entry_carbs));
        carbsLabel.setPadding(dp10, dp10, dp10, dp10);
        LinearLayout.LayoutParams carbsLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        carbsLabelLayoutParams.weight = 1;
        carbsLabel.setLayoutParams(carbsLabelLayoutParams);

        // The field reports its edits as Carbs and highlights carbsRow on focus.
        carbsEditView = createEntryEditTextForMacro(Macro.Carbs, carbsRow);

        TextView unitLabel = new TextView(getContext());
        unitLabel.setBackgroundColor(Color.TRANSPARENT);
        unitLabel.setTextColor(Color.GRAY);
        unitLabel.setTextSize(18);
        unitLabel.setText("g");
        unitLabel.setPadding(UnitLeftPadding, dp10, dp10, dp10);
        LinearLayout.LayoutParams unitLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        unitLabelLayoutParams.weight = 0;
        unitLabel.setLayoutParams(unitLabelLayoutParams);

        //  Add labels to carbs row
        carbsRow.addView(carbsLabel);
        carbsRow.addView(carbsEditView);
        carbsRow.addView(unitLabel);

        //  Add carbs row to parent
        this.addView(carbsRow);
    }

    private void initializeFatRow() {
        int dp10 = (int)(10 * this.getResources().getDisplayMetrics().density);

        //  Create a single row to hold Fat
        LinearLayout fatRow = new LinearLayout(getContext());
        fatRow.setBackgroundColor(Color.WHITE);
        fatRow.setOrientation(HORIZONTAL);
        fatRow.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView fatLabel = new TextView(getContext());
        fatLabel.setBackgroundColor(Color.TRANSPARENT);
        fatLabel.setTextColor(Color.BLACK);
        fatLabel.setTextSize(18);
        fatLabel.setText(getContext().getString(R.string.entry_fat));
        fatLabel.setPadding(dp10, dp10, dp10, dp10);
        LinearLayout.LayoutParams fatLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fatLabelLayoutParams.weight = 1;
        fatLabel.setLayoutParams(fatLabelLayoutParams);

        // The field reports its edits as Fat and highlights fatRow on focus.
        fatEditView = createEntryEditTextForMacro(Macro.Fat, fatRow);

        TextView unitLabel = new TextView(getContext());
        unitLabel.setBackgroundColor(Color.TRANSPARENT);
        unitLabel.setTextColor(Color.GRAY);
        unitLabel.setTextSize(18);
        unitLabel.setText("g");
        unitLabel.setPadding(UnitLeftPadding, dp10, dp10, dp10);
        LinearLayout.LayoutParams unitLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        unitLabelLayoutParams.weight = 0;
        unitLabel.setLayoutParams(unitLabelLayoutParams);

        //  Add labels to fat row
        fatRow.addView(fatLabel);
        fatRow.addView(fatEditView);
        fatRow.addView(unitLabel);

        //  Add fat row to parent
        this.addView(fatRow);
    }

    /**
     * Also records the row in alcoholContainerView so setAlcoholEnabled can hide the whole line,
     * label and unit included.
     */
    private void initializeAlcoholRow() {
        int dp10 = (int)(10 * this.getResources().getDisplayMetrics().density);

        //  Create a single row to hold Alcohol
        LinearLayout alcoholRow = new LinearLayout(getContext());
        alcoholRow.setBackgroundColor(Color.WHITE);
        alcoholRow.setOrientation(HORIZONTAL);
        alcoholRow.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView alcoholLabel = new TextView(getContext());
        alcoholLabel.setBackgroundColor(Color.TRANSPARENT);
        alcoholLabel.setTextColor(Color.BLACK);
        alcoholLabel.setTextSize(18);
        alcoholLabel.setText(getContext().getString(R.string.entry_alcohol));
        alcoholLabel.setPadding(dp10, dp10, dp10, dp10);
        LinearLayout.LayoutParams alcoholLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        alcoholLabelLayoutParams.weight = 1;
        alcoholLabel.setLayoutParams(alcoholLabelLayoutParams);

        alcoholEditView = createEntryEditTextForMacro(Macro.Alcohol, alcoholRow);

        TextView unitLabel = new TextView(getContext());
        unitLabel.setBackgroundColor(Color.TRANSPARENT);
        unitLabel.setTextColor(Color.GRAY);
        unitLabel.setTextSize(18);
        unitLabel.setText("g");
        unitLabel.setPadding(UnitLeftPadding, dp10, dp10, dp10);
        LinearLayout.LayoutParams unitLabelLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        unitLabelLayoutParams.weight = 0;
        unitLabel.setLayoutParams(unitLabelLayoutParams);

        //  Add labels to alcohol row
        alcoholRow.addView(alcoholLabel);
        alcoholRow.addView(alcoholEditView);
        alcoholRow.addView(unitLabel);

        //  Add alcohol row to parent
        this.addView(alcoholRow);
        // Must be set for setAlcoholEnabled to work; it is assigned only here.
        this.alcoholContainerView = alcoholRow;
    }

    /**
     * Implemented by whoever owns the row. handleSelectedOptions is called on an options-button
     * tap. updateEntryForMacroWithValue is called on every field change with the parsed grams, 0
     * for an empty field.
     */
    public interface EntryRowListener {
        void handleSelectedOptions(EntryRowView entryRowView, Entry entry);
        void updateEntryForMacroWithValue(Entry entry, Macro macro, double value);
    }
}
