// Stand-in for ExoPlayer's Format and its builder b (not served here): the builder keeps the int it is given.
package com.google.android.exoplayer2;

public class Format {

    public static class b_2 {

        private int value;

        public b_2() {
        }

        public b_2 b(int value) {
            this.value = value;
            return this;
        }
    }
}
