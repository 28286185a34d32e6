/*
 * Draws a dial gauge: a thin background arc over sweepAngle degrees starting at 135°, a thicker
 * gradient arc over the current angle, the current number, a hint line and label, optional scale
 * labels, and a rotated pointer bitmap. Values enter through setCurrentValues, which clamps them,
 * turns them into an angle with scale and animates currentAngle from the angle now shown. The
 * animation listener writes currentAngle and curValues, and onDraw reads both and calls invalidate
 * each time. onMeasure must run before onDraw because it builds bgRect, the gradient and the
 * matrix. setMaxValues must come before setCurrentValues so scale is set.
 */
package cn.teldarel.carnum.ui.widgt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.teldarel.carnum.R;
import com.teldarel.carnum.support.klog.KLog;

public class ScroeBar extends View {
    private float lastAngle;
    private int mWidth;
    private int mHeight;
    private float maxValues = 60;
    /**
     * Displayed number. The animation listener overwrites it with a value derived from the angle,
     * not with the value passed to setCurrentValues.
     */
    private float curValues = -80;
    private int radius = 500;

    /**
     * 起始角度
     */
    private float startAngle = 135;
    /**
     * 扫过角度
     */
    private float sweepAngle = 270;

    //背景圆弧画笔
    private Paint allArcPaint;
    //当前速度画笔
    private Paint curSpeedPaint;
    //当前单位及提示文字画笔
    private Paint hintPaint;
    //扫过圆弧画笔
    private Paint progressPaint;//当前进度画笔
    //当前速度的字体画笔
    private Paint vTextPaint;
    //刻度画笔
    private Paint degreePaint;
    //圆心坐标
    private float centerX;
    private float centerY;
    //数据缩放
    private float scale;
    //文字描述
    private String hintString;
    //文字提示描述
    private String titleString;
    /**
     * 背景圆弧宽度
     */
    private float bgArcWidth = dipToPx(2);
    /**
     * 扫过圆弧宽度
     */
    private float progressWidth = dipToPx(20);
    /**
     * 中间显示的多少km/h
     */
    private float textSize = dipToPx(35);

    /**
     * 刻度文字大小
     */
    private float hintSize = dipToPx(10);
    /**
     * 中间显示的km/h提示文字描述
     */
    private float bottomTextSize = dipToPx(15);
    /**
     * 底部的当前速度提示文字大小
     */
    private float curSpeedSize = dipToPx(13);

    /**
     * 指针动画时长
     */
    private int aniSpeed = 1000;

    private SweepGradient sweepGradient;
    //是否绘制刻度
    private boolean isNeedDial;
    //是否显示当前数值
    private boolean isNeedContent;
    //是否显示标题
    private boolean isNeedTitle;
    //是否显示单位
    private boolean isNeedUnit;

    private RectF bgRect;

    private Matrix rotateMatrix;

    /**
     * Angle of the progress arc in degrees, counted from startAngle. setCurrentValues clamps its
     * input, which keeps this angle between 0 and sweepAngle.
     */
    private float currentAngle = 0;

    /**
     * onMeasure subtracts twice this gap from centerY to get the radius, which leaves room for the
     * scale labels outside the ring.
     */
    private int diffrence = dipToPx(17);//圆外环的刻度与圆心间的差距
    /**
     * Passed to SweepGradient with null positions, so the four colors are spaced evenly around the
     * circle.
     */
    private int[] colors = {0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0xFFFF0000};

    //属性动画
    private ValueAnimator progressAnimator;
    private PaintFlagsDrawFilter mDrawFilter;
    private Bitmap bitmap;
    private int mBitmapHeight;
    private int mBitmapWidth;

    /**
     * hint string color
     */
    private String hintColor = "#676767";
    /**
     * 长刻度颜色 degree long line color
     */
    private String longDegreeColor = "#111111";
    /**
     * degree line color
     */
    private String shortDegreeColor = "#111111";
    /**
     * 背景弧线颜色 bg line color
     */
    private String bgArcColor = "#111111";

    private boolean isShowCurrentSpeed = true;

    /**
     * Only initCofig creates the paints, the bitmap and the colors, so this constructor calls it
     * too.
     */
    public ScroeBar(Context context) {
        super(context, null);
        initCofig(context, null);
    }

    public ScroeBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initCofig(context, attrs);
    }

    public ScroeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCofig(context, attrs);
    }

    private void initCofig(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        int color1 = typedArray.getColor(3, 0xFF00FF00);//进度渐变颜色1
        // The second and third colors default to the first, so setting only the first color gives
        // a single-colored arc.
        int color2 = typedArray.getColor(4, color1);
        int color3 = typedArray.getColor(5, color1);
        // Repeating the third color keeps the last third of the gradient (stops at 2/3 and 1) in
        // that color.
        colors = new int[]{color1, color2, color3, color3};

        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pointer);//指针图片
        mBitmapHeight = bitmap.getHeight();
        mBitmapWidth = bitmap.getWidth();

        // sweepAngle is read before setMaxValues runs below, because scale is sweepAngle divided
        // by maxValues.
        sweepAngle = typedArray.getInteger(14, 270);
        bgArcWidth = typedArray.getDimension(1, dipToPx(2));
        progressWidth = typedArray.getDimension(6, dipToPx(20));

        isNeedTitle = typedArray.getBoolean(9, false);
        isNeedContent = typedArray.getBoolean(7, false);
        isNeedUnit = typedArray.getBoolean(10, false);
        isNeedDial = typedArray.getBoolean(8, false);

        hintString = typedArray.getString(13);
        titleString = typedArray.getString(12);
        curValues = typedArray.getFloat(2, 0);
        maxValues = typedArray.getFloat(11, 60);
        // setMaxValues runs first so scale is set before this first animation. The clamp uses the
        // maxValues read just above.
        setMaxValues(maxValues);
        setCurrentValues(curValues);
        typedArray.recycle();

        //刻度画笔
        degreePaint = new Paint();
        degreePaint.setColor(Color.parseColor(longDegreeColor));//刻度颜色
        degreePaint.setTextSize(hintSize);
        degreePaint.setColor(Color.BLACK);
        degreePaint.setTextAlign(Paint.Align.CENTER);

        //圆弧画笔
        allArcPaint = new Paint();
        allArcPaint.setAntiAlias(true);
        allArcPaint.setStyle(Paint.Style.STROKE);
        allArcPaint.setStrokeWidth(bgArcWidth);
        allArcPaint.setColor(Color.parseColor("#3D99FE"));

        //进度圆弧画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);

        //进度文字画笔
        vTextPaint = new Paint();
        vTextPaint.setTextSize(curSpeedSize);
        vTextPaint.setColor(color1);
        vTextPaint.setTextAlign(Paint.Align.CENTER);

        hintPaint = new Paint();
        hintPaint.setTextSize(bottomTextSize);// 设置单位文字大小
        hintPaint.setColor(Color.parseColor("#3D99FE"));
        hintPaint.setTextAlign(Paint.Align.CENTER);

        curSpeedPaint = new Paint();
        curSpeedPaint.setTextSize(textSize);//设置字体大小
        curSpeedPaint.setColor(Color.parseColor("#3D99FE"));// 设置画笔颜色
        curSpeedPaint.setTextAlign(Paint.Align.CENTER);// 设置文本原点位置，即文本显示的中点位置
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureWidth(widthMeasureSpec);
        mHeight = measureHeight(heightMeasureSpec);

        // Example: height 600 px and density 2 give diffrence 34, centerY 300 + 20 = 320 and
        // radius 320 − 68 = 252. The rect is a square of side 2 × radius around the center.
        centerX = mWidth / 2;
        centerY = mHeight / 2 + 20;
        radius = (int) (centerY - diffrence * 2);

        bgRect = new RectF();
        bgRect.top = centerY - radius;
        bgRect.left = centerX - radius;
        bgRect.right = centerX + radius;
        bgRect.bottom = centerY + radius;

        // Applies anti-aliasing and bitmap filtering to every draw, including the pointer bitmap,
        // which is drawn with a null paint.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Created here and not in initCofig because the gradient is centered on centerX and
        // centerY.
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);

        rotateMatrix = new Matrix();
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setBackgroundColor(Color.WHITE);
        canvas.setDrawFilter(mDrawFilter);

        if (isNeedDial) {
            // Only iterations 0, 5, 10, 15, 20, 25 and 30 draw anything. Each places one label at
            // a fixed spot around the ring: −80 lower left, 40 at the top, 160 lower right.
            for (int i = 0; i < 40; i++) {
                // Horizontal and vertical offsets of a point at 45° on a circle through the middle
                // of the progress stroke. They place the diagonal labels.
                float x = (float) (Math.cos(Math.toRadians(45)) * (radius + progressWidth / 2));
                float y = (float) (Math.sin(Math.toRadians(45)) * (radius + progressWidth / 2));
                if (i == 0) {
                    canvas.drawText("-80", centerX - x - degreePaint.measureText("-80"), centerY + y, degreePaint);
                } else if (i == 5) {
                    canvas.drawText("-40", centerX - radius - degreePaint.measureText("120"), centerY, degreePaint);
                } else if (i == 10) {
                    canvas.drawText("0", centerX - x - hintSize * 2, centerY - y + hintSize + hintSize/2, degreePaint);
                } else if (i == 15) {
                    canvas.drawText("40", centerX, centerY - radius - progressWidth / 2, degreePaint);
                } else if (i == 20) {
                    canvas.drawText("80", centerX + x + hintSize * 2 + degreePaint.measureText("80")/4, centerY - y + hintSize + hintSize/2, degreePaint);
                } else if (i == 25) {
                    canvas.drawText("120", centerX + radius + degreePaint.measureText("120"), centerY, degreePaint);
                } else if (i == 30) {
                    canvas.drawText("160", centerX + x + degreePaint.measureText("160")/2, centerY + y, degreePaint);
                }
            }
        }

        //外层背景圆环
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);

        // A sweep gradient begins at 0°, which is 3 o'clock. Rotating it 130° moves the first
        // color to just before the arc's 135° start.
        rotateMatrix.setRotate(130, centerX, centerY);
        sweepGradient.setLocalMatrix(rotateMatrix);
        progressPaint.setShader(sweepGradient);

        //彩色进度圆环
        canvas.drawArc(bgRect, startAngle, currentAngle, false, progressPaint);


        // The number is centered horizontally and raised by a third of its text size above the
        // center.
        canvas.drawText(String.format("%.0f", curValues), centerX, centerY - textSize / 3, curSpeedPaint);

        hintPaint.setStrokeWidth(2);
        // The underline sits at radius/3 below the center and is as wide as the hint text, which
        // is drawn further down at radius/2.
        canvas.drawLine(centerX - hintPaint.measureText(hintString) / 2, centerY + radius/3, centerX + hintPaint.measureText(hintString) / 2, centerY + radius/3, hintPaint);
        canvas.drawText(hintString, centerX , centerY + radius/2 + hintPaint.measureText(hintString)/8 , hintPaint);

        drawBitmapProgress(canvas);

        // Schedules the next frame. The animation listener never invalidates, so this is what
        // makes each new currentAngle appear.
        invalidate();
    }

    private void drawBitmapProgress(Canvas canvas) {
        canvas.save();
        // Canvas rotations add up to 315 + currentAngle degrees around a point 20 px below
        // centerY. save and restore keep this transform away from later draws.
        canvas.translate(centerX, centerY + 20);
        canvas.rotate(270);
        canvas.rotate(45 + currentAngle);

        Matrix matrix = new Matrix();
        // Centers the bitmap vertically on the rotation point and shifts it back by 20 px plus
        // three eighths of its width.
        matrix.preTranslate(-20 - mBitmapWidth * 3 / 8, -mBitmapHeight / 2);


        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        // Example: sweepAngle 270 and maxValues 60 give scale 4.5 degrees per unit, so a value of
        // 30 maps to 135°.
        scale = sweepAngle / maxValues;
    }

    public void setCurrentValues(float currentValues) {
        /**
         * 不能大于最大值
         */
        if (currentValues > maxValues) {
            currentValues = maxValues;
        }

        if (currentValues < 0) {
            currentValues = 0;
        }

        // Starts from the angle currently shown, so a call during a running animation continues
        // from where the pointer is.
        lastAngle = currentAngle;

        KLog.e(scale * currentValues);
        setAnimation(lastAngle, scale * currentValues, aniSpeed);

    }

    public void setTitle(String titleString) {
        this.titleString = titleString;
    }

    private void setAnimation(float last, float current, int length) {
        // A running animation is stopped so only one writes the angle.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(animation -> {
            currentAngle = (float) animation.getAnimatedValue();
            // Example: with maxValues 100 and scale 2.7, an angle of 135° gives 135 / 2.7 = 50,
            // then 50 × 2.4 − 80 = 40. Angles 0 and 270 give −80 and 160.
            curValues = Math.round(currentAngle / scale * 2.4 - 80.0);
        });
        progressAnimator.start();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: density 1.5 and 17 dip give 25.5 + 0.5, which
        // truncates to 26 px.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        getHeight();
        // In every mode the result is the spec size, because the AT_MOST branch takes the minimum
        // of the size with itself.
        int result = specSize;
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * 测量宽
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        getWidth();
        int result = specSize;
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }
}
