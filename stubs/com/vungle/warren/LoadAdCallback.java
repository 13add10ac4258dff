// Stand-in for the Vungle SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
