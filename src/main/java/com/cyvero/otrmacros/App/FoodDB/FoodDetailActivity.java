/*
 * Shows one food's macros, read from the launching Intent and scaled by a serving count that the
 * user steps with buttons or enters as an amount. The entry is then saved as an Entry. onStart
 * loads the per-serving values, updateLabels displays them multiplied by numberOfServings, and
 * addFood saves them. addFood puts the entry into the target meal, or into a new meal on the
 * target day, and then rebuilds the back stack starting from MainActivity.
 */
package com.cyvero.otrmacros.App.FoodDB;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fatsecret.platform.model.CompactFood;
import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.App.MealEntryActivity;
import com.cyvero.otrmacros.App.MealsListActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.Models.Entry;
import com.cyvero.otrmacros.Models.Food;
import com.cyvero.otrmacros.Models.Meal;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.DateUtils;
import com.cyvero.otrmacros.Utilities.StringUtils;
import com.cyvero.otrmacros.databinding.ActivityFoodDetailBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class FoodDetailActivity extends BaseFoodActivity<Food> implements FoodDatabaseAPI.FoodListener {

    String foodName;

    /**
     * Amount of servingUnit in one serving; the amount label shows numberOfServings times this,
     * and a typed amount is divided by it.
     */
    double servingSize;
    String servingUnit;

    /**
     * Grams per serving, multiplied by numberOfServings only for display; addFood saves them
     * unscaled.
     */
    double protein;
    double carbs;
    double fat;
    /**
     * Calories per serving, taken as given rather than derived from the macros; shown multiplied
     * by numberOfServings and saved unscaled.
     */
    double overrideCalories;

    /**
     * Multiplier for every per-serving value; the buttons keep it between 0.1 and 100, and
     * addByServingsButtonPressed sets it directly from a typed amount.
     */
    double numberOfServings;
    private FoodDatabaseAPI databaseAPI;
    private ActivityFoodDetailBinding bindingChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseAPI = new FoodDatabaseAPI(getApplicationContext());
        bindingChild = ActivityFoodDetailBinding.inflate(getLayoutInflater());
        setMainFoodContentView(bindingChild);
        bindingChild.addButton.setOnClickListener(view -> { addButtonPressed(view); });
        bindingChild.addServingsButton.setOnClickListener(view -> { addServingsButtonPressed(view); });
        bindingChild.addByButton.setOnClickListener(view -> { addByServingsButtonPressed(view); });
        bindingChild.subtractButton.setOnClickListener(view -> { subtractButtonPressed(view); });
        // Set only here and not in onStart, so returning to the screen keeps the chosen count;
        // onStart, which runs after this, fills the labels.
        numberOfServings = 1;
        bindingChild.proteinLabelTextView.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.protein), "g"));
        bindingChild.carbsLabelTextView.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.carbs), "g"));
        bindingChild.fatLabelTextView.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.fat), "g"));
        bindingChild.alcoholLabelTextView.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.alcohol), "g"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void handleSearchResults(List<CompactFood> results) {

    }

    @Override
    public void handleFood(com.fatsecret.platform.model.Food fatFood) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start; a missing numeric extra becomes 0.
        Intent intent = getIntent();
        foodName = intent.getStringExtra(getString(R.string.extra_key_food_name));
        servingSize = intent.getDoubleExtra(getString(R.string.extra_key_food_serving_amount), 0);
        servingUnit = intent.getStringExtra(getString(R.string.extra_key_food_serving_unit));
        protein = intent.getDoubleExtra(getString(R.string.extra_key_food_protein), 0);
        carbs = intent.getDoubleExtra(getString(R.string.extra_key_food_carbs), 0);
        fat = intent.getDoubleExtra(getString(R.string.extra_key_food_fat), 0);
        overrideCalories = intent.getDoubleExtra(getString(R.string.extra_key_override_calorie), 0);
        updateLabels();
    }

    public void addServingsButtonPressed(View view) {
        addFood();
    }

    /**
     * Steps by tenths below one serving and by whole servings from one up, and does nothing at 100
     * or more. Example: 0.5 becomes round(6)/10 = 0.6 and 0.9 becomes 1.0; 2.5 becomes round(3.5)
     * = 4, so a fractional count snaps to a whole number.
     */
    public void addButtonPressed(View view) {
        if (numberOfServings >= 100) {
            return;
        }
        else if (numberOfServings < 1) {
            numberOfServings = Math.round(numberOfServings * 10 + 1) / 10.0;
        }
        else {
            numberOfServings = Math.round(numberOfServings + 1);
        }
        updateLabels();
    }

    /**
     * Mirror of addButtonPressed with a floor of 0.1. Example: 1 becomes round(9)/10 = 0.9, and
     * 0.2 becomes 0.1, after which presses do nothing; 1.5 becomes round(0.5) = 1 and 2.3 becomes
     * round(1.3) = 1.
     */
    public void subtractButtonPressed(View view) {
        if (numberOfServings <= 0.1) {
            return;
        }
        else if (numberOfServings <= 1) {
            numberOfServings = Math.round(numberOfServings * 10 - 1) / 10.0;
        }
        else {
            numberOfServings = Math.round(numberOfServings - 1);
        }
        updateLabels();
    }

    /**
     * Rewrites every label from the per-serving fields times numberOfServings, with at most one
     * decimal place. Example: 1.5 servings of a 100 g serving with 20 g protein shows "150 g" and
     * "30g".
     */
    private void updateLabels() {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1);

        // The singular text is used only for exactly one serving; 0.9 or 1.5 use the plural
        // string.
        if (numberOfServings == 1) {
            String addServingString = String.format(getString(R.string.add_serving), decimalFormat.format(numberOfServings));
            bindingChild.addServingsButton.setText(addServingString);
        }
        else {
            String addServingString = String.format(getString(R.string.add_serving_plural), decimalFormat.format(numberOfServings));
            bindingChild.addServingsButton.setText(addServingString);
        }

        String servingsTextViewString = String.format("%s %s", decimalFormat.format(numberOfServings * servingSize), servingUnit.toLowerCase());
        bindingChild.servingsTextView.setText(servingsTextViewString);

        String addByButtonString = String.format("%s %s", getString(R.string.add_by), servingUnit.toLowerCase());
        bindingChild.addByButton.setText(addByButtonString);
        bindingChild.proteinTextView.setText(String.format("%sg", decimalFormat.format(protein * numberOfServings)));
        bindingChild.carbsTextView.setText(String.format("%sg", decimalFormat.format(carbs * numberOfServings)));
        bindingChild.fatTextView.setText(String.format("%sg", decimalFormat.format(fat * numberOfServings)));
        bindingChild.caloriesTextView.setText(String.format("%s", decimalFormat.format(overrideCalories * numberOfServings)));

        // INVISIBLE keeps the container's space in the layout; alcohol is not shown on this
        // screen, and addFood saves it as 0.
        bindingChild.alcoholContainerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Asks for an amount in servingUnit, prefilled with one serving's amount, converts it to
     * servings and adds at once without going back to the labels. Example: typing 150 with a 100 g
     * serving sets numberOfServings to 1.5 before addFood runs.
     */
    public void addByServingsButtonPressed(View view) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        final EditText editText = dialogView.findViewById(R.id.editText);
        editText.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(1);
        editText.setText(format.format(servingSize));
        editText.selectAll();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        CharSequence title = bindingChild.addByButton.getText();
        dialogBuilder.setTitle(title);
        dialogBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DecimalFormat format = new DecimalFormat();
                try {
                    // Parsed with a default-locale DecimalFormat, like the formatter that
                    // prefilled the field, so the same grouping and decimal marks are read back.
                    double inputValue = format.parse(editText.getText().toString()).doubleValue();
                    numberOfServings = inputValue / servingSize;
                    addFood();
                }
                catch (ParseException ex) {
                    // cant parse the user input
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Saves numberOfServings as the entry's serving size next to the per-serving macros, then
     * chooses a target. With a target day string, a matching Day is required, and the entry goes
     * into the target meal when mealId is nonzero or otherwise into a new meal named after the
     * food. Without a day string, a nonzero mealId adds it to that meal. Otherwise nothing is
     * saved.
     */
    private void addFood() {
        Entry entry = new Entry();
        entry.setName(foodName);
        entry.setServingSize(numberOfServings);
        entry.setProtein(protein);
        entry.setCarbs(carbs);
        entry.setFat(fat);
        entry.setAlcohol(0);
        entry.setOverrideCalorieTotal(overrideCalories);
        String dateString = getTargetDayString();
        long mealId = getTargetMealId();
        // When the day string is present but no Day matches it, nothing is saved and this screen
        // stays open.
        if (dateString != null) {
            Day day = Day.getDayForDate(DateUtils.dateFromBasicStringRepresentation(dateString));
            if (day != null) {
                if (mealId != 0) {
                    Meal meal = Meal.findById(Meal.class, mealId);
                    // A meal deleted meanwhile gets nothing, so nothing is reported as added.
                    if (meal == null)
                        return;
                    meal.addEntry(entry);
                }
                else {
                    Meal meal = new Meal();
                    meal.setName(foodName);
                    meal.addEntry(entry);
                    day.addMeal(meal);
                }
                Intent mainIntent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the current task, so MainActivity with
                // the intents after it becomes the whole back stack.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent mealsListIntent = new Intent(this, MealsListActivity.class);
                mealsListIntent.putExtra(getString(R.string.extra_key_date), day.getDateString());
                // Started together, not through startActivity, so this screen's target day and meal
                // are not passed on: the meals list opens as it does from the main screen.
                startActivities(new Intent[] { mainIntent, mealsListIntent });
                Toast.makeText(getApplicationContext(), getString(R.string.added), Toast.LENGTH_LONG).show();
            }
        }
        else if (mealId != 0){
            Meal meal = Meal.findById(Meal.class, mealId);
            if (meal != null) {
                meal.addEntry(entry);
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent mealsListIntent = new Intent(this, MealsListActivity.class);
                mealsListIntent.putExtra(getString(R.string.extra_key_date), meal.getDateString());
                Intent mealEntryIntent = new Intent(this, MealEntryActivity.class);
                mealEntryIntent.putExtra(getString(R.string.extra_key_meal_id), mealId);
                startActivities(new Intent[] { mainIntent, mealsListIntent, mealEntryIntent });
            }
        }
    }
}
