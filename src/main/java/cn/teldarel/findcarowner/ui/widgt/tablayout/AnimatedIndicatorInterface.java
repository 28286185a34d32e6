package cn.teldarel.findcarowner.ui.widgt.tablayout;

import android.graphics.Canvas;
import android.support.annotation.ColorInt;

/**
 * Interface fields are implicitly public static final, so DEFAULT_DURATION is a shared constant.
 * Per the method notes, setIntValues runs before each animation and setCurrentPlayTime runs while
 * it plays.
 */
public interface AnimatedIndicatorInterface {

    //Default duration
    final long DEFAULT_DURATION = 500;

    /**
     * 执行动画效果时调用
     *
     * @param time 当前动画运行的时间
     */
    void setCurrentPlayTime(long time);

    /**
     * 在开始动画之前传递tab数据
     *
     * @param leftOld   原图左边的位置
     * @param rightOld  原图右边的位置
     * @param leftNew   预期的左边的位置
     * @param rightNew  预期的右边的位置
     * @param lastSelected 上一个被选中的tab
     * @param selected     下一个被选中的tab
     */
    void setIntValues(int leftOld, int rightOld, int leftNew, int rightNew, int lastSelected, int selected);

    void setSelectedTabIndicatorHeight(int mSelectedTabIndicatorHeight);

    void setSelectedTabIndicatorColor(@ColorInt int mSelectedTabIndicatorColor);

    /**
     * 执行动画动画
     *
     * @param canvas 通过绘图指示器来绘制
     */
    void draw(Canvas canvas);

    /**
     * 动画持续时间
     *
     * @return duration
     */
    long getDuration();

}
