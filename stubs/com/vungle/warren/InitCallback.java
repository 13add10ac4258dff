// Stand-in for the Vungle SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);
}
