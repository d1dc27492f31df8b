/*
 * Adjust calls this when an event fails to be tracked, and the empty handler lets the failure pass
 * with no action.
 */
package com.soldetia.jzmnq.zjb;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;

public class EventFailureListener implements OnEventTrackingFailedListener {

    public EventFailureListener(AppAplication app) {
    }

    @Override
    public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {

    }
}
