/*
 * Collects age, gender, weight, activity level, goal and height as the onboarding stats step,
 * prefilled from the stored default profile. configureInputs builds the six fields, fills them
 * from the profile and registers them with the base activity. The Next button checks every
 * registered field, writes all values back to that same profile, saves it and opens the body-fat
 * entry screen. The choice fields map to the profile's enums by option index, so the order of each
 * option list must match the enum's int values.
 */
package com.cyvero.otrmacros.App.Onboarding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cyvero.otrmacros.Models.InputField;
import com.cyvero.otrmacros.Models.MultipleChoiceInputField;
import com.cyvero.otrmacros.Models.UserProfile;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.databinding.ActivityUserInformationEntryBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

public class UserProfileInfoEntryActivity extends InputFieldListEntryBaseActivity {

    private InputField ageField;
    private InputField heightField;
    private InputField weightField;
    /**
     * Each of the three choice fields holds a zero-based option index. That index is read and
     * written through the matching UserProfile enum's getValue and fromInt.
     */
    private MultipleChoiceInputField genderField;
    private MultipleChoiceInputField activityLevelField;
    private MultipleChoiceInputField goalField;

    @Override
    protected void onStart() {
        super.onStart();
        // The title is set in onStart, so it is re-applied each time the screen becomes visible.
        setTitle(getString(R.string.enter_your_stats));
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // The base class keeps this binding, and onResume casts it back to this type, so the two
        // must match.
        return ActivityUserInformationEntryBinding.inflate(inflater);
    }

    @Override
    public void configureInputs() {
        Context context = getApplicationContext();
        // Age and weight take decimal input but are stored as whole numbers; commitValues
        // truncates the parsed value.
        ageField = new InputField(context, InputField.InputFieldType.DecimalNumber, R.string.form_enter_age_label, R.string.form_enter_age_hint);
        weightField = new InputField(context, InputField.InputFieldType.DecimalNumber, R.string.form_enter_weight_label, R.string.form_enter_weight_hint);
        List<Integer> genderOptions = Arrays.asList(R.string.option_gender_female, R.string.option_gender_male, R.string.option_gender_other);
        genderField = new MultipleChoiceInputField(context, R.string.form_enter_gender_label, R.string.form_enter_gender_hint, genderOptions);
        List<Integer> activityLevelOptions = Arrays.asList(R.string.option_activity_level_sedentary, R.string.option_activity_level_semi_active, R.string.option_activity_level_active);
        activityLevelField = new MultipleChoiceInputField(context, R.string.form_enter_activity_level_label, R.string.form_enter_activity_level_hint, activityLevelOptions);
        List<Integer> goalOptions = Arrays.asList(R.string.option_goal_fat_loss, R.string.option_goal_muscle_gain, R.string.option_goal_recomp);
        goalField = new MultipleChoiceInputField(context, R.string.form_enter_goal_label, R.string.form_enter_goal_hint, goalOptions);
        heightField = new InputField(context, InputField.InputFieldType.Height, R.string.form_enter_height_label, R.string.form_enter_height_hint);
        // Runs after all six fields exist, since it writes to every one of them, and before they
        // are registered.
        applyCurrentValues();
        addInput(ageField);
        addInput(genderField);
        addInput(weightField);
        addInput(activityLevelField);
        addInput(goalField);
        addInput(heightField);
    }

    @Override
    protected void onResume() {
        // The listener is attached after the base resume, using the binding returned by
        // createBinding.
        super.onResume();
        ((ActivityUserInformationEntryBinding)binding).nextButton.setOnClickListener(this::nextButtonPressed);
    }

    void nextButtonPressed(View v) {
        // check all inputs to ensure validity
        for (InputField inputField : getInputs()) {
            // Checking stops at the first invalid field; nothing is saved and the screen stays
            // open.
            if (!inputField.isValid()) {
                Toast.makeText(getApplicationContext(), getString(R.string.form_invalid), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Reached only when every field passed isValid.
        commitValues();
        continueToNextStep();
    }

    private void applyCurrentValues() {
        UserProfile userProfile = UserProfile.defaultProfile(getApplicationContext());

        // %d needs an integral age; a stored 0 shows as "0" rather than an empty field.
        String ageString = String.format("%d", userProfile.getAge());
        ageField.setValue(ageString);

        UserProfile.Gender gender = userProfile.getGender();
        // A null enum leaves the choice unselected. Otherwise its int value is used as the option
        // index, e.g. value 1 selects the second gender option.
        if (gender != null)
            genderField.setSelectedOptionIndex(gender.getValue());

        String weightString = String.format("%d", userProfile.getWeight());
        weightField.setValue(weightString);

        UserProfile.ActivityLevel activityLevel = userProfile.getActivityLevel();
        if (activityLevel != null)
            activityLevelField.setSelectedOptionIndex(activityLevel.getValue());

        UserProfile.Goal goal = userProfile.getGoal();
        if (goal != null)
            goalField.setSelectedOptionIndex(goal.getValue());

        heightField.setValue(userProfile.getHeightString());
    }

    private void commitValues() {
        UserProfile userProfile = UserProfile.defaultProfile(getApplicationContext());

        // Uses the default locale and parses the leading number, so "72.9" gives 72.9 and then 72
        // through intValue, truncating rather than rounding; "72kg" also gives 72.
        DecimalFormat decimalFormat = new DecimalFormat();
        String ageString = ageField.getValue();
        int age = 0;
        try {
            age = decimalFormat.parse(ageString).intValue();
        } catch (ParseException e) {
// use default age of zero
        }
        userProfile.setAge(age);

        String weightString = weightField.getValue();
        int weight = 0;
        try {
            weight = decimalFormat.parse(weightString).intValue();
        } catch (ParseException e) {
// use default weight of zero
        }
        userProfile.setWeight(weight);

        // fromInt turns the option index back into the enum, the reverse of applyCurrentValues.
        UserProfile.Gender gender = UserProfile.Gender.fromInt(genderField.getSelectedOptionIndex());
        userProfile.setGender(gender);

        UserProfile.ActivityLevel activityLevel = UserProfile.ActivityLevel.fromInt(activityLevelField.getSelectedOptionIndex());
        userProfile.setActivityLevel(activityLevel);

        UserProfile.Goal goal = UserProfile.Goal.fromInt(goalField.getSelectedOptionIndex());
        userProfile.setGoal(goal);

        String heightString = heightField.getValue();
        // Height is stored as the field's raw text, which applyCurrentValues reads back through
        // getHeightString.
        userProfile.setHeightString(heightString);

        // All six values go out in one save of the same profile object.
        userProfile.save(getApplicationContext());
    }

    private void continueToNextStep() {
        Intent intent = new Intent(this, ManualBodyfatEntryActivity.class);
        startActivity(intent);
    }
}
