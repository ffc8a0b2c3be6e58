/*
 * Start screen of the app. When both the training and rest macros already pass their validity
 * checks, it forwards straight to MainActivity. Otherwise it stays and offers the calculator, a
 * motivation screen and a long-press menu. The menu either runs the calculator once the legal
 * disclaimer is accepted or opens manual macro editing. startCalculator is static so other
 * activities can enter the calculator flow, which asks for contact info first when the profile
 * lacks a name or email.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvero.otrmacros.App.DisclaimerFragment;
import com.cyvero.otrmacros.App.EditMacrosActivity;
import com.cyvero.otrmacros.App.MainActivity;
import com.cyvero.otrmacros.App.MotiviationActivity;
import com.cyvero.otrmacros.Models.Database;
import com.cyvero.otrmacros.Models.UserMacros;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.ActivitySplashBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity implements DisclaimerFragment.Listener {

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.calculateButton.setOnClickListener(this::calculateButtonPressed);
        binding.getMotivatedButton.setOnClickListener(this::getMotivationButtonPressed);
        this.setTitle(getString(R.string.on_the_regimen));

        UserMacros macros = UserMacros.getUserMacros();
        if (macros.getTraining().isValid() && macros.getRest().isValid()) {
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task drops the splash from the back stack, and the zero transitions
            // make the switch look immediate. onCreate still continues below after this call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
        } else {
            // The whole content view is registered only when macros are missing, so a long press
            // anywhere shows the reset menu.
            registerForContextMenu(findViewById(android.R.id.content));
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            String currentYear = sdf.format(new Date());
            String copyright = getString(R.string.copyright);
            copyright = copyright.replace("{YEAR}", currentYear);
            binding.copyrightTextView.setText(copyright);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start of this screen, including after returning from later steps.
        Database.initializeFoodDatabaseIfNecessary(getApplicationContext());
    }

    public void calculateButtonPressed(View view) {
        startActivity(new Intent(this, UserProfileInfoEntryActivity.class));
    }

    public void getMotivationButtonPressed(View view) {
        startActivity(new Intent(this, MotiviationActivity.class));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The calculator item passes true, which shows the legal disclaimer first; the manual item
        // goes straight to EditMacrosActivity.
        int itemId = item.getItemId();
        if (itemId == R.id.calculator) {
            resetMacros(true);
            return true;
        } else if (itemId == R.id.manual) {
            resetMacros(false);
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.set_your_macros);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.reset_menu, menu);
    }

    public void resetMacros(boolean showDisclaimer) {
        if (showDisclaimer) {
            // This activity is passed as the listener, so accepting the disclaimer arrives in
            // didAcceptDisclaimer and from there in startCalculator.
            DisclaimerFragment.showInActivityIfNecessary(this, this, DisclaimerFragment.LegalDisclaimer);
        } else {
            Intent intent = new Intent(this, EditMacrosActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void didAcceptDisclaimer() {
        startCalculator(this);
    }

    /**
     * Opens the calculator's first step, also for the main screen's reset menu.
     */
    public static void startCalculator(Activity activity) {
        UserProfile profile = UserProfile.defaultProfile(activity.getApplicationContext());
        String name = profile.getName();
        String email = profile.getEmail();
        // A null or empty name or email sends the user to contact entry first. When both are
        // present, the contact step is skipped.
        if (name == null || name.length() <= 0 || email == null || email.length() <= 0) {
            activity.startActivity(new Intent(activity, UserContactInfoEntryActivity.class));
        } else {
            activity.startActivity(new Intent(activity, UserProfileInfoEntryActivity.class));
        }
    }
}
