package cn.teldarel.carnum.ui.widgt.tablayout;

import android.graphics.Canvas;
import android.support.annotation.ColorInt;

/**
 * 带动画的 Indicator 接口
 */

public interface AnimatedIndicatorInterface {

    /**
     * 动画默认时长
     */
    long DEFAULT_DURATION = 500;

    /**
     * 设置 Indicator 的颜色
     *
     * @param color The color to use to fill the Indicator.
     */
    void setSelectedTabIndicatorColor(@ColorInt int color);

    /**
     * 设置 Indicator 的高度
     *
     * @param height The height of the Indicator in px.
     */
    void setSelectedTabIndicatorHeight(int height);

    /**
     * 设置动画相关的整形值
     */
    void setIntValues(int newLeft, int newRight, int newTop, int newBottom, int oldLeft, int oldRight);

    /**
     * 获取动画时长
     * @return  Duration of the animation, in milliseconds.
     */
    long getDuration();

    /**
     * 直接设置当前动画的播放时间
     * @param playTime Play time of the animation, in milliseconds.
     */
    void setCurrentPlayTime(long playTime);

    /**
     * 绘制 Indicator
     *
     * @param canvas The {@link Canvas} to draw into.
     */
    void draw(Canvas canvas);
}
