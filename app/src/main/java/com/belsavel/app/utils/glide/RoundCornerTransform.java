/*
 * Glide bitmap transformation that center-crops an image to the requested size, then redraws it
 * with rounded corners of a fixed pixel radius. equals, hashCode and updateDiskCacheKey depend
 * only on the class id and the radius. Glide therefore treats transforms with the same radius as
 * interchangeable for caching.
 */
package com.belsavel.app.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundCornerTransform extends CenterCrop {
  private static final String ID = "com.belsavel.app.utils.glide.RoundCornerTransform";
  private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
  private int radius = 0;

  public RoundCornerTransform(int radius) {
    this.radius = radius;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
    return applyRoundCorners(pool, bitmap);
  }

  private Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
    if (source == null) return null;
    // The output bitmap is taken from the pool when possible. Otherwise a new ARGB_8888 bitmap of
    // the cropped size is created.
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
    // Only the rounded rectangle is drawn, filled from the cropped bitmap through the shader.
    // Pixels outside the corners are not drawn.
    canvas.drawRoundRect(rectF, radius, radius, paint);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
  }

  @Override
  public int hashCode() {
    return ID.hashCode() * 31 + radius;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // The radius is written as four big-endian bytes, so 8 becomes 00 00 00 08 and each radius
    // gives a different disk key.
    messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
  }
}
