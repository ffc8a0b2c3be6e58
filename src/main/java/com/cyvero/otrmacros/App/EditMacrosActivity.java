package com.cyvero.otrmacros.App;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.App.Onboarding.UserProfileInfoEntryActivity;
import com.cyvero.otrmacros.Models.MacrosTargets;
import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.StringUtils;
import com.cyvero.otrmacros.databinding.ActivityEditMacrosBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Training and rest macros typed by hand. Continue saves all six values, or none when one of them
 * does not parse.
 */
public class EditMacrosActivity extends AppCompatActivity {

    private ActivityEditMacrosBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditMacrosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.continueButton.setOnClickListener(this::continueButtonPressed);
        binding.cancel.setOnClickListener(view -> finish());
        binding.changeTypeButton.setOnClickListener(this::changeTypeButtonPressed);

        setTitle(getString(R.string.edit_macros));

        configureMacrosLabels();
        updateFields();
    }

    public void changeTypeButtonPressed(View view) {
        startActivity(new Intent(this, UserProfileInfoEntryActivity.class));
    }

    public void continueButtonPressed(View view) {
        UserMacros userMacros = UserMacros.getUserMacros();
        MacrosTargets training = userMacros.getTraining();
        MacrosTargets rest = userMacros.getRest();
        try {
            training.protein = parse(binding.trainingProtein);
            training.carbs = parse(binding.trainingCarbs);
            training.fat = parse(binding.trainingFat);
            rest.protein = parse(binding.restProtein);
            rest.carbs = parse(binding.restCarbs);
            rest.fat = parse(binding.restFat);
        } catch (ParseException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_invalid_input), Toast.LENGTH_LONG).show();
            return;
        }
        training.save();
        rest.save();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private double parse(EditText editText) throws ParseException {
        return new DecimalFormat().parse(editText.getText().toString()).doubleValue();
    }

    /**
     * Fills the six fields with the current targets; a target of 0 is not set and stays empty.
     */
    private void updateFields() {
        UserMacros userMacros = UserMacros.getUserMacros();
        NumberFormat numberFormat = new DecimalFormat();
        numberFormat.setMaximumFractionDigits(1);

        MacrosTargets training = userMacros.getTraining();
        MacrosTargets rest = userMacros.getRest();
        EditText[] fields = { binding.trainingProtein, binding.trainingCarbs, binding.trainingFat,
                binding.restProtein, binding.restCarbs, binding.restFat };
        double[] values = { training.protein, training.carbs, training.fat, rest.protein, rest.carbs, rest.fat };
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i] != 0 ? numberFormat.format(values[i]) : "");
        }
    }

    private void configureMacrosLabels() {
        binding.proteinTrainingLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.protein), "g"));
        binding.carbsTrainingLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.carbs), "g"));
        binding.fatTrainingLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.fat), "g"));
        binding.proteinRestLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.protein), "g"));
        binding.carbsRestLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.carbs), "g"));
        binding.fatRestLabel.setText(StringUtils.getGramsTextForString(getApplicationContext(), getString(R.string.fat), "g"));
    }
}
