// Stand-in for the Smaato SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    INVALID_REQUEST
}
