package br.com.selrerex.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b3.f_2;

import com.bumptech.glide.l_2;

import app.lifecycle.q_2;

/**
 * Hands out GlideRequestBuilder instances in place of plain builders.
 */
public class GlideRequestManager extends l_2 {

    public GlideRequestManager(com.bumptech.glide.c_2 glide, y2.l_2 lifecycle,
            q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates this package's builder; the casts in m, n and s hold only if the superclass builds
     * through k.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> k(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(m, this, resourceClass, n);
    }
    @Override
    public GlideRequestBuilder<Bitmap> m() {
        return (GlideRequestBuilder<Bitmap>) super.m();
    }
    @Override
    public GlideRequestBuilder<Drawable> n() {
        return (GlideRequestBuilder<Drawable>) super.n();
    }
    @Override
    public GlideRequestBuilder<Drawable> s(String string) {
        return (GlideRequestBuilder<Drawable>) super.s(string);
    }

    // Options that are not already GlideRequestOptions get wrapped in one before being stored.
    @Override
    protected void x(f_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.x(options);
        } else {
            // Wrapping keeps every stored options object typed as GlideRequestOptions.
            super.x(new GlideRequestOptions().a(options));
        }
    }

}
