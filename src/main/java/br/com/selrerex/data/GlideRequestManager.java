/*
 * Glide RequestManager subclass that hands out GlideRequestBuilder instances and stores its
 * default options as GlideRequestOptions. The as method creates the builder, and asBitmap,
 * asDrawable and load cast the superclass result to that builder. setRequestOptions wraps plain
 * options before storing them.
 */
package br.com.selrerex.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle,
            RequestManagerTreeNode treeNode, Context context) {
        // Unlike the builder's constructor, this one is public, so code outside the package can
        // create the manager.
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates this package's builder; the casts in asBitmap, asDrawable and load hold only if the
     * superclass builds through as.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    // Options that are not already GlideRequestOptions get wrapped in one before being stored.
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // apply copies the plain options into a fresh GlideRequestOptions, so either branch
            // stores an object of this package's options type; an object that already has that
            // type is stored as it is, without a copy.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

}
