// Stand-in for the maker's core library (outside code): the flags it holds, set by the host or by the project.
package com.fineboost.core.plugin;

public class Constant {
    /** Seconds after which a push refreshes the config. */
    public static long pushUpdateTime = 3600;
    public static boolean isLoadComplete = false;
    /** Where the maker's server is: a folder URL (file:...) or a loopback http URL. */
    public static String currentDomain;
    public static int agreeChildren = 0;
    public static boolean agreePolicy = false;
    public static boolean confirm_gdpr = false;
    public static boolean isShowAgePolicy = false;

    public static String getUrlResource(String domain, String path) {
        if (path == null || path.startsWith("http") || path.startsWith("file:")) {
            return path;
        }
        return (domain.endsWith("/") ? domain : domain + "/") + (path.startsWith("/") ? path.substring(1) : path);
    }
}
