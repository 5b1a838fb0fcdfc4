/*
 * Four string constants that label place categories, each a lowercase string value.
 */
package br.com.selrerex.data.model;

public final class PlaceKt {
    public static final String CURRENT_LOCATION = "current_location";
    public static final String HOME = "home";
    public static final String OTHER = "other";
    public static final String WORK = "work";
}
