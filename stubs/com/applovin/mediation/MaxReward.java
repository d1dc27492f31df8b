// Stand-in for the AppLovin MAX reward handed to rewarded-ad listeners (not served here).
package com.applovin.mediation;

public class MaxReward {
}
