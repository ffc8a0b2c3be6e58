/*
 * Stores the user's macro plan as a database record that owns two MacrosTargets rows, one for rest
 * days and one for training days. getUserMacros returns the single plan row and creates it if
 * needed; getRest and getTraining find or create the matching target row. recalculate derives both
 * target sets from a UserProfile and saves them.
 */
package com.cyvero.otrmacros.Models;

import com.orm.SugarRecord;

public class UserMacros extends SugarRecord {
    /**
     * Returns the first stored row. If there is none, a new row is saved first so that it has an
     * id for target rows to reference.
     */
    public static UserMacros getUserMacros() {
        UserMacros userMacros = first(UserMacros.class);
        if (userMacros != null) return userMacros;

        userMacros = new UserMacros();
        userMacros.save();
        return userMacros;
    }

    /**
     * Searches this plan's rows through the user_macros column and returns the first with the
     * training flag off. If none exists, it creates and saves one, so repeated calls return the
     * same row.
     */
    public MacrosTargets getRest() {
        String[] args = { String.format("%d", this.getId()) };

        for (MacrosTargets t : MacrosTargets.find(MacrosTargets.class, "user_macros = ?", args)) {
            if (!t.getIsTraining()) return t;
        }

        MacrosTargets t = new MacrosTargets();
        t.setUserMacros(this);
        t.setIsTraining(false);
        t.save();
        return t;
    }

    /**
     * Same find-or-create as getRest, but selects the row with the training flag on.
     */
    public MacrosTargets getTraining() {
        String[] args = { String.format("%d", this.getId()) };

        for (MacrosTargets t : MacrosTargets.find(MacrosTargets.class, "user_macros = ?", args)) {
            if (t.getIsTraining()) return t;
        }

        MacrosTargets t = new MacrosTargets();
        t.setUserMacros(this);
        t.setIsTraining(true);
        t.save();
        return t;
    }

    public void recalculate(UserProfile profile) {
        // Multiplier is 1 for Sedentary, 3 for SemiActive and 5 for Active.
        int activityLevelMultiple = 1;

        switch (profile.getActivityLevel()) {
            case SemiActive:
                activityLevelMultiple = 3;
                break;
            case Active:
                activityLevelMultiple = 5;
                break;
        }

        double maintenanceCalories;
        double calories;
        double calorieBuffer;

        double totalMass = profile.getWeight();
        // A body fat of 20 gives a lean fraction of 0.8.
        double leanMassFraction = 1 - profile.getBodyfatPercentage() / 100.0;

        switch(profile.getGoal()) {
            case FatLoss:
                double leanBodyMassLbs = totalMass * leanMassFraction;
                // Lean mass is divided by 2.2, pounds to kilograms. Example: weight 200, body fat
                // 20 gives lean 160, then 72.73 kg, then 1940.91 after the scaling and offset,
                // then 2464.96 after the 1.27 factor.
                maintenanceCalories = (leanBodyMassLbs / 2.2 * 21.6 + 370) * 1.27;
                // Net factor is 1 + 0.05 × (multiplier − 1): 1.0 when sedentary (2464.96 stays),
                // 1.1 semi-active, 1.2 active (2957.95).
                maintenanceCalories = maintenanceCalories - maintenanceCalories * 0.05 + activityLevelMultiple * 0.05 * maintenanceCalories;
                // The 7.0 / 7.0 term equals 1, so intake is 75% of maintenance: 1848.72 in the
                // sedentary example, with a 129.41 buffer.
                calories = maintenanceCalories * 0.75 * 7.0 / 7.0;
                calorieBuffer = 0.07 * calories;

                MacrosTargets rest = getRest();
                rest.protein = 1.4 * leanBodyMassLbs;
                rest.fat = 0.38 * leanBodyMassLbs;
                // Rest days take the buffer off the calories, and carbs fill what protein and fat
                // leave. Example: protein 224, fat 60.8, so carbs = (1848.72 − 129.41 − 896 −
                // 547.2) / 4 = 69.03.
                rest.carbs = (calories - calorieBuffer - 4*rest.protein - 9*rest.fat)/4;

                MacrosTargets training = this.getTraining();
                training.protein = 1.15 * totalMass * leanMassFraction;
                training.fat = totalMass * 0.30 * leanMassFraction;
                // Training days add the buffer instead: protein 184 and fat 48 give carbs =
                // (1978.13 − 736 − 432) / 4 = 202.53.
                training.carbs = (calories + calorieBuffer - 4*training.protein - 9*training.fat)/4;

                // Both rows are changed only in memory until these saves.
                rest.save();
                training.save();
                break;

            // Same steps as fat loss, with intake at 112% of maintenance, a 12% buffer and higher
            // fat ratios.
            case MuscleGain:
                leanBodyMassLbs = totalMass * leanMassFraction;
                maintenanceCalories = (leanBodyMassLbs / 2.2 * 21.6 + 370) * 1.27;
                maintenanceCalories = maintenanceCalories - maintenanceCalories * 0.05 + activityLevelMultiple * 0.05 * maintenanceCalories;
                calories = maintenanceCalories * 1.12 * 7.0 / 7.0;
                calorieBuffer = 0.12 * calories;

                rest = this.getRest();
                rest.protein = 1.25*leanBodyMassLbs;
                rest.fat = 0.68*leanBodyMassLbs;
                rest.carbs = (calories - calorieBuffer - 4*rest.protein - 9*rest.fat)/4;

                training = this.getTraining();
                training.protein = 1.25*totalMass*leanMassFraction;
                training.fat = totalMass*0.38*leanMassFraction;
                training.carbs = (calories + calorieBuffer - 4*training.protein - 9*training.fat)/4;

                rest.save();
                training.save();
                break;

            // Same steps again, with intake at 95% of maintenance and a 10% buffer.
            case Recomposition:
                leanBodyMassLbs = totalMass * leanMassFraction;
                maintenanceCalories = (leanBodyMassLbs / 2.2 * 21.6 + 370) * 1.27;
                maintenanceCalories = maintenanceCalories - maintenanceCalories * 0.05 + activityLevelMultiple * 0.05 * maintenanceCalories;
                calories = maintenanceCalories * 0.95 * 7.0 / 7.0;
                calorieBuffer = 0.10 * calories;

                rest = this.getRest();
                rest.protein = 1.45*leanBodyMassLbs;
                rest.fat = 0.55*leanBodyMassLbs;
                rest.carbs = (calories - calorieBuffer - 4*rest.protein - 9*rest.fat)/4;

                training = this.getTraining();
                training.protein = 1.15*totalMass*leanMassFraction;
                training.fat = totalMass*0.33*leanMassFraction;
                training.carbs = (calories + calorieBuffer - 4*training.protein - 9*training.fat)/4;

                rest.save();
                training.save();
                break;
        }
    }
}
