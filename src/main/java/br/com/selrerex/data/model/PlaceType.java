/*
 * Marker annotation with no elements, kept at runtime so reflection can see it.
 */
package br.com.selrerex.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PlaceType {
}
