/*
 * Stores one set of daily gram targets for protein, carbs and fat, marked as a rest-day or
 * training-day set and linked to its owning UserMacros record.
 */
package com.cyvero.otrmacros.Models;

import com.orm.SugarRecord;

public class MacrosTargets extends SugarRecord {
    public double protein;
    public double carbs;
    public double fat;
    private Boolean isTraining;
    private UserMacros userMacros;

    /**
     * A zero in any macro makes the set invalid, which includes a freshly created set.
     */
    public boolean isValid() {
        return protein != 0 && carbs != 0 && fat != 0;
    }

    public double getTotalCalories() {
        // Uses 4 kcal per gram for protein and carbs and 9 for fat; for example, 100 g, 200 g and
        // 50 g give 400 + 800 + 450 = 1650.
        return protein * 4 + carbs * 4 + fat * 9;
    }

    public Boolean getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(Boolean isTraining) {
        this.isTraining = isTraining;
    }

    public UserMacros getUserMacros() {
        return userMacros;
    }

    public void setUserMacros(UserMacros userMacros) {
        this.userMacros = userMacros;
    }
}
