package ui.image.target;

import android.graphics.drawable.Drawable;

/**
 * Base target whose load and lifecycle callbacks do nothing. Subclasses supply the resource, size
 * and request handling.
 */
@Deprecated
public abstract class EmptyTarget<Z> implements Target<Z> {
  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Intentionally empty.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Intentionally empty.
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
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
}
