/*
 * Shared type of the ad adapters, whose onDestroy lets each one release what it holds.
 */
package com.rennolin.games.adboost.adapter;

public interface AdAdapter {
    void onDestroy();
}
