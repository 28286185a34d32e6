/*
 * Contract for a tab indicator that animates between tabs: setIntValues takes the start and end
 * left, right and height, setCurrentPlayTime sets the animation position, and draw paints it.
 */
package cn.teldarel.paodingche.ui.widgt.tablayout;

import android.graphics.Canvas;
import android.support.annotation.ColorInt;

public interface AnimatedIndicatorInterface {

    //默认动画时长（单位：毫秒）
    long DEFAULT_DURATION = 500;


    void draw(Canvas canvas);
    void setCurrentPlayTime(long currentPlayTime);
    void setSelectedTabIndicatorColor(@ColorInt int color);
    void setIntValues(int from_left, int from_right,int from_height, int to_left, int to_right,int to_height);
    void setSelectedTabIndicatorHeight(int indicatorHeight);
    long getDuration();
}
