/*
 * Empty final class with no members, state or behavior.
 */
package br.com.selrerex.data.model;

public final class ModelPlaceholder {
}
