package com.welbera.cicada.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welbera.cicada.R;

/**
 * The A–Z index bar beside a contact list: the section letters one under another, centred in the
 * bar. Touching or dragging over a letter reports it (once per letter reached), and lifting the
 * finger reports onUntouched. While touched the bar gets a light shade and the letter under the
 * finger is drawn in the accent colour.
 */
public class MyLetterListView extends View {

    /**
     * Letter slots are at most this tall, so a few letters do not spread over the whole bar.
     */
    private static final int MAX_SLOT_DP = 18;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedColor;
    private final float density;

    private String[] letters = new String[0];
    /**
     * Index of the letter under the finger; -1 while untouched.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textColor = getResources().getColor(R.color.text_color_gray);
        selectedColor = getResources().getColor(R.color.text_color_blue);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The letters to show, in list order; null shows none.
     */
    public void setLetter(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    private float slotHeight() {
        if (letters.length == 0) {
            return 0;
        }
        return Math.min((float) getHeight() / letters.length, MAX_SLOT_DP * density);
    }

    /**
     * Top of the first slot: the letters are centred vertically in the bar.
     */
    private float top() {
        return (getHeight() - slotHeight() * letters.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose >= 0) {
            canvas.drawColor(Color.parseColor("#20000000"));
        }
        float slot = slotHeight();
        float top = top();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centres the glyphs in their slot.
        float baselineOffset = slot / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? selectedColor : textColor);
            paint.setFakeBoldText(i == choose);
            canvas.drawText(letters[i], getWidth() / 2f, top + slot * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Touches above or below the letters pick the first or the last one.
                int index = (int) ((event.getY() - top()) / slotHeight());
                index = Math.max(0, Math.min(letters.length - 1, index));
                if (index != choose) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onUntouched();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * A new letter came under the finger.
         */
        void onTouchingLetterChanged(String s);

        /**
         * The finger left the bar.
         */
        void onUntouched();
    }
}
