/*
 * Draws a gauge made of a thin background arc, a gradient-filled progress arc over the same
 * rectangle, the current value as text, a hint line with text, optional dial labels, and a pointer
 * bitmap rotated to the progress angle. initCofig reads the XML attributes and builds the paints.
 * onMeasure derives the center, radius and arc rectangle. setCurrentValues animates currentAngle,
 * which both onDraw and drawBitmapProgress read. onDraw ends with invalidate, so the view redraws
 * every frame and picks up each animated angle.
 */
package cn.teldarel.paodingche.ui.widgt;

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

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.support.klog.KLog;

public class ScroeBar extends View {

    /**
     * Degrees of arc per unit of value, computed as sweepAngle / maxValues; with the defaults 270
     * and 60 it is 4.5.
     */
    private float k;
    private float lastAngle;
    private Matrix rotateMatrix;

    private PaintFlagsDrawFilter mDrawFilter;
    private int mWidth;
    private int mHeight;
    private int mBitmapHeight;
    private int mBitmapWidth;

    private int radius = 500;
    private float startAngle = 135;
    private float sweepAngle = 270;
    /**
     * Length of the progress arc in degrees, written only by the animator; it is also the
     * pointer's rotation offset.
     */
    private float currentAngle = 0;
    private float centerX, centerY;
    private Paint degreePaint, vTextPaint;

    private String longDegreeColor = "#111111";
    private String shortDegreeColor = "#111111";

    private String titleString;
    private String hintString; //内部提示语

    private float maxValues = 60;
    /**
     * Number shown in the center. It is set from the attribute, then overwritten on every
     * animation frame by the formula in setAnimation.
     */
    private float curValues = -80;

    /**
     * These initializers run after the View constructor, so getContext inside dipToPx already
     * works.
     */
    private float bgArcWidth = dipToPx(2);
    private float progressWidth = dipToPx(20);
    private float textSize = dipToPx(35);

    private float hintSize = dipToPx(10);
    private Paint hintPaint; //仪表盘内部文字画笔

    private float bottomTextSize = dipToPx(15);
    private Paint curSpeedPaint; //当前数值画笔
    private float curSpeedSize = dipToPx(13);

    private Paint allArcPaint;
    private String bgArcColor = "#111111";
    private Paint progressPaint; //当前进度画笔

    private int aniSpeed = 1000;

    private SweepGradient sweepGradient;//渐变

    private int[] colors = new int[]{
            0xFF00FF00,
            0xFFFFFF00,
            0xFFFF0000,
            0xFFFF0000};

    private Bitmap bitmap;

    /**
     * Margin in pixels; onMeasure subtracts twice this from centerY to get the radius.
     */
    private int diffrence = dipToPx(17);


    private boolean isShowCurrentSpeed = true;

    private ValueAnimator progressAnimator;

    private RectF bgRect;

    private boolean isNeedContent;
    private boolean isNeedTitle;
    private boolean isNeedUnit;
    private boolean isNeedDial;

    private String hintColor = "#676767";

    public ScroeBar(Context context) {
        this(context, null);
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
        // Colors 2 and 3 default to color 1, and the array repeats color 3, so the last quarter of
        // the sweep gradient is one solid color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        int color = typedArray.getColor(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_front_color1, 0xFF00FF00);
        int color2 = typedArray.getColor(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_front_color2, color);
        int color3 = typedArray.getColor(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_front_color3, color);
        colors = new int[]{color, color2, color3, color3};

        bitmap = BitmapFactory.decodeResource(this.getResources(), com.teldarel.carnum.R.mipmap.ic_pointer);
        mBitmapHeight = bitmap.getHeight();
        mBitmapWidth = bitmap.getWidth();

        // sweepAngle must be read before setMaxValues, which divides it by maxValues to get k.
        sweepAngle = typedArray.getInteger(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_total_engle, 270);
        bgArcWidth = typedArray.getDimension(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_back_width, dipToPx(2));
        progressWidth = typedArray.getDimension(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_front_width, dipToPx(20));

        isNeedTitle = typedArray.getBoolean(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_is_need_title, false);
        isNeedContent = typedArray.getBoolean(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_is_need_content, false);
        isNeedUnit = typedArray.getBoolean(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_is_need_unit, false);
        isNeedDial = typedArray.getBoolean(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_is_need_dial, false);

        hintString = typedArray.getString(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_string_unit);
        titleString = typedArray.getString(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_string_title);

        // setMaxValues must run before setCurrentValues, because the clamp and the target angle
        // use maxValues and k; this call starts the first animation from angle 0.
        curValues = typedArray.getFloat(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_current_value, 0);
        maxValues = typedArray.getFloat(com.teldarel.paodingche.R.styleable.ColorArcProgressBar_max_value, 60);

        setMaxValues(maxValues);
        setCurrentValues(curValues);
        typedArray.recycle();

        degreePaint = new Paint();
        degreePaint.setColor(Color.parseColor(longDegreeColor));
        degreePaint.setTextSize(hintSize);
        degreePaint.setColor(Color.BLACK);
        degreePaint.setTextAlign(Paint.Align.CENTER);

        allArcPaint = new Paint();
        allArcPaint.setAntiAlias(true);
        allArcPaint.setStyle(Paint.Style.STROKE);
        allArcPaint.setStrokeWidth(bgArcWidth);
        allArcPaint.setColor(Color.parseColor("#3D99FE"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);

        vTextPaint = new Paint();
        vTextPaint.setTextSize(curSpeedSize);
        vTextPaint.setColor(color);
        vTextPaint.setTextAlign(Paint.Align.CENTER);

        hintPaint = new Paint();
        hintPaint.setTextSize(bottomTextSize);
        hintPaint.setColor(Color.parseColor("#3D99FE"));
        hintPaint.setTextAlign(Paint.Align.CENTER);

        curSpeedPaint = new Paint();
        curSpeedPaint.setTextSize(textSize);
        curSpeedPaint.setColor(Color.parseColor("#3D99FE"));
        curSpeedPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureWidth(widthMeasureSpec);
        mHeight = measureHeight(heightMeasureSpec);
        // Example for a 300 by 400 px view at density 2: centerX is 150, centerY is 220 and
        // diffrence is 34, so the radius is 220 − 68 = 152. The arc rectangle then spans x from −2
        // to 302 and y from 68 to 372. The radius depends only on the height.
        centerX = mWidth / 2;
        centerY = mHeight / 2 + 20;

        radius = (int) (centerY - diffrence * 2);

        bgRect = new RectF();
        bgRect.top = centerY - radius;
        bgRect.left = centerX - radius;
        bgRect.right = centerX + radius;
        bgRect.bottom = centerY + radius;

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // The gradient is created here because it needs the center; onDraw only rotates it.
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        rotateMatrix = new Matrix();

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setBackgroundColor(Color.WHITE);
        canvas.setDrawFilter(mDrawFilter);
        if (isNeedDial) {
            // Only seven of the forty passes draw anything, at i = 0, 5, 10, 15, 20, 25 and 30. x1
            // and y1 are the offsets of a 45 degree diagonal at the radius plus half the progress
            // width. With radius 152 and width 40 that is 172 × 0.707 ≈ 121.6 px each, used to
            // place the diagonal labels.
            for (int i = 0; i < 40; i++) {

                // 45 degrees, converted to radians
                double curcos = Math.cos(Math.toRadians(45));
                double cur1 = Math.sin(Math.toRadians(45));
                float x1 = (float) (curcos * ((radius + progressWidth / 2)));
                float y1 = (float) (cur1 * ((radius + progressWidth / 2)));
                if (i == 0) {
                    canvas.drawText("-80", centerX - x1 - degreePaint.measureText("-80"), centerY + y1, degreePaint);
                } else if (i == 5) {
                    canvas.drawText("-40", centerX - radius - degreePaint.measureText("120"), centerY, degreePaint);
                } else if (i == 10) {
                    canvas.drawText("0", centerX - x1 - hintSize * 2, centerY - y1 + hintSize + hintSize / 2, degreePaint);
                } else if (i == 15) {
                    canvas.drawText("40", centerX, centerY - radius - progressWidth / 2, degreePaint);
                } else if (i == 20) {
                    canvas.drawText("80", centerX + x1 + hintSize * 2 + degreePaint.measureText("80") / 4, centerY - y1 + hintSize + hintSize / 2, degreePaint);
                } else if (i == 25) {
                    canvas.drawText("120", centerX + radius + degreePaint.measureText("120"), centerY, degreePaint);
                } else if (i == 30) {
                    canvas.drawText("160", centerX + x1 + degreePaint.measureText("160") / 2, centerY + y1, degreePaint);
                }
            }
        }
        // Both arcs start at 135 degrees, measured clockwise from the positive x axis, so the
        // default 270 degree sweep runs from lower left over the top to lower right.
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint);

        // Rotating the gradient by 130 degrees about the center moves its first color near the arc
        // start at 135 degrees, so the progress arc runs from color 1 toward color 3.
        rotateMatrix.setRotate(130, centerX, centerY);
        sweepGradient.setLocalMatrix(rotateMatrix);
        progressPaint.setShader(sweepGradient);
        canvas.drawArc(bgRect, startAngle, currentAngle, false, progressPaint);

        // "%.0f" rounds to a whole number. Under the formula in setAnimation, the shown value is
        // −80 at angle 0 and rises from there.
        canvas.drawText(String.format("%.0f", curValues), centerX, centerY - textSize / 3, curSpeedPaint);

        hintPaint.setStrokeWidth(2);
        // hintString is measured and drawn every frame, so the string_unit attribute has to be
        // set. The line sits a third of the radius below the center, with the text below it.
        canvas.drawLine(centerX - hintPaint.measureText(hintString) / 2, centerY + radius / 3, centerX + hintPaint.measureText(hintString) / 2, centerY + radius / 3, hintPaint);
        canvas.drawText(hintString, centerX, centerY + radius / 2 + hintPaint.measureText(hintString) / 8, hintPaint);

        drawBitmapProgress(canvas);//绘制指针

        invalidate();
    }

    private void drawBitmapProgress(Canvas canvas) {

        canvas.save();
        // The total rotation is 270 + 45 + currentAngle, which is 315 degrees at angle 0; each
        // degree of progress turns the pointer one more degree along with the arc. The pivot is 20
        // px below the arc center.
        canvas.translate(centerX, centerY + 20);
        canvas.rotate(270);
        canvas.rotate(45 + currentAngle);

        final Matrix matrix = new Matrix();
        // Shifts the bitmap so that the rotation point sits 20 px plus three eighths of its width
        // from its left edge, at half its height. The products use integer division.
        matrix.preTranslate(-20 - (mBitmapWidth * 3 / 8), -(mBitmapHeight * 1 / 2));
        canvas.drawBitmap(this.bitmap, matrix, null);

        canvas.restore();
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        // k is recomputed here, but the current angle is not re-animated, so a new maximum shows
        // only after the next setCurrentValues.
        k = (sweepAngle / maxValues);
    }

    public void setCurrentValues(float currentValues) {
        // Values are clamped to 0..maxValues, then the animation runs from the present angle to k
        // times the value. With k 4.5, a value of 100 clamps to 60 and targets 270 degrees, and −5
        // clamps to 0.
        if (currentValues > maxValues) {
            currentValues = maxValues;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        lastAngle = currentAngle;
        KLog.e(k * currentValues);
        setAnimation(lastAngle, k * currentValues, aniSpeed);
    }

    public void setTitle(String title) {
        this.titleString = title;
    }

    private void setAnimation(float last, float current, int length) {
        // Cancelling the running animator stops it from writing currentAngle, so only the newest
        // target drives the arc; the new animation starts from wherever the old one stopped.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(animation -> {
            currentAngle = (float) animation.getAnimatedValue();
            // The displayed value is round(angle / k × 2.4) − 80. With k 4.5, angle 135 gives 30 ×
            // 2.4 = 72, minus 80 is −8; angle 270 gives 64.
            curValues = (int) (Math.round(currentAngle / k * 2.4) - 80);
        });
        progressAnimator.start();
    }


    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds or subtracts 0.5 before truncating, which rounds half away from zero: 17 dp at
        // density 1.5 is 25.5 + 0.5, giving 26 px.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    /**
     * In every mode the result equals the spec size, so the view takes all the space its parent
     * offers; under UNSPECIFIED that size may be 0.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        getHeight();
        int result = specSize;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }


    /**
     * Applies the same rule as measureHeight, to the width.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        getWidth();
        int result = specSize;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }


}
