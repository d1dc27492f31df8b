/*
 * Adjust calls this when a session fails to be tracked, and the empty handler lets the failure
 * pass with no action.
 */
package com.soldetia.jzmnq.zjb;

import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnSessionTrackingFailedListener;

public class SessionFailureListener implements OnSessionTrackingFailedListener {

    public SessionFailureListener(AppAplication app) {
    }

    @Override
    public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {

    }
}
