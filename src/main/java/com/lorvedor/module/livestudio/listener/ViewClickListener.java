/*
 * Wraps an OnViewClick and drops any tap that comes less than 500 ms after the last accepted one,
 * timed on the elapsed-realtime clock.
 */
package com.lorvedor.module.livestudio.listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets one tap through per half second (no double starts). */
public class ViewClickListener implements View.OnClickListener {
    public interface OnViewClick {
        void onClick(View view);
    }

    private static final long INTERVAL_MS = 500;
    private final OnViewClick onClick;
    private long lastClick;

    public ViewClickListener(OnViewClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // A lastClick of 0 means no tap yet. Dropped taps leave lastClick alone, so the window
        // counts from the last accepted tap.
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onClick.onClick(view);
    }
}
