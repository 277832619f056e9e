/*
 * Picasso transformation that cuts the centred square out of an image and paints it as a circle on
 * a new transparent bitmap. Its key keeps the circular result apart in Picasso's cache.
 */
package sports.ru.rabona.presentation.view.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops a Picasso image to a centred circle (avatars).
 */
public class CircleTransformPicasso implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300x200 source, size is 200, x is 50 and y is 0, so the middle 200x200 square is
        // kept.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap may return the source itself, which must not be recycled while it is still
        // drawn below. Picasso expects a transform that returns a different bitmap to recycle the
        // source.
        if (squared != source) source.recycle();

        // ARGB_8888 even for RGB_565 sources, so the corners stay transparent.
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the square's pixels, so the circle of radius r centred at (r, r) shows
        // exactly the inscribed disc.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso adds this key to the cache key, so the circular and plain versions of one image
        // are stored separately.
        return "circle";
    }
}
