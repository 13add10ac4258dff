// Stand-in for the maker's core library (outside code).
package com.fineboost.utils;

public class MiscUtils {

    public static boolean checkClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
