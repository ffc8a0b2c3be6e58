/*
 * Collects a body-fat percentage while showing a photo collage chosen by the saved profile's
 * gender. It then writes the value into the default UserProfile, recalculates and saves UserMacros
 * from that profile, and opens ViewMacrosActivity. The continue handler checks the text first and
 * then parses the same field content again to store it.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.ActivityBodyfatPickerBinding;

import java.text.DecimalFormat;
import java.text.ParseException;

public class BodyfatPickerActivity extends AppCompatActivity {

    private ActivityBodyfatPickerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBodyfatPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.continueButton.setOnClickListener(this::continueButtonPressed);

        final BitmapDrawable drawable = (BitmapDrawable) binding.bodyfatImageView.getDrawable();
        final Bitmap bitmap = drawable.getBitmap();
        bitmap.recycle();

        final UserProfile profile = UserProfile.defaultProfile(getApplicationContext());
        // Only Female selects the women's collage, and every other gender value falls through to
        // the men's collage.
        if (profile.getGender() == UserProfile.Gender.Female) {
            binding.bodyfatImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bf_collage_women));
        } else {
            binding.bodyfatImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bf_collage_men));
        }
    }

    /**
     * DecimalFormat parses a leading number in the default locale and ignores trailing text, so
     * "25.5" gives 25.5 and passes. "0", "100" or an empty field fail, because the range is
     * exclusive at both ends.
     */
    private boolean isValidInput() {
        boolean isValid;
        try {
            final double bf = new DecimalFormat().parse(binding.bodyfatEditText.getText().toString()).doubleValue();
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
            // The profile is saved before the macros are recalculated from it, so the stored
            // profile and the new macros agree.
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
        // This activity is not finished, so Back from the macros screen returns here.
        startActivity(new Intent(this, ViewMacrosActivity.class));
    }
}
