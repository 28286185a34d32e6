/*
 * Two load-more triggers. mapIntToValue maps 1 to SCROLL, and 0 or any other int to CLICK.
 */
package com.teldarel.paodingche.ui.widgt.listviewFinal;

public enum LoadMoreMode {
    CLICK,SCROLL;

    static LoadMoreMode mapIntToValue(final int modeInt) {
        switch (modeInt) {
            default:
            case 0:
                return CLICK;

            case 1:
                return SCROLL;
        }
    }
}
