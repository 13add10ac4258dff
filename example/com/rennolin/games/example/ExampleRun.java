/*
 * Drives the example game end to end under Robolectric. It registers GameActivity as the launcher,
 * builds it through setup, then clicks each button of the activity's first content child in order.
 * After each click, settle drains the main looper and printScreen prints what the click produced:
 * extra views over the game, a newly shown dialog, the latest toast, notifications, started
 * activities and new DataAgent log lines. printScreen dismisses the dialog, cancels notifications,
 * drains started intents and advances the analytics index, so these are not printed again after
 * later clicks.
 */
package com.rennolin.games.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Starts the example game under Robolectric, presses each of its buttons in turn and prints what the
 * game hears and what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * Index of the next DataAgent log item to print; ShadowLog keeps every item, so this counter
     * is what stops earlier lines from printing again.
     */
    private int analytics;
    /**
     * getLatestDialog keeps returning the same dialog after it is dismissed, so the last one
     * reported is remembered and skipped.
     */
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        // the game's manifest makes GameActivity its launcher, which pushes open
        ComponentName launcher = new ComponentName(RuntimeEnvironment.getApplication(), GameActivity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity must be registered with the shadow package manager before a filter can be
        // attached to that component, so these two calls keep this order.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // setup runs create, start, resume and makes the window visible, so the SDK calls in
        // onCreate and onResume have already happened before the first click.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        // setContentView in GameActivity puts the button column at index 0 of the content frame;
        // views the SDK adds later, such as the icon, come after it.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("== " + button.getText());
            button.performClick();
            settle();
            printScreen(game);
        }
    }

    /** Runs the main looper a while, for work that passes through background threads. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of idle with 20 ms sleeps give background threads about 300 ms of real
        // time to post their results. idleFor then runs main-looper messages due within two more
        // virtual seconds.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private void printScreen(GameActivity game) throws Exception {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Starts at 1 to skip the button column and print only views added over the game.
        for (int i = 1; i < content.getChildCount(); i++) {
            System.out.println("screen: on the game, " + describe(content.getChildAt(i)));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed only when it exists, differs from the one already reported and is
        // still showing.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            System.out.println("screen: dialog " + describe(dialog.getWindow().getDecorView()));
            // Dismissing and settling before the other checks lets the dismiss callbacks run
            // first.
            dialog.dismiss();
            settle();
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("screen: toast " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("screen: notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Cancelling here means the next click prints only notifications posted after this point.
        nm.cancelAll();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent without a component is an implicit one, such as a store page, and is
            // printed by its data string.
            if (intent.getComponent() == null) {
                System.out.println("screen: opens " + intent.getDataString());
                continue;
            }
            // an ad screen: shown, then closed with the back key
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The screen is built with the started intent, so its getIntent sees the extras the
            // SDK put there.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            System.out.println("screen: " + screen.getSimpleName() + " " + describe(activity.getWindow().getDecorView()));
            // For AdActivity the back key broadcasts "no" on an exit prompt and "close" otherwise,
            // then finishes.
            activity.onBackPressed();
            settle();
        }
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("DataAgent");
        for (; analytics < events.size(); analytics++) {
            System.out.println("analytics: " + events.get(analytics).msg);
        }
    }

    /** The view's class and the texts it shows (a web page: its URL). */
    private static String describe(View view) {
        // For example, a LinearLayout holding a visible TextView with text "Hi" is described as
        // "LinearLayout [Hi]".
        StringBuilder sb = new StringBuilder(view.getClass().getSimpleName());
        appendTexts(view, sb);
        return sb.toString();
    }

    /**
     * Hidden views and their whole subtree are skipped. A TextView with text adds it in brackets,
     * and buttons count as TextViews. A WebView adds its last loaded URL. Other groups are walked
     * depth first in child order.
     */
    private static void appendTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof WebView) {
            sb.append(" page ").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
