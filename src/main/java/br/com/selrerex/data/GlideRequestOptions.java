/*
 * Subclass of Glide's RequestOptions whose overrides only narrow return types, so chains such as
 * new GlideRequestOptions().override(100).skipMemoryCache(true) stay typed as GlideRequestOptions.
 * Each method calls the superclass and casts the result, and the class holds no state of its own.
 * GlideRequestManager.setRequestOptions relies on apply here to turn plain RequestOptions into
 * this type.
 */
package br.com.selrerex.data;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    /**
     * Each cast needs the superclass to return an instance of this class; a plain RequestOptions
     * result would throw ClassCastException.
     */
    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // The type parameter Y ties the value to the option's type, so a mismatched value fails at
        // compile time.
        return (GlideRequestOptions) super.set(option, value);
    }
    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // For example, a multiplier of 0.5 applied to a 200 by 100 target asks for about 100 by
        // 50.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    @Override
    public GlideRequestOptions skipMemoryCache(boolean value) {
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }
    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }
    @Override
    public GlideRequestOptions useAnimationPool(boolean value) {
        return (GlideRequestOptions) super.useAnimationPool(value);
    }
    /**
     * Accepts any BaseRequestOptions, including ones that are not GlideRequestOptions, yet still
     * returns this class.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // In GlideRequestManager, new GlideRequestOptions().apply(plain) merges the settings of
        // plain into a new receiver of this class, and the result is cast back to this class.
        return (GlideRequestOptions) super.apply(other);
    }
    @Override
    public GlideRequestOptions autoClone() {
        // After autoClone, later option calls in Glide act on a copy, so they may return a new
        // object rather than this one; the casts then need that copy to be of this class too.
        return (GlideRequestOptions) super.autoClone();
    }
    @Override
    public GlideRequestOptions clone() {
        // The cast requires the superclass copy to keep this runtime class.
        return (GlideRequestOptions) super.clone();
    }
    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }
    @Override
    public GlideRequestOptions dontAnimate() {
        // Like the other overrides, it only narrows the return type so the chain can continue.
        return (GlideRequestOptions) super.dontAnimate();
    }
    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }
    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }
    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }
    @Override
    public GlideRequestOptions override(int size) {
        // This is the square shortcut: override(64) requests the same size as override(64, 64).
        return (GlideRequestOptions) super.override(size);
    }
}
