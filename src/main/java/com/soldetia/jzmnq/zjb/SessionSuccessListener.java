/*
 * Adjust calls this once a session has been tracked, and the empty handler takes no action on the
 * success data.
 */
package com.soldetia.jzmnq.zjb;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

public class SessionSuccessListener implements OnSessionTrackingSucceededListener {

    public SessionSuccessListener(AppAplication app) {
    }

    @Override
    public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {

    }
}
