package br.com.selrerex.data;

import android.graphics.Bitmap;

import b3.f_2;

import com.bumptech.glide.h_2;

import app.options.d_2;
import app.options.g_2;

import l2.j_2;

import s2.l_2;

/**
 * Every override only calls super and casts the result, narrowing the return type so chained calls
 * keep this class.
 */
public final class GlideRequestOptions extends f_2 {
    /**
     * Each cast needs the superclass to return an instance of this class; a plain f_2 result would
     * throw ClassCastException.
     */
    @Override
    public GlideRequestOptions X(h_2 priority) {
        return (GlideRequestOptions) super.X(priority);
    }
    @Override
    public <Y> GlideRequestOptions b0(d_2<Y> option, Y value) {
        return (GlideRequestOptions) super.b0(option, value);
    }
    @Override
    public GlideRequestOptions c0(j2.c_2 key) {
        return (GlideRequestOptions) super.c0(key);
    }
    @Override
    public GlideRequestOptions d0(float sizeMultiplier) {
        return (GlideRequestOptions) super.d0(sizeMultiplier);
    }
    @Override
    public GlideRequestOptions e0(boolean value) {
        return (GlideRequestOptions) super.e0(value);
    }
    @Override
    public GlideRequestOptions f0(g_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.f0(transformation);
    }
    @Override
    public GlideRequestOptions j0(boolean value) {
        return (GlideRequestOptions) super.j0(value);
    }
    /**
     * Accepts any b3.a_2, including ones that are not GlideRequestOptions, yet still returns this
     * class.
     */
    @Override
    public GlideRequestOptions a(b3.a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }
    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }
    /**
     * A copy must also be a GlideRequestOptions, otherwise this cast fails at runtime.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
    @Override
    public GlideRequestOptions e(Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }
    @Override
    public GlideRequestOptions f(j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }
    @Override
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }
    @Override
    public GlideRequestOptions h(l_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }
    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }
    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }
    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }
    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }
    @Override
    public GlideRequestOptions V(int width, int height) {
        return (GlideRequestOptions) super.V(width, height);
    }
    @Override
    public GlideRequestOptions W(int size) {
        return (GlideRequestOptions) super.W(size);
    }
}
