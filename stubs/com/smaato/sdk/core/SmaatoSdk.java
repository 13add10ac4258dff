// Stand-in for the Smaato SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static void init(Application application, Config config, String publisherId) {
    }

    public static void setAge(Integer age) {
    }
}
