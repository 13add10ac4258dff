// Stand-in for the FineBoost ads SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.fineboost.ads;

public class AdError {
    public int errCode;
    public String errMsg;
}
