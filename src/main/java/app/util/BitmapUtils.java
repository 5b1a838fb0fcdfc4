/*
 * Converts between Bitmaps, Base64 text and Drawables. Base64 decoding swallows any failure and
 * returns null, while encoding always writes PNG. toBitmap picks a path by drawable type. A bitmap
 * drawable returns its own bitmap. A support-library vector, or a platform vector from API 21, is
 * drawn at its intrinsic size onto a new ARGB_8888 bitmap. Any other type gives null.
 */
package app.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.Base64;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {
   public static final Bitmap decodeBase64Bitmap(String string) {
      Bitmap decodedByte = null;

      try {
         // Flag 0 is Base64.DEFAULT. Malformed input throws and is caught below, and bytes that
         // are not an image make decodeByteArray return null, so the caller sees null either way.
         byte[] decodedString = Base64.decode(string, 0);
         decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
      } catch (Exception e) {
      }

      return decodedByte;
   }

   public static final String encodeBitmapToBase64(Bitmap bitmap) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] bImage = baos.toByteArray();
      String encImage = Base64.encodeToString(bImage, 0);
      return encImage;
   }

   private static final Bitmap drawableToBitmap(VectorDrawableCompat drawable) {
      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // The bounds must cover the whole canvas before drawing, or the vector would render at
      // whatever bounds it last had.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
   }

   @TargetApi(21)
   private static final Bitmap vectorToBitmap(VectorDrawable drawable) {
      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
   }

   public static final Bitmap toBitmap(Drawable drawable) {
      if (drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable)drawable).getBitmap();
      } else if (!(drawable instanceof VectorDrawableCompat)) {
         // SDK_INT is checked first so the VectorDrawable class, added in API 21, is never touched
         // on older devices.
         return Build.VERSION.SDK_INT >= 21 && drawable instanceof VectorDrawable ? vectorToBitmap((VectorDrawable)drawable) : null;
      } else {
         return drawableToBitmap((VectorDrawableCompat)drawable);
      }
   }
}
