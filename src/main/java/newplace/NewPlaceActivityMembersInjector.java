/*
 * Sets the activity's presenter by direct field assignment. Each call replaces whatever presenter
 * was set before.
 */
package newplace;

import br.com.selrerex.ui.new_place.NewPlaceActivity;

import places.NewPlacePresenter;

/**
 * Writes the presenter straight into NewPlaceActivity's field.
 */
public final class NewPlaceActivityMembersInjector {
  public static void injectPresenter(NewPlaceActivity instance, NewPlacePresenter presenter) {
    instance.presenter = presenter;
  }
}
