/*
 * Shows one self-ad screen, chosen by the view_type extra, and reports what the user does through
 * broadcasts limited to this app. onCreate stores unique_id and page, builds either the native
 * layout (showAdPage) or a JavaScript-enabled WebView on the unzipped template (showTemplate),
 * then sends "show". Taps from either route end in click, which records a task click on offer and
 * task screens and opens the ad's action otherwise. Closing paths go through end, which broadcasts
 * and finishes. type, page, adData and list are set during onCreate and read later by click and
 * Bridge.
 */
package com.rennolin.games.adboost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.rennolin.games.R;
import com.rennolin.games.adboost.model.DataAdapter;
import com.rennolin.games.adboost.model.SelfAdData;
import com.rennolin.games.adboost.model.SelfImageInfo;
import com.rennolin.games.adboost.utils.ActionUtils;
import com.rennolin.games.adboost.utils.EventUtils;
import com.rennolin.games.adboost.utils.TaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The self-ad screen. view_type 1: interstitial, exit prompt (page "exit") or icon page
 * (icon_show); 2, 3, 4: the template's offer.html, task.html, more.html in a WebView, which calls
 * the "adboost" interface. Events go back as broadcasts carrying unique_id.
 */
public class AdActivity extends Activity {
    /**
     * Action of every event broadcast; send also pins the package, so only this app receives them.
     */
    public static final String ACTION = "com.rennolin.games.adboost.AD_EVENT";
    private String uniqueId;
    private String type;
    private String page;
    private SelfAdData adData;
    private List<SelfAdData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uniqueId = intent.getStringExtra("unique_id");
        page = intent.getStringExtra("page");
        // A missing view_type means 1, the layout screen.
        int viewType = intent.getIntExtra("view_type", 1);
        if (viewType == 1) {
            showAdPage(intent);
        } else {
            showTemplate(viewType, intent.getIntExtra("ad_task_type", 0));
        }
        send("show");
    }

    private void showAdPage(Intent intent) {
        boolean exit = "exit".equals(page);
        boolean icon = intent.getBooleanExtra("icon_show", false);
        type = icon ? "icon" : "interstitial";
        if (icon) {
            adData = (SelfAdData) intent.getSerializableExtra("icon_data");
        } else if (!exit || intent.getBooleanExtra("show_ad", false)) {
            adData = DataAdapter.getNextSelfAdData("interstitial");
        }
        setContentView(R.layout.onehit_ad_activity);
        // The exit bar and the close button always take opposite visibility: the prompt has exit
        // and no buttons, other screens a close button.
        findViewById(R.id.onehit_exitBar).setVisibility(exit ? View.VISIBLE : View.GONE);
        findViewById(R.id.onehit_adClose).setVisibility(exit ? View.GONE : View.VISIBLE);
        findViewById(R.id.onehit_adContent).setVisibility(adData == null ? View.GONE : View.VISIBLE);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.onehit_exitBtn) {
                    end("exit");
                } else if (v.getId() == R.id.onehit_noBtn) {
                    end("no");
                } else if (v.getId() == R.id.onehit_adClose) {
                    end("close");
                } else {
                    click(adData);
                }
            }
        };
        // One listener serves all four views; any id other than the three buttons, that is, the ad
        // content, counts as an ad click.
        for (int id : new int[]{R.id.onehit_exitBtn, R.id.onehit_noBtn, R.id.onehit_adClose, R.id.onehit_adContent}) {
            findViewById(id).setOnClickListener(onClick);
        }
        if (adData != null) {
            ((TextView) findViewById(R.id.onehit_adTitle)).setText(adData.title);
            ((TextView) findViewById(R.id.onehit_adDesc)).setText(adData.sdesc);
            // A random "l" image is stored in adData.res and loaded from the current domain;
            // without one, the icon URL is loaded instead and res is left as it was.
            SelfImageInfo info = adData.getRandomImageByType("l");
            if (info != null) {
                adData.res = info.imgurl;
            }
            ImgLoader.getInstance().loadImg(info == null ? adData.iconurl
                    : Constant.getUrlResource(Constant.currentDomain, info.imgurl), (ImageView) findViewById(R.id.onehit_adMedia));
            // The show event is logged only when a data agent is present and there is ad data.
            if (SelfConstant.hasDataAgent) {
                EventUtils.event(type, page, "show", adData);
            }
        }
    }

    private void showTemplate(int viewType, int taskType) {
        // 4 gives "more", 3 gives "task", and any other value, including 2, gives "offer".
        type = viewType == 4 ? "more" : viewType == 3 ? "task" : "offer";
        // Offer and task screens both read DataAdapter.getOffer with the ad_task_type extra, 0
        // when absent.
        list = viewType == 4 ? DataAdapter.getSelfAdData("more") : DataAdapter.getOffer(taskType);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // The page reaches this object as "adboost". Android calls @JavascriptInterface methods on
        // a thread other than the main one.
        webView.addJavascriptInterface(new Bridge(), "adboost");
        setContentView(webView);
        // For example, the offer screen loads offer.html from the folder AdConfig.loadTemplate
        // sets, which exists only once its unzip has finished.
        webView.loadUrl("file://" + SelfConstant.upZipTemplatePath + "/" + type + ".html");
    }

    /** What the template pages call. */
    public class Bridge {
        /** {"showCoins", "unit", "ads": [{"title", "sdesc", "icon", "coins", "done"}]} */
        @JavascriptInterface
        public String getData() {
            // The "ads" array is put into json only after the loop, so an exception in the loop,
            // including a null list, is logged and the page receives {}.
            JSONObject json = new JSONObject();
            try {
                JSONArray ads = new JSONArray();
                for (SelfAdData data : list) {
                    ads.put(new JSONObject().put("title", data.title).put("sdesc", data.sdesc).put("icon", data.iconurl)
                            .put("coins", TaskUtils.coins(data)).put("done", TaskUtils.isDone(data.taskid)));
                }
                json.put("showCoins", SelfConstant.showCoins).put("unit", SelfConstant.currencyUnit).put("ads", ads);
            } catch (Exception e) {
                DLog.e(e);
            }
            return json.toString();
        }

        @JavascriptInterface
        public void click(int index) {
            // The index is a position in the same list getData sent; an index out of range throws
            // here.
            AdActivity.this.click(list.get(index));
        }

        @JavascriptInterface
        public void close() {
            end("close");
        }
    }

    /** Offers and tasks count the click for the task; the rest open the app's store page. */
    private void click(SelfAdData data) {
        // A tap on the layout when no ad was loaded arrives with null data and does nothing.
        if (data == null) {
            return;
        }
        if ("offer".equals(type) || "task".equals(type)) {
            // Offer and task taps only record the task click; they open nothing.
            DataAdapter.clickTask(data.taskid, 1);
        } else {
            ActionUtils.gotoAction(this, data, type);
        }
        // The click broadcast follows the action on both paths.
        send("click");
        if (SelfConstant.hasDataAgent) {
            EventUtils.event(type, page, "click", data);
        }
    }

    @Override
    public void onBackPressed() {
        // On the exit prompt, back counts as "no"; on every other screen, as "close".
        end("exit".equals(page) ? "no" : "close");
    }

    private void end(String event) {
        send(event);
        finish();
    }

    private void send(String event) {
        // Without a unique_id the screen still works, but no one hears about its events.
        if (uniqueId != null) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(getPackageName());
            intent.putExtra("unique_id", uniqueId);
            intent.putExtra("event", event);
            sendBroadcast(intent);
        }
    }
}
