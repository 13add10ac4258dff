/*
 * Null-tolerant lookups on Android SparseArray, where a null or empty array counts as containing
 * nothing.
 */
package com.rennolin.games.nads.util;

import android.util.SparseArray;

public class SparseArrayUtils {

    public static boolean containsKey(SparseArray<?> sa, int i) {
        if (isEmpty(sa)) return false;
        // indexOfKey returns a negative index when the key is absent.
        return sa.indexOfKey(i) > -1;
    }

    public static boolean containsValue(SparseArray sa, Object o) {
        if (isEmpty(sa)) return false;
        // SparseArray.indexOfValue compares values with == rather than equals, so only the same
        // object instance is found.
        return sa.indexOfValue(o) > -1;
    }

    public static boolean isEmpty(SparseArray<?> sa) {
        return (sa == null || sa.size() == 0);
    }
}
