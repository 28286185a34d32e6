/*
 * Converts dp to pixels, adding 0.5 before truncating so the result rounds: 7 dp at density 1.5
 * gives 11 px.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UIUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
