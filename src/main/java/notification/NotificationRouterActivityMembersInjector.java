/*
 * Gives NotificationRouterActivity its wallet and company repositories by direct field assignment.
 * The two setters are independent: they can run in either order, and each call overwrites only its
 * own field.
 */
package notification;

import app.data.repo.CompanyRepository;
import app.data.repo.WalletRepository;

import br.com.selrerex.notification.NotificationRouterActivity;

/**
 * Each static setter assigns one NotificationRouterActivity field directly.
 */
public final class NotificationRouterActivityMembersInjector {
  public static void injectWalletRepository(NotificationRouterActivity instance,
      WalletRepository walletDataSource) {
    instance.walletDataSource = walletDataSource;
  }

  public static void injectCompanyRepository(NotificationRouterActivity instance,
      CompanyRepository companyDataSource) {
    instance.companyDataSource = companyDataSource;
  }
}
