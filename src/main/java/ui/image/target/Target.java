package ui.image.target;

import android.graphics.drawable.Drawable;

import app.lifecycle.LifecycleListener;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.request.transition.Transition;

/**
 * A target for loading resources that receives lifecycle callbacks, provides size information,
 * receives the loaded resource and holds the request loading into it.
 *
 * @param <R> The type of resource this target receives.
 */
public interface Target<R> extends LifecycleListener {
  /** Called when loading starts with the given placeholder {@link Drawable}. */
  void onLoadStarted(Drawable placeholder);

  /** Called when the load fails with the given error {@link Drawable}. */
  void onLoadFailed(Drawable errorDrawable);

  /**
   * Called when the load succeeds with the given resource and optional {@link Transition} from
   * the placeholder to the loaded content.
   */
  void onResourceReady(
      R resource, Transition<? super R> transition);

  /** Called when the load is cleared with the given placeholder {@link Drawable}. */
  void onLoadCleared(Drawable placeholder);

  /** Passes the dimensions of the {@link Target} to the given {@link SizeReadyCallback}. */
  void getSize(SizeReadyCallback cb);

  /**
   * Removes the given {@link SizeReadyCallback}.
   *
   * @param cb The cb passed to {@link #getSize(SizeReadyCallback)}.
   */
  void removeCallback(SizeReadyCallback cb);

  /** Returns the request held on this target, or {@code null} if there is none. */
  Request getRequest();

  /** See {@link #getRequest()}. */
  void setRequest(Request request);
}
