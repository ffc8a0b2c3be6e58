/*
 * Checks model rules without screens: UserMacros.recalculate for two goal and activity
 * combinations, Day totals over a meal's entries, and Food's names for serving units. The
 * recalculation tests reuse the one UserMacros from getUserMacros, so each recalculate overwrites
 * the rest and training targets before they are compared. The expected values are worked out by
 * hand and compared to within 0.01 or 0.0001.
 */
package com.cyvero.otrmacros.Models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Only weight, body fat, goal and activity level are set, which is all these recalculations
     * are given.
     */
    private static UserProfile profile(int weight, double bodyfat, UserProfile.Goal goal, UserProfile.ActivityLevel activity) {
        UserProfile profile = new UserProfile();
        profile.setWeight(weight);
        profile.setBodyfatPercentage(bodyfat);
        profile.setGoal(goal);
        profile.setActivityLevel(activity);
        return profile;
    }

    /**
     * The actual values are packed as rest protein, carbs, fat, then training protein, carbs, fat;
     * the failure message prints all six so one wrong target shows alongside the rest.
     */
    private static void assertTargets(double[] expected, UserMacros macros) {
        MacrosTargets rest = macros.getRest();
        MacrosTargets training = macros.getTraining();
        double[] actual = { rest.protein, rest.carbs, rest.fat, training.protein, training.carbs, training.fat };
        for (int i = 0; i < expected.length; i++) {
            assertEquals(Arrays.toString(actual), expected[i], actual[i], 0.01);
        }
    }

    @Test
    public void recalculateFollowsTheGoalAndTheActivityLevel() {
        UserMacros macros = UserMacros.getUserMacros();
        macros.recalculate(profile(180, 15, UserProfile.Goal.MuscleGain, UserProfile.ActivityLevel.Active));
        // 180 lb at 15 percent is 153 lb of lean mass, and the 191.25 g protein on both days is
        // 1.25 × 153.
        assertTargets(new double[] { 191.25, 277.69, 104.04, 191.25, 572.7, 58.14 }, macros);

        macros.recalculate(profile(150, 25, UserProfile.Goal.Recomposition, UserProfile.ActivityLevel.SemiActive));
        // 150 lb at 25 percent is 112.5 lb of lean mass; 163.12 is about 1.45 × 112.5 and 129.38
        // about 1.15 × 112.5, so here rest-day protein exceeds training-day protein.
        assertTargets(new double[] { 163.12, 137.97, 61.88, 129.38, 325.25, 37.12 }, macros);
    }

    @Test
    public void dayTotalsCountServingsCalorieOverridesAndAlcohol() {
        Day day = Day.getDayForDate(new Date());
        Meal meal = new Meal(new Date());
        day.addMeal(meal);
        Entry food = new Entry();
        food.setProtein(10);
        food.setCarbs(20);
        food.setFat(5);
        food.setServingSize(2);
        meal.addEntry(food);
        Entry drink = new Entry();
        drink.setProtein(1);
        drink.setAlcohol(2);
        drink.setOverrideCalorieTotal(100);
        drink.setServingSize(1.5);
        meal.addEntry(drink);

        // Every total scales by serving size: (10×4 + 20×4 + 5×9) × 2 gives the food's 330
        // calories, the drink's override gives 100 × 1.5 = 150, and its 3 g of alcohol times 7
        // gives 21.
        List<Entry> entries = day.allEntries();
        // 10 g × 2 servings plus 1 g × 1.5 servings gives 21.5.
        assertEquals(21.5, day.totalProtein(entries), 0.0001);
        // 2 g × 1.5 servings gives 3.
        assertEquals(3, day.totalAlcohol(entries), 0.0001);
        // 150 overridden, 330 from the food's macros, 21 from the drink's alcohol.
        assertEquals(501, day.totalCalories(entries), 0.0001);
    }

    @Test
    public void unitNamesAreSingularForOnePluralOtherwiseAndGramsWhenUnknown() {
        Food food = new Food();
        food.setServingSizeUnit("oz");
        // A known unit is singular for exactly 1 and plural for any other amount, 4 here.
        assertEquals("Ounce", food.getFriendlyNameForUnit(1));
        assertEquals("Ounces", food.getFriendlyNameForUnit(4));
        food.setServingSizeUnit("cups (46g)");
        // 0.5 counts as not one, so the plural "Cups (46g)" is used, with the first letter raised
        // and the weight in brackets kept.
        assertEquals("Cups (46g)", food.getFriendlyNameForUnit(0.5));
        food.setServingSizeUnit("handful");
        // A unit that is not recognised, such as "handful", is named "Grams".
        assertEquals("Grams", food.getFriendlyNameForUnit(1));
    }
}
