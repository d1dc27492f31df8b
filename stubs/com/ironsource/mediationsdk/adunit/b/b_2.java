// Stand-in for IronSource ad unit key class b (not served here): identifies an ad entry in a map.
package com.ironsource.mediationsdk.adunit.b;

public class b_2 {
}
