/*
 * Default values for a text effect that fades from full to zero alpha over 800 ms.
 */
package com.teldarel.paodingche.ui.widgt.goodview;

import android.graphics.Color;

/**
 *赞
 */
public interface IGoodView {
    int DURATION = 800;
    int DISTANCE = 60;
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;

    int FROM_Y_DELTA = 0;
    /**
     * The Y offset runs from FROM_Y_DELTA (0) to DISTANCE (60).
     */
    int TO_Y_DELTA = DISTANCE;

    String TEXT = "";
    int TEXT_SIZE =16;
    int TEXT_COLOR =Color.BLACK;
}
