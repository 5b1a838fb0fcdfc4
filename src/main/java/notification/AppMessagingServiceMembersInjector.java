/*
 * Assigns the session store to the service by plain field access, so the field must be public in
 * the other package.
 */
package notification;

import app.data.SessionStore;

import br.com.selrerex.notification.AppMessagingService;

/**
 * Writes the session store straight into AppMessagingService's field.
 */
public final class AppMessagingServiceMembersInjector {
  public static void injectMembers(AppMessagingService instance, SessionStore preferencesDataSource) {
    instance.preferencesDataSource = preferencesDataSource;
  }
}
