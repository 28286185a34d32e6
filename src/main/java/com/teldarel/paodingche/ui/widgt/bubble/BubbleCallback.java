/*
 * Package-private access to superclass padding; setSuperPadding takes its values in left, right,
 * bottom, top order.
 */
package com.teldarel.paodingche.ui.widgt.bubble;

interface BubbleCallback {

    int getSuperPaddingLeft();

    int getSuperPaddingRight();

    int getSuperPaddingBottom();

    int getSuperPaddingTop();

    void setSuperPadding(int paddingLeft, int paddingRight,
                         int paddingBottom, int paddingTop);

}
