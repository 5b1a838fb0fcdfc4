/*
 * Supplies a CalriVexActivity with its presenter. injectMembers takes one presenter from the
 * provider and hands it to the static injectPresenter, which writes it into the activity's field.
 */
package app.calrivex;

import br.com.selrerex.ui.offer_purchase.CalriVexActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalriVexActivityMembersInjector implements MembersInjector<CalriVexActivity> {
  private final Provider<CalriVexPresenter> presenterProvider;

  public CalriVexActivityMembersInjector(Provider<CalriVexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CalriVexActivity instance) {
    // Calls the provider on each injection, so each activity gets whatever instance that provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter cannot be private in CalriVexActivity.
   */
  public static void injectPresenter(CalriVexActivity instance,
      CalriVexPresenter presenter) {
    instance.presenter = presenter;
  }
}
