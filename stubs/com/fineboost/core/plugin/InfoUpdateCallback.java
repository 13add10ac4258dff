// Stand-in for the maker's core library (outside code).
package com.fineboost.core.plugin;

public interface InfoUpdateCallback {
    void onCall();
}
