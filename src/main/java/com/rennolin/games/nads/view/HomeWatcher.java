/*
 * Reports Home key presses by listening for the system's close-system-dialogs broadcast and
 * checking its "reason" extra. The receiver and filter are created in the constructor, startWatch
 * registers the receiver on the given context, and stopWatch unregisters it. The listener may be
 * set at any time and is only called when the reason equals "homekey".
 */
package com.rennolin.games.nads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeWatcher {
    private Context context;
    private IntentFilter filter;
    private OnHomePressedListener listener;
    private HomeRecevier receiver;
    public HomeWatcher(Context context){
        this.context = context;
        this.receiver = new HomeRecevier();
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
    class HomeRecevier  extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(str)){
                str = intent.getStringExtra("reason");
                // Broadcasts without a reason, or arriving before a listener is set, are ignored.
                if((str != null) && (listener!=null))
                    if(str.equals("homekey"))
                        listener.onHomePressed();
            }
        }
    }

    public void setOnHomePressedListener(OnHomePressedListener listener){
        this.listener = listener;
    }

    public void startWatch(){
        if (receiver!=null){
            context.registerReceiver(receiver, filter);
        }
    }

    public void stopWatch(){
        // Unregistering a receiver that is not registered throws, for example when stopWatch runs
        // twice; the catch absorbs that.
        try {
            if (receiver!=null){
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
    }

    public interface OnHomePressedListener{
        abstract void onHomePressed();
    }
}
