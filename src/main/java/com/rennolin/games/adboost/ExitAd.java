/*
 * Process-wide exit prompt. The constructor wires the ExitAdapter listener once; only the exit
 * choice reaches the ExitListener, while no, error and click results are ignored. show loads and
 * shows the prompt on the application context, then sets hasShowExit.
 */
package com.rennolin.games.adboost;

import com.fineboost.core.plugin.AppStart;
import com.rennolin.games.adboost.adapter.AdAdapter;
import com.rennolin.games.adboost.adapter.ExitAdapter;
import com.rennolin.games.adboost.adapter.ExitAdapterListener;
import com.rennolin.games.adboost.listener.ExitListener;

/**
 * The exit prompt, shown once per process through ExitAdapter; "exit" tells the listener.
 */
public class ExitAd {
    private static final ExitAd instance = new ExitAd();
    /**
     * Set by show and never cleared here; callers can read it to know the prompt was shown.
     */
    public boolean hasShowExit;
    private final ExitAdapter adapter = new ExitAdapter();
    private ExitListener listener;

    private ExitAd() {
        adapter.setExitAdapterListener(new ExitAdapterListener() {
            @Override
            public void onExitClicked(AdAdapter a) {
                if (listener != null) listener.onExit();
            }

            @Override
            public void onNoClicked(AdAdapter a) {
            }

            @Override
            public void onAdError(AdAdapter a, AdError error) {
            }

            @Override
            public void onAdClicked(AdAdapter a) {
            }
        });
    }

    public static ExitAd getInstance() {
        return instance;
    }

    public void setAdListener(ExitListener listener) {
        this.listener = listener;
    }

    /**
     * The listener should be set before show, because the exit callback reads it when it fires.
     * hasShowExit is set whatever the adapter does with the load.
     */
    public void show() {
        adapter.loadExitAd(AppStart.mApp);
        adapter.show();
        hasShowExit = true;
    }
}
