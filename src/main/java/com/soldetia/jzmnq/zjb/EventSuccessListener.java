/*
 * Adjust calls this once an event has been tracked, and the empty handler takes no action on the
 * success data.
 */
package com.soldetia.jzmnq.zjb;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;

public class EventSuccessListener implements OnEventTrackingSucceededListener {

    public EventSuccessListener(AppAplication app) {
    }

    @Override
    public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {

    }
}
