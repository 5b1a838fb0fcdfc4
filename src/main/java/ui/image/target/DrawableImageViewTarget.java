/*
 * Shows each loaded Drawable by handing it to setImageDrawable on the ImageView held by Glide's
 * ImageViewTarget superclass.
 */
package ui.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {
  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  protected void setResource(Drawable resource) {
    view.setImageDrawable(resource);
  }
}
