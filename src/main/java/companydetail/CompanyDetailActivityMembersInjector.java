/*
 * A stateless static helper. Each call replaces the activity's current tracker, so it must run
 * before the activity reads analytics.
 */
package companydetail;

import app.analytics.AnalyticsTracker;

import br.com.selrerex.ui.company_detail.CompanyDetailActivity;

/**
 * Writes the analytics tracker straight into CompanyDetailActivity's field.
 */
public final class CompanyDetailActivityMembersInjector {
  public static void injectAnalyticsTracker(CompanyDetailActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
