/*
 * First body-fat step of onboarding: the user types a percentage, which is stored in the default
 * UserProfile. The saved UserMacros are then recalculated from it and ViewMacrosActivity opens. A
 * styled two-line button leads to BodyfatPickerActivity for users who do not know their value. A
 * previously saved positive percentage is prefilled when the screen opens.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.SingleDecimalTextWatcher;
import com.cyvero.otrmacros.databinding.ActivityManualBodyfatEntryBinding;

import java.text.DecimalFormat;
import java.text.ParseException;

public class ManualBodyfatEntryActivity extends AppCompatActivity {

    private ActivityManualBodyfatEntryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManualBodyfatEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.continueButton.setOnClickListener(this::continueButtonPressed);
        binding.notSureButton.setOnClickListener(this::pickerButtonPressed);
        this.configureNotSureButton();
        this.setTitle(getString(R.string.your_bodyfat));
        // The watcher is given the field and the bounds 0.0 and 100.0, and continue still checks
        // the range itself before saving.
        binding.bodyfatEditText.addTextChangedListener(new SingleDecimalTextWatcher(binding.bodyfatEditText, 0.0, 100.0));
        double previousBF = UserProfile.defaultProfile(getApplicationContext()).getBodyfatPercentage();
        // A stored value of 0 or less counts as unset and leaves the field empty. 18.37 is shown
        // as "18.4", because at most one fraction digit is kept.
        if (previousBF > 0.0) {
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(1);
            binding.bodyfatEditText.setText(format.format(previousBF));
        }
    }

    private void configureNotSureButton() {
        binding.notSureButton.setAllCaps(false);
        final SpannableStringBuilder str = new SpannableStringBuilder();
        final String notSure = getString(R.string.bf_not_sure);
        final String commonAnswer = getString(R.string.bf_common_answer);
        str.append(notSure);
        str.append("\n");
        str.append(commonAnswer);
        // The first span covers only the not-sure text at medium size, the second runs from the
        // newline to the end at small size, and the black colour span covers everything. With a
        // 9-character first line, the ranges are 0 to 9 and 9 to the end.
        str.setSpan(new TextAppearanceSpan(getApplicationContext(), android.R.style.TextAppearance_Medium), 0, notSure.length(), 0);
        str.setSpan(new TextAppearanceSpan(getApplicationContext(), android.R.style.TextAppearance_Small), notSure.length(), str.toString().length(), 0);
        str.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str.toString().length(), 0);
        binding.notSureButton.setText(str);
    }

    private boolean isValidInput() {
        boolean isValid;
        try {
            final double bf = new DecimalFormat().parse(binding.bodyfatEditText.getText().toString()).doubleValue();
            // Both bounds are exclusive, so 0 and 100 are rejected. DecimalFormat ignores trailing
            // text, so "20%" is read as 20.
            isValid = bf > 0.0 && bf < 100.0;
        } catch (ParseException e) {
            isValid = false;
        }
        return isValid;
    }

    private boolean updateMacros() {
        final UserProfile profile = UserProfile.defaultProfile(getApplicationContext());
        try {
            final double bf = new DecimalFormat().parse(binding.bodyfatEditText.getText().toString()).doubleValue();
            // Saving the profile before recalculation keeps the stored profile in step with the
            // macros computed from it.
            profile.setBodyfatPercentage(bf);
            profile.save(getApplicationContext());
        } catch (ParseException e) {
            return false;
        }
        final UserMacros macros = UserMacros.getUserMacros();
        macros.recalculate(profile);
        macros.save();
        return true;
    }

    public void continueButtonPressed(View view) {
        if (!isValidInput()) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_enter_your_bodyfat), Toast.LENGTH_LONG).show();
            return;
        }
        if (!updateMacros()) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_invalid_input), Toast.LENGTH_LONG).show();
            return;
        }
        // when bodyfat is set, we can go straight to macros now
        startActivity(new Intent(this, ViewMacrosActivity.class));
    }

    public void pickerButtonPressed(View view) {
        startActivity(new Intent(this, BodyfatPickerActivity.class));
    }

}
