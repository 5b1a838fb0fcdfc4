package br.com.selrerex.data;

/**
 * Declares no members; all behavior is inherited from AppGlideModule.
 */
public final class CustomGlideModule extends com.bumptech.glide.module.AppGlideModule {}
