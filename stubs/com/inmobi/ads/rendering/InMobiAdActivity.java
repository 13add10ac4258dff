// Stand-in for the InMobi SDK (ad service): a plain replacement that lets the project's code run; not the real SDK.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/** Full-screen ad activity with one "Close" button, handled by the project's CloseButtonListener. */
public class InMobiAdActivity extends Activity {
    /** Close request handler; b() finishes the activity, then runs onClose once. */
    final CloseRequest k = new CloseRequest();

    /** Set by the InMobiInterstitial that starts this activity, to hear the close. */
    public static Runnable onClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        Button closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new CloseButtonListener(this));
        layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(layout);
    }

    static Object access$11000(InMobiAdActivity activity) {
        return null;
    }

    final class CloseRequest {
        void b() {
            finish();
            Runnable r = onClose;
            onClose = null;
            if (r != null) {
                r.run();
            }
        }
    }
}
