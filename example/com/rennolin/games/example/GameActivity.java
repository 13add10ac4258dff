/*
 * Acts as a host game for the SDK. onCreate points the core library at the application, a cache
 * and the local example/server folder, and asks BaseAgent for fresh info, whose callback passes
 * this activity to SelfAgent.initData. It then registers the activity with SelfAgent and
 * NGAdsAgent before building a column of buttons. Each button calls one SDK entry point. Results
 * come back through adListener and the task, icon and exit listeners, each of which prints a
 * "game:" line, and the lifecycle overrides forward resume, pause and destroy to the agents.
 */
package com.rennolin.games.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fineboost.core.plugin.AppCache;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.core.plugin.TaskActiveListener;
import com.rennolin.games.adboost.PushAd;
import com.rennolin.games.adboost.SelfAgent;
import com.rennolin.games.adboost.listener.ExitListener;
import com.rennolin.games.adboost.listener.IconClickListener;
import com.rennolin.games.ads.model.AdBase;
import com.rennolin.games.nads.AdManager;
import com.rennolin.games.nads.NGAdsAgent;
import com.rennolin.games.nads.listener.AdListener;

import java.io.File;

/**
 * One Activity of a game that uses the SDK. It does the host's part: sets up the maker's core library,
 * fetches the config from the sample server folder, starts both parts of the SDK, and has one button
 * per job. It prints every event that the game hears.
 */
public class GameActivity extends Activity {

    /**
     * The single listener given to NGAdsAgent.onCreate; every callback goes through print with the
     * ad it reports.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoadSucceeded(AdBase ad) {
            print("loaded", ad);
        }

        @Override
        public void onAdError(AdBase ad, String message, Exception e) {
            print("error " + message, ad);
        }

        @Override
        public void onAdShow(AdBase ad) {
            print("show", ad);
        }

        @Override
        public void onAdClicked(AdBase ad) {
            print("click", ad);
        }

        @Override
        public void onAdClosed(AdBase ad) {
            print("close", ad);
        }

        @Override
        public void onRewarded(AdBase ad) {
            print("rewarded", ad);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK code such as AdConfig, ExitAd and InterstitialAd reads AppStart.mApp and
        // AppStart.cache, so these fields are set before any agent call.
        AppStart.mApp = getApplication();
        AppStart.cache = new AppCache(getApplication());
        // A relative File resolves against the process's working directory, so the domain becomes
        // a file: URI for example/server only when the game runs from the project root. URLs built
        // with Constant.getUrlResource then point at local files.
        Constant.currentDomain = new File("example/server").toURI().toString();
        // SelfAgent.initData runs inside this callback, that is, only once the info update reports
        // back, not directly in onCreate.
        BaseAgent.updateInfo(new InfoUpdateCallback() {
            @Override
            public void onCall() {
                SelfAgent.initData(GameActivity.this);
            }
        });
        SelfAgent.onCreate(this);
        NGAdsAgent.onCreate(this, adListener);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        addButton(buttons, "Banner on", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showBanner();
            }
        });
        addButton(buttons, "Banner off", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().hideBanner();
            }
        });
        addButton(buttons, "Interstitial", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial("pause");
            }
        });
        addButton(buttons, "Rewarded video", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showVideo("gift", true);
            }
        });
        addButton(buttons, "Native", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showNative(GameActivity.this, 0, 0, 640, 500, "main");
            }
        });
        addButton(buttons, "Offer wall", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfAgent.showOffer(0);
            }
        });
        addButton(buttons, "Tasks reward", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the player did the follow task of the offer wall
                SelfAgent.clickTask("fans_follow", 0);
                // The reward is asked for right after the task click is recorded; the listener
                // gets the task id and the coins paid.
                SelfAgent.exeActiveTaskReward(new TaskActiveListener() {
                    @Override
                    public void onActive(String taskId, int coins) {
                        System.out.println("game: task " + taskId + " paid " + coins + " coins");
                    }
                });
            }
        });
        addButton(buttons, "More games", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfAgent.showMore();
            }
        });
        addButton(buttons, "Icon", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfAgent.showIcon(GameActivity.this, 20, 200, 120, 120, new IconClickListener() {
                    @Override
                    public void onClick() {
                        System.out.println("game: icon clicked");
                    }
                });
            }
        });
        addButton(buttons, "Exit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only from onExit, so any other answer at the prompt leaves the game
                // running.
                SelfAgent.showExit(GameActivity.this, new ExitListener() {
                    @Override
                    public void onExit() {
                        System.out.println("game: exit");
                        finish();
                    }
                });
            }
        });
        addButton(buttons, "Push", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushAd.getInstance().showPush(GameActivity.this);
            }
        });
        // This makes the column the first child of android.R.id.content, which ExampleRun relies
        // on when it looks for the buttons.
        setContentView(buttons);
    }

    /**
     * Buttons are appended in call order, so the order of the addButton calls above is both the
     * screen order and the order ExampleRun clicks them.
     */
    private void addButton(LinearLayout layout, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    private static void print(String event, AdBase ad) {
        // Reads the ad's fields directly, so a callback with a null ad would throw here.
        System.out.println("game: " + event + " " + ad.type + " " + ad.name + " page=" + ad.page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SelfAgent.onResume(this);
        NGAdsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only NGAdsAgent hears about the pause; SelfAgent gets no pause call.
        NGAdsAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The agents are told before super.onDestroy, the reverse of onCreate and onResume, where
        // super runs first.
        SelfAgent.onDestroy(this);
        NGAdsAgent.onDestroy(this);
        super.onDestroy();
    }
}
