// Stand-in for the Adjust SDK event-tracking result (not served here).
package com.adjust.sdk;

public class AdjustEventFailure {
}
