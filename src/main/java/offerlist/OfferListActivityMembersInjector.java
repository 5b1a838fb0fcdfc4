/*
 * Gives OfferListActivity its analytics tracker and presenter by direct field assignment. The two
 * setters are independent and can run in either order.
 */
package offerlist;

import app.analytics.AnalyticsTracker;

import br.com.selrerex.ui.offer_list.OfferListActivity;

/**
 * Each static setter assigns one OfferListActivity field directly.
 */
public final class OfferListActivityMembersInjector {
  public static void injectAnalyticsTracker(OfferListActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(OfferListActivity instance, OfferListPresenter presenter) {
    instance.presenter = presenter;
  }
}
