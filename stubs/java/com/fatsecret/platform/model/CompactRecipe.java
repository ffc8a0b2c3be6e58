/*
 * Stand-in for the FatSecret platform client (see README): recipes are named by the listener but
 * never searched for, so this holds nothing.
 */
package com.fatsecret.platform.model;

public class CompactRecipe {
}
