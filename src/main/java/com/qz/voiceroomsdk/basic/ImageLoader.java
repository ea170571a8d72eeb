/*
 * Loads images into ImageView instances through Glide. An image comes either from a resource or
 * from a URL drawn with rounded corners. Every rounded variant ends in loadRoundedImage, which
 * handles an empty URL itself. Otherwise it requests the URL with a placeholder thumbnail, and
 * both pass through RoundedCornersTransformation. That transformation fixes its pixel radius when
 * constructed and paints each bitmap as a rounded rectangle of the same size.
 */
package com.qz.voiceroomsdk.basic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * 图片加载工具类
 */
public class ImageLoader {
    /**
     * Radius in dp shared by loadRounded and loadRoundedWithPlaceholder; being static and not
     * final, a change here applies to every later call of both.
     */
    private static int defaultRadius = 15;
    public static void loadResource(Context context, ImageView imageView, @DrawableRes @RawRes Integer urlOrRes){
        Glide.with(context).load(urlOrRes).into(imageView);
    }

    public static void loadRounded(Context context, ImageView imageView, String url) {
        // Passes placeholder 0, so an empty URL leaves the view showing whatever it had.
        loadRoundedImage(context, imageView, url, 0, defaultRadius);
    }

    /** loadRounded under the name the room screens call. */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadRounded(context, imageView, url);
    }

    public static void loadRoundedWithPlaceholder(Context context, ImageView imageView, String url, @DrawableRes int placeholderRes) {
        loadRoundedImage(context, imageView, url, placeholderRes, defaultRadius);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url,
                                         @DrawableRes int placeholderRes, int cornerRadius) {
        // A null or empty URL never reaches Glide: the placeholder is set directly only when the
        // view is non-null and placeholderRes is non-zero.
        if (TextUtils.isEmpty(url)) {
            if (imageView != null && placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            }
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop()
                        .transform(new RoundedCornersTransformation(context, cornerRadius)))
                .thumbnail(buildRoundedRequest(context, placeholderRes, cornerRadius))
                .into(imageView);
    }

    private static RequestBuilder<Drawable> buildRoundedRequest(Context context, @DrawableRes int placeholderRes, int cornerRadius) {
        RequestBuilder<Drawable> request = Glide.with(context).load(placeholderRes);
        return request.apply(new RequestOptions().centerCrop()
                .transform(new RoundedCornersTransformation(context, cornerRadius)));
    }

    public static class RoundedCornersTransformation extends BitmapTransformation {
        private float mRadius;
        public RoundedCornersTransformation(Context context, int cornerRadiusDp) {

            // Uses the system display density, not the passed context; for example 15 dp at
            // density 3.0 gives 45 px.
            mRadius = cornerRadiusDp * Resources.getSystem().getDisplayMetrics().density;

        }

        private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
            // Null in, null out; otherwise the output has exactly the source size, so the shader
            // maps pixel for pixel.
            if (source == null) return null;

            Bitmap output = pool.get(
                    source.getWidth(),
                    source.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            // Falls back to a fresh bitmap when the pool has none of this size and config.
            if (output == null) {
                output = Bitmap.createBitmap(
                        source.getWidth(),
                        source.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
            }

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            // Equal x and y radii give circular corners; a 90 by 90 bitmap with a 45 px radius
            // comes out as a full circle, its corners left transparent in ARGB_8888.
            canvas.drawRoundRect(rect, mRadius, mRadius, paint);

            return output;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; the result keeps the size of the bitmap passed
            // in.
            return roundBitmap(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

    }

}
