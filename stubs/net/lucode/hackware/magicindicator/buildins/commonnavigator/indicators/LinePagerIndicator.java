// Stand-in for MagicIndicator (not served): a line under the selected tab, in the first colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Stored but unread, unlike the library, where it chooses how the line's width is found.
     */
    private int mode;
    private float lineWidth;
    private float lineHeight = 6;
    private float roundRadius;
    private List<Integer> colors = Arrays.asList(0xFF3D7BFF);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }
    public float getRoundRadius() { return roundRadius; }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageSelected(List<View> titles, int position) {
        View title = titles.get(position);
        float width = lineWidth > 0 ? lineWidth : title.getWidth();
        float center = (title.getLeft() + title.getRight()) / 2f;
        rect.set(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Always the first colour, where the library picks the colour by the selected tab's
        // position.
        paint.setColor(colors.get(0));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
