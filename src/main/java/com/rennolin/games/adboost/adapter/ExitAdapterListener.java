/*
 * Adds the exit prompt's two choices, exit and no, to the adapter callbacks.
 */
package com.rennolin.games.adboost.adapter;

public abstract class ExitAdapterListener extends AdAdapterListener{
    public abstract void onExitClicked(AdAdapter adapter);
    public abstract void onNoClicked(AdAdapter adapter);
}
