/*
 * Constructs the presenters: every method wires the given repositories, and where needed the
 * session store and analytics tracker, into a new concrete implementation. No method caches or
 * checks its arguments, so each call yields a distinct object and null inputs pass straight to the
 * constructors. Several return types share simple names with other imports, which is why some are
 * written fully qualified.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.company.CompanyListPresenter;
import app.company.CompanyPresenter;
import app.data.PlaceRepository;
import app.data.SessionStore;
import app.data.repo.AuthRepository;
import app.data.repo.CompanyRepository;
import app.data.repo.PlaceRepository2;
import app.data.repo.PurchaseRepository;
import app.data.repo.UserRepository;
import app.data.repo.WalletRepository;
import app.feature.media.UserPresenter;
import app.feature.media.UserPresenterContract;
import ui.login.LoginPresenter;
import app.login.TokenLoginPresenter;
import app.calrivex.CalriVexPresenter;
import app.calrivex.CalriVexPresenterImpl;
import app.profile.ProfilePresenter;
import app.profile.ProfileView;
import app.qrcode.QRCodePresenter;
import app.qrcode.WalletQRCodePresenter;
import payment.PaymentPresenter;
import payment.PaymentPresenterImpl;
import presentation.wallet.DefaultWalletPresenter;
import presentation.wallet.WalletPresenter;
import settings.SettingsPresenter;
import settings.SettingsPresenterImpl;
import ui.login.LoginPresenterImpl;
import ui.places.PlacesPresenter;
import ui.places.PlacesPresenterImpl;
import companylistorder.CompanyListOrderPresenter;
import companylistorder.CompanyListOrderPresenterImpl;
import app.scheduler.SchedulerProvider;
import places.NewPlacePresenter;
import places.NewPlacePresenterImpl;
import places.PlaceMapPresenter;
import places.PlaceMapPresenterImpl;
import offerlist.OfferListPresenter;
import companyusecase.OfferListPresenterImpl;

/**
 * Creates the presenters and use cases, all sharing the same scheduler provider.
 */
public class UseCaseModule {
  /**
   * Returns the ui.login presenter; provideRecoveryUseCase returns the separate app.login type.
   */
  public final LoginPresenter provideLoginUseCase(AuthRepository loginDataSource, AnalyticsTracker analyticsManager) {
    return new LoginPresenterImpl(loginDataSource, SchedulerProvider.INSTANCE, analyticsManager);
  }

  /**
   * Wraps the place repository with the shared scheduler and takes no analytics tracker, unlike
   * providePlacesUseCase.
   */
  public final NewPlacePresenter providePlacesRepository(
      PlaceRepository2 placesDataSource) {
    return new NewPlacePresenterImpl(placesDataSource, SchedulerProvider.INSTANCE);
  }

  /**
   * CalriVexPresenter here is the imported app.calrivex type, distinct from the app.offer.purchase
   * one returned below.
   */
  public final CalriVexPresenter provideUserUseCase(UserRepository userDataSource, AnalyticsTracker analyticsManager) {
    return new CalriVexPresenterImpl(userDataSource, SchedulerProvider.INSTANCE, analyticsManager);
  }

  /**
   * Fully qualified because the app.calrivex CalriVexPresenter is imported. The implementation
   * takes the scheduler second, before the session store and tracker.
   */
  public final app.offer.purchase.CalriVexPresenter provideOfferUseCase(PurchaseRepository offerDataSource,
                                                SessionStore preferencesDataSource,
                                                AnalyticsTracker analyticsManager) {
    return new app.offer.purchase.CalriVexPresenterImpl(offerDataSource, SchedulerProvider.INSTANCE,
        preferencesDataSource, analyticsManager);
  }

  /**
   * Builds the PaymentPresenter that WalletRepositoryFactory supplies, from the wallet repository
   * alone.
   */
  public final PaymentPresenter provideWalletUseCase(WalletRepository walletDataSource) {
    return new PaymentPresenterImpl(walletDataSource, SchedulerProvider.INSTANCE);
  }

  public final PlaceMapPresenter providePlacesUseCase(PlaceRepository2 placesDataSource, AnalyticsTracker analyticsManager) {
    return new PlaceMapPresenterImpl(placesDataSource, SchedulerProvider.INSTANCE, analyticsManager);
  }

  /**
   * Uses the same PlaceRepository2 input as the two place presenters above but builds a
   * PlacesPresenterImpl.
   */
  public final PlacesPresenter provideCheckInUseCase(PlaceRepository2 placesDataSource) {
    return new PlacesPresenterImpl(placesDataSource, SchedulerProvider.INSTANCE);
  }

  /**
   * Returns a ProfilePresenter typed as ProfileView.
   */
  public final ProfileView provideProfileUseCase(UserRepository userDataSource) {
    return new ProfilePresenter(userDataSource, SchedulerProvider.INSTANCE);
  }

  public final QRCodePresenter provideWalletRepository(WalletRepository walletDataSource) {
    return new WalletQRCodePresenter(walletDataSource, SchedulerProvider.INSTANCE);
  }

  public final SettingsPresenter provideHistoryUseCase(UserRepository userDataSource, AnalyticsTracker analyticsManager) {
    return new SettingsPresenterImpl(userDataSource, SchedulerProvider.INSTANCE, analyticsManager);
  }

  public final UserPresenterContract provideRewardsUseCase(UserRepository userDataSource, AnalyticsTracker analyticsManager) {
    return new UserPresenter(userDataSource, SchedulerProvider.INSTANCE, analyticsManager);
  }

  /**
   * DefaultWalletPresenter takes the scheduler last, after the tracker, unlike most constructors
   * here, which take it second.
   */
  public final WalletPresenter provideSessionUseCase(WalletRepository walletDataSource,
                                              SessionStore preferencesDataSource,
                                              AnalyticsTracker analyticsManager) {
    return new DefaultWalletPresenter(walletDataSource, preferencesDataSource,
        analyticsManager, SchedulerProvider.INSTANCE);
  }

  /**
   * Fully qualified because ui.login.LoginPresenter is imported. This constructor takes the
   * tracker before the scheduler.
   */
  public final TokenLoginPresenter provideRecoveryUseCase(AuthRepository loginDataSource, AnalyticsTracker analyticsManager) {
    return new app.login.LoginPresenter(loginDataSource, analyticsManager, SchedulerProvider.INSTANCE);
  }

  /**
   * OfferListPresenterImpl comes from the companyusecase package, while its interface lives in
   * offerlist.
   */
  public final OfferListPresenter provideCompanyUseCase(CompanyRepository companyDataSource, AnalyticsTracker analyticsManager) {
    return new OfferListPresenterImpl(companyDataSource, SchedulerProvider.INSTANCE, analyticsManager);
  }

  public final CompanyListOrderPresenter provideCompanyRepository(CompanyRepository companyDataSource) {
    return new CompanyListOrderPresenterImpl(companyDataSource, SchedulerProvider.INSTANCE);
  }

  /**
   * Combines the company and place repositories. CompanyPresenter receives the scheduler third,
   * between the place repository and the tracker.
   */
  public final CompanyListPresenter provideLocationUseCase(CompanyRepository companyDataSource,
      PlaceRepository locationDataSource, AnalyticsTracker analyticsManager) {
    return new CompanyPresenter(companyDataSource, locationDataSource, SchedulerProvider.INSTANCE,
        analyticsManager);
  }
}
