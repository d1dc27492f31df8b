// Stand-in for the AppLovin MAX banner-view listener (not served here).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
