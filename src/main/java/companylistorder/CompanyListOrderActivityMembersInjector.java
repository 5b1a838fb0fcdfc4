/*
 * A stateless static helper. Each call replaces the activity's presenter, so it must run before
 * the activity uses it.
 */
package companylistorder;

import br.com.selrerex.ui.company_list_order.CompanyListOrderActivity;

/**
 * Writes the presenter straight into CompanyListOrderActivity's field.
 */
public final class CompanyListOrderActivityMembersInjector {
  public static void injectPresenter(CompanyListOrderActivity instance,
      CompanyListOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
