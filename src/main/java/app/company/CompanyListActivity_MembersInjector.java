/*
 * Dagger member injector for CompanyListActivity: each injectMembers call takes a presenter from
 * the provider and writes it into the activity's presenter field through the static
 * injectPresenter, which can also be called directly.
 */
package app.company;

import br.com.selrerex.ui.company_list.CompanyListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyListActivity_MembersInjector implements MembersInjector<CompanyListActivity> {
  private final Provider<CompanyListPresenter> presenterProvider;

  public CompanyListActivity_MembersInjector(Provider<CompanyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CompanyListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CompanyListActivity instance,
      CompanyListPresenter presenter) {
    instance.presenter = presenter;
  }
}
