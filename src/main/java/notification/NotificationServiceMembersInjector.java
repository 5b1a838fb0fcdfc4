/*
 * Assigns the analytics tracker to the service by plain field access, so that field must be public
 * in its package.
 */
package notification;

import app.analytics.AnalyticsTracker;

import br.com.selrerex.notification.NotificationService;

/**
 * Writes the analytics tracker straight into NotificationService's field.
 */
public final class NotificationServiceMembersInjector {
  public static void injectMembers(NotificationService instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
