// Stand-in for the AppLovin MAX error handed to a failed load (not served here).
package com.applovin.mediation;

public class MaxError {
}
