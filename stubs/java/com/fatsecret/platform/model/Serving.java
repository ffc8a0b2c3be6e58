/*
 * Stand-in for the FatSecret platform client (see README): one serving of a food and its
 * nutrition.
 */
package com.fatsecret.platform.model;

import java.math.BigDecimal;

/**
 * Holds only these eight fields, while a FatSecret API serving also carries others such as
 * saturated fat, sugar and sodium, which this stub never reads.
 */
public class Serving {
    private String servingDescription;
    private BigDecimal metricServingAmount;
    private String metricServingUnit;
    private String measurementDescription;
    private BigDecimal calories;
    private BigDecimal protein;
    private BigDecimal carbohydrate;
    private BigDecimal fat;

    public String getServingDescription() {
        return servingDescription;
    }

    public void setServingDescription(String servingDescription) {
        this.servingDescription = servingDescription;
    }

    public BigDecimal getMetricServingAmount() {
        return metricServingAmount;
    }

    public void setMetricServingAmount(BigDecimal metricServingAmount) {
        this.metricServingAmount = metricServingAmount;
    }

    public String getMetricServingUnit() {
        return metricServingUnit;
    }

    public void setMetricServingUnit(String metricServingUnit) {
        this.metricServingUnit = metricServingUnit;
    }

    public String getMeasurementDescription() {
        return measurementDescription;
    }

    public void setMeasurementDescription(String measurementDescription) {
        this.measurementDescription = measurementDescription;
    }

    public BigDecimal getCalories() {
        return calories;
    }

    public void setCalories(BigDecimal calories) {
        this.calories = calories;
    }

    public BigDecimal getProtein() {
        return protein;
    }

    public void setProtein(BigDecimal protein) {
        this.protein = protein;
    }

    public BigDecimal getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(BigDecimal carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public BigDecimal getFat() {
        return fat;
    }

    public void setFat(BigDecimal fat) {
        this.fat = fat;
    }
}
