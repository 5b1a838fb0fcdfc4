/*
 * Concrete wrapper for any Drawable, with a factory that maps null to null and a size estimate of
 * four bytes per intrinsic pixel.
 */
package app.drawable.loader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class SimpleDrawableResource extends DrawableResource<Drawable> {
    private SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> of(@Nullable Drawable drawable) {
        return drawable != null ? new SimpleDrawableResource(drawable) : null;
    }

    @Override
    public void recycle() {}

    @Override
    public int getSize() {
        // A 10 by 10 drawable reports 400; intrinsic sizes of -1 can make the product negative,
        // and max raises that to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }
}
