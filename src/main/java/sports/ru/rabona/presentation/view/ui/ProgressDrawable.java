/*
 * Drawable that shows loading progress as a bar along the bottom edge. A level change triggers a
 * redraw, and draw paints a translucent track plus a primary-colour bar whose width is the level's
 * share of 10000. Nothing is drawn at level 0 or at 10000 and above.
 */
package sports.ru.rabona.presentation.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import sports.ru.rabona.R;

/**
 * Fresco progress image: a thin bar along the bottom edge, filled by the drawable's level
 * (0..10000); nothing is drawn before the first byte or once the image is complete.
 */
public class ProgressDrawable extends Drawable {
    /**
     * Android drawable levels run from 0 to 10000.
     */
    private static final int MAX_LEVEL = 10000;

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public ProgressDrawable(Context context) {
        track.setColor(0x33000000);
        bar.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Converts 4dp to pixels: at density 2.5 the bar is 10px high.
        height = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true tells the framework the drawable changed, so it redraws.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        // Level 0 means no progress yet and 10000 means finished; in both cases the bar is hidden.
        if (level <= 0 || level >= MAX_LEVEL) return;
        Rect b = getBounds();
        int top = b.bottom - height;
        canvas.drawRect(b.left, top, b.right, b.bottom, track);
        // With bounds 400px wide and level 2500, the bar ends 100px from the left edge.
        canvas.drawRect(b.left, top, b.left + (float) b.width() * level / MAX_LEVEL, b.bottom, bar);
    }

    @Override
    public void setAlpha(int alpha) {
        track.setAlpha(alpha);
        bar.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The color filter applies to the bar only; the track keeps its colour.
        bar.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the track is semi-transparent and most of the bounds
        // stay empty.
        return PixelFormat.TRANSLUCENT;
    }
}
