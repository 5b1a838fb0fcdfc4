/*
 * Target with a fixed size chosen at construction, which is checked once and reported straight
 * back to every size callback. No callback is kept, so removeCallback has nothing to undo. It
 * stores the request given to setRequest, ignores load and lifecycle events, and leaves
 * onResourceReady and onLoadCleared to subclasses.
 */
package ui.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.util.Util;

public abstract class SizedTarget<T> implements Target<T> {
  private final int width;
  private final int height;
  private Request request;

  public SizedTarget() {
    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so loads keep the resource's own
    // dimensions.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public SizedTarget(int width, int height) {
    // For example, (100, 200) passes, while (100, 0) throws because both sizes must be positive.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: "
              + width
              + " and height: "
              + height);
    }
    this.width = width;
    this.height = height;
  }

  @Override
  public final Request getRequest() {
    return request;
  }

  @Override
  public final void getSize(SizeReadyCallback cb) {
    cb.onSizeReady(width, height);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Intentionally empty.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Intentionally empty.
  }

  @Override
  public void onStart() {
    // Intentionally empty.
  }

  @Override
  public void onStop() {
    // Intentionally empty.
  }

  @Override
  public void onDestroy() {
    // Intentionally empty.
  }

  @Override
  public final void removeCallback(SizeReadyCallback cb) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Override
  public final void setRequest(Request request) {
    this.request = request;
  }
}
