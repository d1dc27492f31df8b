// Stand-in for the AppLovin MAX ad handed to listeners (not served here).
package com.applovin.mediation;

public class MaxAd {
}
