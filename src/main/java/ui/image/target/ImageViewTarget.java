/*
 * Displays loaded resources in an ImageView through Glide's ViewTarget, leaving the actual
 * assignment to subclasses through setResource. Starting, failing and clearing a load first set a
 * null resource, then show the placeholder or error drawable. An Animatable resource is kept in
 * the animatable field and started; onStop and onStart pause and resume it, and any non-animatable
 * resource resets the field to null.
 */
package ui.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z>
    implements Transition.ViewAdapter {
  private Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onResourceReady(Z resource, Transition<? super Z> transition) {
    // A null transition, or one whose transition call returns false, means the view was not
    // updated, so the resource is set here; otherwise only the animation is started.
    if (transition == null || !transition.transition(resource, this)) {
      updateResource(resource);
    } else {
      maybeStartAnimation(resource);
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
    updateResource(null);
    setDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    updateResource(null);
    setDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // Stopped before updateResource(null) resets the field, since the old animation could no
    // longer be reached afterwards.
    if (animatable != null) {
      animatable.stop();
    }
    updateResource(null);
    setDrawable(placeholder);
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  private void updateResource(Z resource) {
    setResource(resource);
    maybeStartAnimation(resource);
  }

  private void maybeStartAnimation(Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  protected abstract void setResource(Z resource);

  /**
   * Sets the given {@link Drawable} on the view using {@link
   * ImageView#setImageDrawable(Drawable)}.
   *
   * @param drawable The drawable to place in our {@link android.widget.ImageView}.
   */
  public void setDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }
}
