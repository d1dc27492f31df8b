// Stand-in for the Adjust SDK session-tracking result (not served here).
package com.adjust.sdk;

public class AdjustSessionFailure {
}
