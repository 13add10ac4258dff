package com.rennolin.games.adboost.listener;

/**
 * Told when the user chose to leave the game at the exit prompt.
 */
public interface ExitListener {
    /**
     * Not called when the user declines; the game stays open then.
     */
    void onExit();
}
