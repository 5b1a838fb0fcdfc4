/*
 * Sets the activity's presenter by direct field assignment. Each call replaces whatever presenter
 * was set before.
 */
package newplace;

import br.com.selrerex.ui.new_place.PlaceMapActivity;

import places.PlaceMapPresenter;

/**
 * Writes the presenter straight into PlaceMapActivity's field.
 */
public final class PlaceMapActivityMembersInjector {
  public static void injectPresenter(PlaceMapActivity instance, PlaceMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
