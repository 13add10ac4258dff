// Stand-in for the Play Install Referrer library (device service): a plain replacement that lets the project's code run; not the real library.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
