/*
 * Dagger members injector for MainApplication. It holds one Provider for each injected field.
 * injectMembers takes an instance from each provider and writes it straight into the matching
 * public field. The static methods each set one field, so a single dependency can be assigned
 * without going through the providers. Nothing is checked for null here, so a null supplied by a
 * provider ends up in the field.
 */
package app;

import app.analytics.AnalyticsTracker;
import app.data.SessionStore;
import app.data.repo.SupportSetup;
import app.location.QrCodeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplicationMembersInjector implements MembersInjector<MainApplication> {
  private final Provider<SessionStore> preferencesDataSourceProvider;
  private final Provider<AnalyticsTracker> analyticsManagerProvider;
  private final Provider<QrCodeManager> qrCodeManagerProvider;
  private final Provider<SupportSetup> zendeskDataSourceProvider;

  /**
   * The providers are only stored here, and none is asked for a value until injectMembers runs.
   */
  public MainApplicationMembersInjector(Provider<SessionStore> preferencesDataSourceProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider,
      Provider<QrCodeManager> qrCodeManagerProvider,
      Provider<SupportSetup> zendeskDataSourceProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.qrCodeManagerProvider = qrCodeManagerProvider;
    this.zendeskDataSourceProvider = zendeskDataSourceProvider;
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Providers are read in field declaration order, and each field is written right after its
    // provider returns.
    injectPreferencesDataSource(instance, preferencesDataSourceProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectQrCodeManager(instance, qrCodeManagerProvider.get());
    injectZendeskDataSource(instance, zendeskDataSourceProvider.get());
  }

  public static void injectPreferencesDataSource(MainApplication instance,
      SessionStore preferencesDataSource) {
    instance.preferencesDataSource = preferencesDataSource;
  }

  public static void injectAnalyticsManager(MainApplication instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectQrCodeManager(MainApplication instance, QrCodeManager qrCodeManager) {
    instance.qrCodeManager = qrCodeManager;
  }

  public static void injectZendeskDataSource(MainApplication instance,
      SupportSetup zendeskDataSource) {
    instance.zendeskDataSource = zendeskDataSource;
  }
}
