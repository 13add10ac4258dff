// Stand-in for the Google Mobile Ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.google.ads.mediation.admob;

/** Only used as a class literal for network extras. */
public class AdMobAdapter {
}
