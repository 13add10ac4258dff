// Stand-in for the maker's core library (outside code): a small working replacement. The host sets both fields.
package com.fineboost.core.plugin;

import android.app.Application;

public class AppStart {
    public static Application mApp;
    public static AppCache cache;
}
