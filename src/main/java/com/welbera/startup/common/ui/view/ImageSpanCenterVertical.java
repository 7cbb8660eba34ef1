package com.welbera.startup.common.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line instead of sitting on the baseline, so an emoticon
 * lines up with the characters around it. The drawable's bounds must be set.
 */
public class ImageSpanCenterVertical extends ImageSpan {

    public ImageSpanCenterVertical(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            // Widen the line to the image when the image is taller than the font.
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int centerY = fontFm.ascent + fontHeight / 2;
            fm.ascent = Math.min(fontFm.ascent, centerY - bounds.height() / 2);
            fm.descent = Math.max(fontFm.descent, centerY + bounds.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; the middle of the text is halfway between ascent and descent.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
