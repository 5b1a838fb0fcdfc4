/*
 * Subclass of Glide's RequestBuilder whose overrides return GlideRequestBuilder instead of the
 * base type, so a chain of option calls stays on this subclass. Each override does no work of its
 * own: it calls the superclass method and casts the result back. The class declares no fields.
 * Builders are created by GlideRequestManager.as, which passes in the manager, its Glide instance
 * and its Context, so the manager and these builders together give callers one typed entry point.
 */
package br.com.selrerex.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every override here depends on one rule: the superclass must return this builder or another
 * object of this runtime class. The generic part of each cast is unchecked, so only the raw class
 * is verified at run time, and a mismatch raises ClassCastException at the call site.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private: only code in this package, such as GlideRequestManager.as, creates builders.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // In Glide, addListener keeps the listeners already set and adds one more, while listener
        // below replaces them.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        // The argument may be any BaseRequestOptions, such as a plain RequestOptions or a
        // GlideRequestOptions; only the returned builder is cast, never the argument.
        return (GlideRequestBuilder<TranscodeType>) super.apply(other);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast requires the superclass copy to keep this runtime class, which lets a copied
        // builder keep offering the narrowed methods.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }
    /**
     * load(Object) takes any model, load(String) a String; both only narrow the return type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are given separately here; the one-argument form below takes a single
        // size.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> override(int size) {
        // Glide uses the single value for both sides, so override(300) requests the same size as
        // override(300, 300).
        return (GlideRequestBuilder<TranscodeType>) super.override(size);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // The type parameter Y ties the value to the option's type, so a value of the wrong type
        // is rejected at compile time.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The multiplier scales the target size: for example, 0.5 on a 200 by 100 target loads
        // about 100 by 50.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // The signature accepts only Bitmap transformations, matching the other crop and fit
        // helpers above.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(value);
    }
}
