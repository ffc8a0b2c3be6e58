/*
 * Shows the training-day and rest-day protein, carb, fat and calorie targets from UserMacros,
 * rounded to whole numbers. It also shows a two-line continue button that opens the macros
 * disclaimer screen. onCreate inflates the view binding and wires the button, then builds the
 * button text, the unit labels and the values in that order. Every later method reads the binding
 * field that onCreate sets.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.Models.MacrosTargets;
import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.StringUtils;
import com.cyvero.otrmacros.databinding.ActivityViewMacrosBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ViewMacrosActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every other method reads it, so none of them may run before that.
     */
    ActivityViewMacrosBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewMacrosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.continueButton.setOnClickListener(this::continueButtonPressed);

        setTitle(getString(R.string.your_new_macros));

        configureContinueButton();
        configureMacrosLabels();
        updateLabels();
    }

    public void continueButtonPressed(View view) {
        Intent intent = new Intent(this, MacrosDisclaimerActivity.class);
        startActivity(intent);
    }

    private void configureContinueButton() {
        // All-caps is turned off so the button shows the built text in its own case.
        binding.continueButton.setAllCaps(false);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String continueText = getString(R.string.continue_text);
        String importantNoteText = getString(R.string.onboarding_important_note);

        spannableStringBuilder.append(continueText);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(importantNoteText);
        // Ranges are character offsets. With a continue text of 8 characters, characters 0 to 8
        // get the medium style, and 8 to the end (the newline and the note) get the small style.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(getApplicationContext(), android.R.style.TextAppearance_Medium), 0, continueText.length(), 0);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(getApplicationContext(), android.R.style.TextAppearance_Small), continueText.length(), spannableStringBuilder.toString().length(), 0);
        // Black colour covers the whole text, over both size spans.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableStringBuilder.toString().length(), 0);
        binding.continueButton.setText(spannableStringBuilder);
    }

    private void updateLabels() {
        UserMacros userMacros = UserMacros.getUserMacros();
        // With no fraction digits, the default locale's grouping and half-even rounding apply. So
        // 2150.4 shows as "2,150" in an English locale and 152.5 shows as "152".
        NumberFormat numberFormat = new DecimalFormat();
        numberFormat.setMaximumFractionDigits(0);

        MacrosTargets training = userMacros.getTraining();
        // Gram values get a "g" suffix; the calorie values have no unit.
        binding.trainingProtein.setText(String.format("%sg", numberFormat.format(training.protein)));
        binding.trainingCarbs.setText(String.format("%sg", numberFormat.format(training.carbs)));
        binding.trainingFat.setText(String.format("%sg", numberFormat.format(training.fat)));
        binding.trainingCalories.setText(String.format("%s", numberFormat.format(training.getTotalCalories())));

        MacrosTargets rest = userMacros.getRest();
        binding.restProtein.setText(String.format("%sg", numberFormat.format(rest.protein)));
        binding.restCarbs.setText(String.format("%sg", numberFormat.format(rest.carbs)));
        binding.restFat.setText(String.format("%sg", numberFormat.format(rest.fat)));
        binding.restCalories.setText(String.format("%s", numberFormat.format(rest.getTotalCalories())));
    }

    private void configureMacrosLabels() {
        // StringUtils builds each label from the localized macro name and a "g" unit; the training
        // and rest columns get identical texts.
        binding.proteinTrainingLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.protein), "g"));
        binding.carbsTrainingLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.carbs), "g"));
        binding.fatTrainingLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.fat), "g"));
        binding.proteinRestLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.protein), "g"));
        binding.carbsRestLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.carbs), "g"));
        binding.fatRestLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.fat), "g"));
    }
}
