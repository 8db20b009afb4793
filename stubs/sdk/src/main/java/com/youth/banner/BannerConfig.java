// Stand-in for Banner 1.4.x (not served): the indicator styles that Banner.setBannerStyle takes.
package com.youth.banner;

public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A "current/total" number in the bottom right corner. */
    public static final int NUM_INDICATOR = 2;
}
