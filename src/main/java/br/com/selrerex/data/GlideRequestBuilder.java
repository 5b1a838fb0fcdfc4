package br.com.selrerex.data;

import android.content.Context;
import android.graphics.Bitmap;

import b3.e_2;

import com.bumptech.glide.h_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import app.options.d_2;
import app.options.g_2;

import l2.j_2;

/**
 * Narrows the return type of each chaining method to this builder so chained calls need no casts.
 */
public class GlideRequestBuilder<TranscodeType> extends k_2<TranscodeType> {
    /**
     * Package-private: only code in this package, such as GlideRequestManager.k, creates builders.
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, l_2 requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    /**
     * Each cast below holds only while the superclass returns an instance of this class; otherwise
     * it throws ClassCastException.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> k0(e_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(listener);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> a(b3.a_2<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }
    /**
     * New name for super.c(), not an override; calling c() directly still returns the superclass
     * type.
     */
    public GlideRequestBuilder<TranscodeType> withoutTransition() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }
    /**
     * Copies must keep this runtime class, or the cast fails.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> f(j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> h(s2.l_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> x0(e_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(listener);
    }
    /**
     * y0 takes any Object model, z0 a String; both only narrow the return type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> y0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(model);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> z0(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.z0(string);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder<TranscodeType>) super.S();
    }
    @Override
    public GlideRequestBuilder<TranscodeType> V(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.V(width, height);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> W(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.W(size);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> X(h_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.X(priority);
    }
    /**
     * Generic over the option's value type Y, so value must match the option's declared type.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> b0(d_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(option, value);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> c0(j2.c_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(key);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> d0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(sizeMultiplier);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> e0(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(value);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> f0(g_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(transformation);
    }
    @Override
    public GlideRequestBuilder<TranscodeType> j0(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(value);
    }
}
