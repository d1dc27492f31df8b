// Stand-in for IronSource ad unit class d and its inner entry a (not served here): the entry keeps its width and height.
package com.ironsource.mediationsdk.adunit.b;

public class d_2 {

    public class a_2 {

        private final int width;
        private final int height;

        public a_2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
