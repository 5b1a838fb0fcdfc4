/*
 * Declares one inject overload per screen that has injected fields, and is obtained from
 * ActivitySubcomponent.createActivityComponent with an ActivityGuard. The overload is picked by
 * the argument's static type when the call is compiled, so each activity calls inject(this) from
 * its own class. A subclass without an overload of its own would be matched to its parent's
 * overload.
 */
package app.di;

import br.com.selrerex.notification.NotificationRouterActivity;
import br.com.selrerex.ui.company_detail.CompanyDetailActivity;
import br.com.selrerex.ui.company_list.CompanyListActivity;
import br.com.selrerex.ui.company_list_order.CompanyListOrderActivity;
import br.com.selrerex.ui.login.LoginActivity;
import br.com.selrerex.ui.new_place.NewPlaceActivity;
import br.com.selrerex.ui.new_place.PlaceMapActivity;
import br.com.selrerex.ui.offer_list.OfferListActivity;
import br.com.selrerex.ui.offer_purchase.CalriVexActivity;
import br.com.selrerex.ui.offer_purchase_resume.CalriVexResumeActivity;
import br.com.selrerex.ui.offer_purchase_tutorial.CalriVexTutorialActivity;
import br.com.selrerex.ui.payment.PaymentActivity;
import br.com.selrerex.ui.places.PlacesActivity;
import br.com.selrerex.ui.profile.ProfileActivity;
import br.com.selrerex.ui.qrcode.QRCodeActivity;
import br.com.selrerex.ui.settings.SettingsActivity;
import br.com.selrerex.ui.user.UserActivity;
import br.com.selrerex.ui.wallet.WalletActivity;
import br.com.selrerex.ui.welcome.WelcomeActivity;

/**
 * Injects one screen instance.
 */
public interface ActivityComponent {
  void inject(NewPlaceActivity target);

  void inject(PaymentActivity target);

  void inject(UserActivity target);

  void inject(CompanyDetailActivity target);

  void inject(ProfileActivity target);

  void inject(CompanyListActivity target);

  void inject(OfferListActivity target);

  void inject(CalriVexActivity target);

  void inject(WelcomeActivity target);

  void inject(PlaceMapActivity target);

  void inject(PlacesActivity target);

  void inject(WalletActivity target);

  /**
   * QRCodeActivity calls this in onCreate right after super, before it touches presenter or
   * qrCodeManager.
   */
  void inject(QRCodeActivity target);

  void inject(SettingsActivity target);

  void inject(LoginActivity target);

  void inject(NotificationRouterActivity target);

  void inject(CalriVexTutorialActivity target);

  void inject(CompanyListOrderActivity target);

  /**
   * CalriVexResumeActivity calls this before its intent checks, so presenter is set even when the
   * screen finishes at once.
   */
  void inject(CalriVexResumeActivity target);
}
