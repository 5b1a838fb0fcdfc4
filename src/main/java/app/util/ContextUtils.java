/*
 * Static helpers over an Android Context or Activity. They cover permission and network checks,
 * dp-to-pixel conversion, resource lookup by name, theme colour and drawable reads, and builders
 * for common intents (email, image pick, camera capture, URL, maps, notification settings). The
 * methods share no state and each reads from the context it is given. Theme reads go through
 * obtainThemeAttribute, and every caller reads index 0 and then recycles the array. doOnPreDraw
 * defers a callback to the next pre-draw pass and skips it if the activity has gone away by then.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;

import androidx.core.graphics.drawable.DrawableCompat;

import br.com.selrerex.android.R;
import br.com.selrerex.ui.MapsChooserActivity;

import kotlin.Unit;
import resolver.IntentChooserBuilder;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import app.MainApplication;
import kotlin.text.StringsKt;

public final class ContextUtils {
   public static final boolean hasPermission(Context context, String permission) {
      // True only when the permission is currently granted; a denied permission gives false.
      return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
   }

   public static final Intent withClearTopFlag(Intent intent) {
      // Mutates the given Intent and returns that same object, so the call can be chained inline.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      return intent;
   }

   public static final float dpToPx(Number number, Context context) {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      // 16 dp on a screen with density 2.0 gives 32.0 px.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.floatValue(), displayMetrics);
   }

   public static final MainApplication getMainApplication(Context context) {
      Context applicationContext = context.getApplicationContext();
      // Gives null rather than throwing when the application object is of another class.
      return applicationContext instanceof MainApplication ? (MainApplication)applicationContext : null;
   }

   public static final Drawable getDrawableByName(Context context, String resName) {
      // getIdentifier returns 0 when no drawable has that name, and ContextCompat.getDrawable then
      // throws Resources.NotFoundException.
      return ContextCompat.getDrawable(context, context.getResources().getIdentifier(resName, "drawable", context.getPackageName()));
   }

   public static final String getStringByName(Context context, String resName) {
      // With an unknown name the id is 0 and getString throws Resources.NotFoundException.
      return context.getString(context.getResources().getIdentifier(resName, "string", context.getPackageName()));
   }

   public static final Point getScreenSize(Activity activity) {
      Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
      Point point = new Point();
      defaultDisplay.getSize(point);
      return point;
   }

   public static final boolean isNetworkConnected(ConnectivityManager manager) {
      NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
      // No active network at all counts as not connected.
      return activeNetworkInfo == null ? false : activeNetworkInfo.isConnected();
   }

   public static final Intent createEmailIntent(String email) {
      // SENDTO with a bare mailto: URI narrows the handlers to email apps. The address goes in the
      // EMAIL extra as a one-element array.
      Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
      intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
      return intent;
   }

   public static final Intent createImagePickIntent() {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      return intent;
   }

   public static final Intent createCameraIntent(Context context, Uri uri) {
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      intent.putExtra("output", uri);
      // The Uri travels both as the output extra and as ClipData, so any URI grant flags on the
      // intent also cover it for the camera app.
      intent.setClipData(ClipData.newUri(context.getContentResolver(), "URI", uri));
      return intent;
   }

   public static final Intent createViewUrlIntent(String url) {
      return new Intent("android.intent.action.VIEW", Uri.parse(url));
   }

   public static final void openNotificationSettings(Context context) {
      Intent intent = new Intent();
      int sdk = Build.VERSION.SDK_INT;
      // Above API 25 the platform's APP_PACKAGE extra is used. API 21 to 25 need the app_package
      // and app_uid extras instead. API 19 falls back to the app's details screen.
      if (sdk > 25) {
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
      } else if (sdk >= 21) {
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.putExtra("app_package", context.getPackageName());
         intent.putExtra("app_uid", context.getApplicationInfo().uid);
      } else if (sdk == 19) {
         intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
         intent.setData(Uri.parse("package:" + context.getPackageName()));
         intent.addCategory("android.intent.category.DEFAULT");
      }
      // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   public static final void doOnPreDraw(BaseActivity activity, View view, Function1<? super View, Unit> callback) {
      // A null view falls back to the activity's content root.
      if (view == null) {
         view = activity.findViewById(android.R.id.content);
      }
      View target = view;
      target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
         @Override
         public boolean onPreDraw() {
            // The listener removes itself first, so the callback runs on the first pre-draw only.
            target.getViewTreeObserver().removeOnPreDrawListener(this);
            // The activity can finish between registration and the next draw, and in that case the
            // callback is skipped.
            if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
               callback.invoke(target);
            }
            // Returning true lets the current frame draw normally.
            return true;
         }
      });
   }

   // Default-argument bridge: bit 0 of the mask leaves the view out.
   public static void doOnPreDraw$default(BaseActivity activity, View view, Function1 callback, int mask, Object marker) {
      doOnPreDraw(activity, (mask & 1) != 0 ? null : view, callback);
   }

   public static final int getThemeColor(Context context, int attr, int defaultColor) {
      TypedArray array = obtainThemeAttribute(attr, context);
      // defaultColor is returned when the theme leaves the attribute undefined.
      int color = array.getColor(0, defaultColor);
      array.recycle();
      return color;
   }

   public static final Drawable getThemeDrawable(Context context, int attr) {
      TypedArray array = obtainThemeAttribute(attr, context);
      Drawable drawable = array.getDrawable(0);
      array.recycle();
      return drawable;
   }

   public static final String getFileExtension(Context context, Uri uri) {
      // Maps the resolver's MIME type to an extension, so image/png gives png.
      return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
   }

   // Reads a single attribute from the current theme; the caller recycles the array.
   private static final TypedArray obtainThemeAttribute(int attr, Context context) {
      TypedValue typedValue = new TypedValue();
      int[] attrs = {attr};
      // typedValue is never filled, so its data is 0, meaning no style resource, and the attribute
      // is resolved from the theme alone.
      return context.getTheme().obtainStyledAttributes(typedValue.data, attrs);
   }

   public static final void openMapsDirections(Activity activity, double latitude, double longitude, String placeName) {
      StringBuilder builder = new StringBuilder();
      // Latitude -23.5 and longitude -46.6 give geo:0,0?q=-23.5,-46.6, and a place name adds an
      // encoded label in parentheses.
      builder.append("geo:0,0?q=" + latitude + "," + longitude);
      if (!StringsKt.isBlank(placeName)) {
         builder.append(" (" + Uri.encode(placeName) + ")");
      }
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
      // The raw name and coordinates are sent as extras next to the geo URI for the chooser
      // activity.
      intent.putExtra("NAME", placeName);
      intent.putExtra("LATITUDE", latitude);
      intent.putExtra("LONGITUDE", longitude);
      new IntentChooserBuilder(activity).withIntent(intent).withTitle(activity.getString(R.string.drive_to)).withChooserActivity(MapsChooserActivity.class).start();
   }

   public static final Drawable tintDrawable(Drawable drawable, int tintColor) {
      // mutate() gives this drawable its own state, so the tint does not spread to other drawables
      // from the same resource. wrap lets the tint apply on older API levels.
      Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
      DrawableCompat.setTint(wrapped, tintColor);
      return wrapped;
   }
}
