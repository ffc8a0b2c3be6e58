/*
 * Case-insensitive match in which every space-separated word of needle must occur somewhere in
 * haystack, in any order. For example, chick bre matches Chicken Breast.
 */
package com.cyvero.otrmacros.Utilities;

public class StringSearch {

    public static Boolean searchString(String haystack, String needle) {
        String loweredHaystack = haystack.toLowerCase();
        String loweredNeedle = needle.toLowerCase();
        String[] split = loweredNeedle.split(" ");
        for (int i = 0; i < split.length; i++) {
            if (loweredHaystack.contains(split[i])) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }
}
