/*
 * Keeps the user's profile as one JSON string under a single key in private shared preferences.
 * save serializes the fields through asJSONString; defaultProfile reads the string back through
 * fromJSONString and falls back to a blank profile. Each enum carries an int code used in the
 * JSON, and the string lookups map localized option labels back to enum values by position.
 */
package com.cyvero.otrmacros.Models;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyvero.otrmacros.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
    /**
     * Single preferences key, so only one profile is stored at a time.
     */
    private static final String DefaultProfileKey = "defaultProfile";

    public enum Goal {
        FatLoss(0),
        MuscleGain(1),
        Recomposition(2);

        private int value;

        Goal(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 2, such as 7, give FatLoss.
         */
        public static Goal fromInt(int value) {
            switch (value) {
                case 0:
                    return FatLoss;
                case 1:
                    return MuscleGain;
                case 2:
                    return Recomposition;
                default:
                    return FatLoss;
            }
        }
    }

    /**
     * Index i in the label array maps to Goal.values()[i], so the labels must stay in enum
     * declaration order. Text matching no label gives FatLoss, and str must be non-null because
     * contentEquals throws on null.
     */
    public static Goal getGoalFromString(String str, Context c) {
        String[] goals = new String[]{
                c.getString(R.string.option_goal_fat_loss),
                c.getString(R.string.option_goal_muscle_gain),
                c.getString(R.string.option_goal_recomp),
        };

        for (int i = 0; i < goals.length; i++) {
            if (goals[i].contentEquals(str)) {
                return Goal.values()[i];
            }
        }

        return UserProfile.Goal.FatLoss;
    }

    public enum ActivityLevel {
        Sedentary(0),
        SemiActive(1),
        Active(2);

        private int value;

        ActivityLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ActivityLevel fromInt(int value) {
            switch (value) {
                case 0:
                    return Sedentary;
                case 1:
                    return SemiActive;
                case 2:
                    return Active;
                default:
                    return Sedentary;
            }
        }
    }

    /**
     * Same positional matching as getGoalFromString; unmatched text gives Sedentary.
     */
    public static ActivityLevel getActivityLevelFromString(String str, Context c) {
        String[] activityLevels = new String[]{
                c.getString(R.string.option_activity_level_sedentary),
                c.getString(R.string.option_activity_level_semi_active),
                c.getString(R.string.option_activity_level_active),
        };

        for (int i = 0; i < activityLevels.length; i++) {
            if (activityLevels[i].contentEquals(str)) {
                return ActivityLevel.values()[i];
            }
        }

        return ActivityLevel.Sedentary;
    }

    public enum Gender {
        Female(0),
        Male(1),
        Other(2);

        private int value;

        Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 2 give Female.
         */
        public static Gender fromInt(int value) {
            switch (value) {
                case 0:
                    return Female;
                case 1:
                    return Male;
                case 2:
                    return Other;
                default:
                    return Female;
            }
        }
    }

    private String name;
    private String email;
    private int age;
    private Gender gender;
    /**
     * Whole number; recalculate in UserMacros uses it directly as total mass.
     */
    private int weight;
    private String heightString;
    private Goal goal;
    private ActivityLevel activityLevel;
    /**
     * Percent on a 0 to 100 scale; recalculate divides it by 100.
     */
    private double bodyfatPercentage;

    private static SharedPreferences getPreferences(Context c) {
        return c.getSharedPreferences(
                "com.cyvero.otr-macros.profile", Context.MODE_PRIVATE);
    }

    /**
     * Nothing is written if serialization fails; otherwise apply stores the string without waiting
     * for the disk write.
     */
    public void save(Context c) {
        String dataJSONString = this.asJSONString();
        if (dataJSONString == null) {
            Log.e("OTR", "Fatal error: Could not save user profile as JSON");
            return;
        }

        SharedPreferences prefs = UserProfile.getPreferences(c);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DefaultProfileKey, dataJSONString);
        editor.apply();
    }

    /**
     * A missing key or unreadable JSON gives a new profile with null enums, null strings and zero
     * numbers. That fallback profile is not saved.
     */
    public static UserProfile defaultProfile(Context c) {
        SharedPreferences prefs = UserProfile.getPreferences(c);

        String dataJSONString = prefs.getString(DefaultProfileKey, null);
        UserProfile newProfile = UserProfile.fromJSONString(dataJSONString);

        if (newProfile == null) {
            newProfile = new UserProfile();
        }

        return newProfile;
    }

    /**
     * Null enums are skipped so that no key is written for them. A non-finite body fat value makes
     * put throw, and this returns null.
     */
    private String asJSONString() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", this.name);
            obj.put("email", this.email);
            obj.put("age", this.age);
            if (this.gender != null) obj.put("gender", this.gender.getValue());
            obj.put("weight", this.weight);
            obj.put("heightString", this.heightString);
            if (this.goal != null) obj.put("goal", this.goal.getValue());
            if (this.activityLevel != null) {
                obj.put("activityLevel", this.activityLevel.getValue());
            }
            obj.put("bodyfatPercentage", this.bodyfatPercentage);
            return obj.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static UserProfile fromJSONString(String str) {
        // Null means nothing was stored, and the caller then builds a blank profile.
        if (str == null) return null;

        try {
            UserProfile newUserProfile = new UserProfile();

            // Malformed text throws JSONException here, and the method returns null.
            JSONObject obj = new JSONObject(str);
            // A missing name or email, including one that was null when saved, loads as ""
            // rather than null. A missing height loads as null, so no height is shown.
            newUserProfile.setName(obj.optString("name"));
            newUserProfile.setEmail(obj.optString("email"));
            // Missing age or weight loads as 0.
            newUserProfile.setAge(obj.optInt("age"));
            // Codes are used as array positions rather than through fromInt, so each enum's code
            // must match its declaration position. A missing gender, goal or activity level loads
            // as code 0: Female, FatLoss or Sedentary.
            newUserProfile.setGender(Gender.values()[obj.optInt("gender")]);
            newUserProfile.setWeight(obj.optInt("weight"));
            newUserProfile.setHeightString(obj.optString("heightString", null));
            newUserProfile.setGoal(Goal.values()[obj.optInt("goal")]);
            newUserProfile.setActivityLevel(
                    ActivityLevel.values()[obj.optInt("activityLevel")]);
            // A missing body fat value loads as NaN rather than 0.
            newUserProfile.setBodyfatPercentage(obj.optDouble("bodyfatPercentage"));

            return newUserProfile;
        } catch (JSONException e) {
            return null;
        }
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getHeightString() {
        return heightString;
    }

    public void setHeightString(String heightString) {
        this.heightString = heightString;
    }

    public Goal getGoal() {
        return goal;
    }

    public void setGoal(Goal goal) {
        this.goal = goal;
    }

    public ActivityLevel getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(ActivityLevel activityLevel) {
        this.activityLevel = activityLevel;
    }

    public double getBodyfatPercentage() {
        return bodyfatPercentage;
    }

    public void setBodyfatPercentage(double bodyfatPercentage) {
        this.bodyfatPercentage = bodyfatPercentage;
    }
}
