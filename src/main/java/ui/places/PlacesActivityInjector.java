/*
 * Dagger members injector for PlacesActivity. Each injectMembers call pulls a presenter from the
 * provider and writes it straight into the activity's presenter field. That field must be public,
 * since the activity sits in another package.
 */
package ui.places;

import br.com.selrerex.ui.places.PlacesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlacesActivityInjector implements MembersInjector<PlacesActivity> {
  private final Provider<PlacesPresenter> presenterProvider;

  public PlacesActivityInjector(Provider<PlacesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PlacesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlacesActivity
                                         instance,PlacesPresenter
                                         presenter) {
    instance.presenter = presenter;
  }
}
