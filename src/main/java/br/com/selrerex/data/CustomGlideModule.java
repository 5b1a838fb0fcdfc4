package br.com.selrerex.data;

/**
 * Declares no members; all behavior is inherited from z2.a_2.
 */
public final class CustomGlideModule extends z2.a_2 {}
