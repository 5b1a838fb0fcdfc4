/*
 * Builds and holds the app's Dagger object graph in three nested scopes. The Builder collects
 * three modules, and the constructor runs initialize, which wraps each factory in DoubleCheck so
 * every dependency is built on its first get() and then reused for the life of this component. A
 * DelegateFactory breaks a cycle in which the API needs an HTTP client whose interceptors need a
 * registrar that itself needs the API. App-level inject methods fill MainApplication and two
 * services. createSubcomponent opens a scope of presenter providers, and that scope's
 * createActivityComponent returns an injector for activities that draws on both enclosing scopes.
 */
package app.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import app.analytics.AnalyticsTracker;

import api.AppApi;

import app.MainApplication;
import app.MainApplicationMembersInjector;

import br.com.selrerex.notification.AppMessagingService;
import br.com.selrerex.notification.NotificationRouterActivity;
import br.com.selrerex.notification.NotificationService;
import br.com.selrerex.ui.company_detail.CompanyDetailActivity;
import br.com.selrerex.ui.company_list.CompanyListActivity;
import br.com.selrerex.ui.company_list_order.CompanyListOrderActivity;
import br.com.selrerex.ui.launcher.TrampolineActivity;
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

import com.google.gson.Gson;

import companydetail.CompanyDetailActivityMembersInjector;

import app.company.CompanyListActivity_MembersInjector;
import app.company.CompanyListPresenter;

import companylistorder.CompanyListOrderActivityMembersInjector;
import companylistorder.CompanyListOrderPresenter;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.data.PlaceRepository;
import app.data.SessionStore;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import javax.inject.Provider;

import launcher.TrampolineActivityMembersInjector;

import app.location.QrCodeManager;
import app.location.QrCodeManagerFactory;

import ui.login.LoginActivityMembersInjector;
import ui.login.LoginPresenter;

import app.di2.ActivityGuard;
import app.di2.AnalyticsFactory;
import app.di2.AnalyticsManagerFactory;
import app.di2.ApiRepositoryFactory;
import app.di2.AppApiFactory;
import app.di2.AppFactory;
import app.di2.AppModule;
import app.di2.AppRepositoryFactory;
import app.di2.BitmapDualCacheFactory;
import app.di2.ClientConfigFactory;
import app.di2.CompanyRepositoryFactory;
import app.di2.CompanyUseCaseFactory;
import app.di2.ConfigRepositoryFactory;
import app.di2.ConnectivityManagerFactory;
import app.di2.ContextFactory;
import app.di2.DualCacheFactory;
import app.di2.FirebaseInteractorFactory;
import app.di2.GsonFactory;
import app.di2.LocationDataSourceFactory;
import app.di2.LocationRepositoryFactory;
import app.di2.LocationUseCaseFactory;
import app.di2.LoginUseCaseFactory;
import app.di2.NetworkInterceptorFactory;
import app.di2.NetworkModule;
import app.di2.NotifierFactory;
import app.di2.OfferUseCaseFactory;
import app.di2.OkHttpClientFactory;
import app.di2.PlacesRepositoryFactory;
import app.di2.PlacesUseCaseFactory;
import app.di2.PreferencesDataSourceFactory;
import app.di2.PreferencesRepositoryFactory;
import app.di2.PushDeviceCreatorFactory;
import app.di2.RepositoryModule;
import app.di2.SessionServiceFactory;
import app.di2.SettingsFactory;
import app.di2.StoreFactory;
import app.di2.SyncManagerFactory;
import app.di2.TrackerFactory;
import app.di2.UseCaseModule;
import app.di2.UserInteractorFactory;
import app.di2.UserRepositoryFactory;
import app.di2.UserUseCaseFactory;
import app.di2.WalletRepositoryFactory;

import network.AuthInterceptor;
import network.ConnectivityInterceptor;
import network.FirebaseTokenInterceptor;

import newplace.NewPlaceActivityMembersInjector;
import places.NewPlacePresenter;
import newplace.PlaceMapActivityMembersInjector;
import places.PlaceMapPresenter;

import notification.AppMessagingServiceMembersInjector;
import notification.NotificationRouterActivityMembersInjector;
import notification.NotificationServiceMembersInjector;

import offerlist.OfferListActivityMembersInjector;
import offerlist.OfferListPresenter;

import app.calrivex.CalriVexActivityMembersInjector;
import app.calrivex.CalriVexPresenter;

import app.offer.purchase.CalriVexResumeActivityInjector;

import offerpurchasetutorial.CalriVexTutorialActivityMembersInjector;

import okhttp3.OkHttpClient;

import payment.PaymentActivityInjector;
import payment.PaymentPresenter;

import ui.places.PlacesActivityInjector;
import ui.places.PlacesPresenter;

import app.profile.ProfileActivityMembersInjector;
import app.profile.ProfileView;

import app.qrcode.QRCodeActivityInjector;
import app.qrcode.QRCodeDialogFragment;
import app.qrcode.QRCodeDialogFragmentInjector;
import app.qrcode.QRCodePresenter;

import app.data.repo.AuthRepository;
import app.data.repo.CompanyRepository;
import app.data.repo.PlaceRepository2;
import app.data.repo.PurchaseRepository;
import app.data.repo.PushDeviceRegistrar;
import app.data.repo.SupportSetup;
import app.data.repo.UserRepository;
import app.data.repo.WalletRepository;

import settings.SettingsActivityMembersInjector;
import settings.SettingsPresenter;

import app.feature.media.UserActivityMembersInjector;
import app.feature.media.UserPresenterContract;

import presentation.wallet.WalletActivityInjector;
import presentation.wallet.WalletPresenter;

import app.login.TokenLoginPresenter;
import app.login.WelcomeActivityMembersInjector;

/**
 * Root scope of the graph. Each Provider field is a DoubleCheck wrapper, so one object per field
 * exists per DaggerAppComponent instance, and the nested classes read these fields directly as
 * singletons.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the MainApplication from AppModule. PreferencesRepositoryFactory,
   * AnalyticsManagerFactory and OkHttpClientFactory take it as an input.
   */
  private Provider<MainApplication> userRepository;

  /**
   * AnalyticsTracker from ClientConfigFactory. It is injected into MainApplication,
   * NotificationService and two activities, and it is passed to most presenter factories.
   */
  private Provider<AnalyticsTracker> preferences;

  /**
   * SessionStore built from appContext and gson. It is the most widely shared dependency:
   * services, activities, repositories and presenters all read it.
   */
  private Provider<SessionStore> sessionManager;

  private Provider<ConnectivityManager> connectivityManager;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Context> appContext;

  private Provider<Gson> gson;

  private Provider<DualCache<Bitmap>> bitmapCache;

  /**
   * QrCodeManager built from bitmapCache. The same instance reaches MainApplication,
   * QRCodeDialogFragment, QRCodeActivity and PaymentActivity.
   */
  private Provider<QrCodeManager> networkHelper;

  /**
   * PlaceRepository from LocationDataSourceFactory. walletRepository, notificationRepository and
   * authRepository are built on top of it.
   */
  private Provider<PlaceRepository> paymentRepository;

  /**
   * Interceptor built from the push registrar in companyRepository. It is one of the three
   * interceptors handed to okHttpClient.
   */
  private Provider<FirebaseTokenInterceptor> locationHelper;

  private Provider<AuthInterceptor> locationSource;

  private Provider<ConnectivityInterceptor> connectivityMonitor;

  private Provider<PlaceRepository2> authRepository;

  private Provider<UserRepository> orderRepository;

  private Provider<PushDeviceRegistrar> companyRepository;

  private Provider<WalletRepository> notificationRepository;

  private Provider<SupportSetup> placesRepository;

  /**
   * AppApi provider. It holds an empty DelegateFactory until initialize sets its delegate, and
   * nearly every repository takes it.
   */
  private Provider<AppApi> interceptorCache;

  /**
   * DualCache<Object> built with gson. orderRepository and notificationRepository share this one
   * instance.
   */
  private Provider<DualCache<Object>> cacheFactory;

  private Provider<PurchaseRepository> profileRepository;

  private Provider<CompanyRepository> walletRepository;

  private Provider<AuthRepository> offerRepository;

  /**
   * The only way in, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the current value of the Provider fields it is given. A
   * field read before it is assigned would hand null to that factory and fail only later, on
   * get(). Creating providers here builds no objects yet; construction waits for the first get().
   */
  private void initialize(final AppModule appModuleParam,
      final NetworkModule networkModuleParam,
      final RepositoryModule repositoryModuleParam) {
    this.appContext = DoubleCheck.provider(ContextFactory.create(appModuleParam));
    this.gson = DoubleCheck.provider(GsonFactory.create(appModuleParam));
    // SessionStore needs appContext and gson, so both are assigned just above.
    this.sessionManager = DoubleCheck.provider(PreferencesDataSourceFactory.create(repositoryModuleParam, appContext, gson));
    this.preferences = DoubleCheck.provider(ClientConfigFactory.create(appModuleParam));
    this.bitmapCache = DoubleCheck.provider(BitmapDualCacheFactory.create(appModuleParam));
    // bitmapCache must already be set, because the QrCodeManager factory takes it.
    this.networkHelper = DoubleCheck.provider(QrCodeManagerFactory.create(bitmapCache));
    this.userRepository = DoubleCheck.provider(AppFactory.create(appModuleParam));
    this.placesRepository = DoubleCheck.provider(PreferencesRepositoryFactory.create(repositoryModuleParam, sessionManager, userRepository));
    // The API is bound later: its HTTP client depends on the push registrar, which itself needs the API.
    this.interceptorCache = new DelegateFactory<>();
    // Receives the AppApi delegate while it is still empty. That is allowed because the delegate
    // is only read on get(), but any get() on this chain before setDelegate runs would throw.
    this.companyRepository = DoubleCheck.provider(FirebaseInteractorFactory.create(appModuleParam, interceptorCache, sessionManager));
    // Closes the cycle: this interceptor depends on the push registrar, the registrar on the API,
    // and the API, further down, on the client that uses this interceptor.
    this.locationHelper = DoubleCheck.provider(PushDeviceCreatorFactory.create(networkModuleParam, companyRepository));
    this.locationSource = DoubleCheck.provider(AnalyticsManagerFactory.create(networkModuleParam, sessionManager, userRepository));
    this.connectivityManager = DoubleCheck.provider(ConnectivityManagerFactory.create(appModuleParam));
    this.connectivityMonitor = DoubleCheck.provider(NetworkInterceptorFactory.create(networkModuleParam, connectivityManager));
    // The client combines the three interceptors with the application provider. locationHelper,
    // locationSource and connectivityMonitor must all be assigned before this line.
    this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, locationHelper, locationSource, connectivityMonitor, userRepository));
    // Fills the DelegateFactory exactly once; DelegateFactory rejects a second setDelegate. The
    // DoubleCheck wrapper means the API is built once, from the shared client and gson.
    DelegateFactory.setDelegate(interceptorCache, DoubleCheck.provider(AppApiFactory.create(networkModuleParam, okHttpClient, gson)));
    // From here on, repositories take interceptorCache with its delegate already set, and each
    // reuses providers created above.
    this.offerRepository = DoubleCheck.provider(UserInteractorFactory.create(repositoryModuleParam, interceptorCache, sessionManager, gson, placesRepository, companyRepository));
    this.paymentRepository = DoubleCheck.provider(LocationDataSourceFactory.create(repositoryModuleParam, appContext, interceptorCache, sessionManager));
    this.walletRepository = DoubleCheck.provider(AppRepositoryFactory.create(repositoryModuleParam, interceptorCache, paymentRepository, sessionManager));
    // Must precede the two repositories below that take cacheFactory.
    this.cacheFactory = DoubleCheck.provider(DualCacheFactory.create(appModuleParam, gson));
    this.orderRepository = DoubleCheck.provider(UserRepositoryFactory.create(repositoryModuleParam, interceptorCache, sessionManager, gson, cacheFactory, companyRepository));
    this.notificationRepository = DoubleCheck.provider(ApiRepositoryFactory.create(repositoryModuleParam, interceptorCache, gson, cacheFactory, paymentRepository));
    this.profileRepository = DoubleCheck.provider(ConfigRepositoryFactory.create(repositoryModuleParam, interceptorCache, gson));
    this.authRepository = DoubleCheck.provider(LocationRepositoryFactory.create(repositoryModuleParam, interceptorCache, paymentRepository));
  }

  /**
   * Needs none of the API chain. SessionStore, tracker, QrCodeManager and the SupportSetup
   * provider depend only on context, gson, the bitmap cache and the application, so injecting the
   * application builds no HTTP client.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplicationMembersInjector.injectPreferencesDataSource(instance, sessionManager.get());
    MainApplicationMembersInjector.injectAnalyticsManager(instance, preferences.get());
    MainApplicationMembersInjector.injectQrCodeManager(instance, networkHelper.get());
    // Building SupportSetup reads sessionManager, which the first injector call here has already
    // created. DoubleCheck returns that same instance.
    MainApplicationMembersInjector.injectZendeskDataSource(instance, placesRepository.get());
    return instance;
  }

  private AppMessagingService injectAppMessagingService(AppMessagingService instance) {
    AppMessagingServiceMembersInjector.injectMembers(instance, sessionManager.get());
    return instance;
  }

  private NotificationService injectNotificationService(NotificationService instance) {
    NotificationServiceMembersInjector.injectMembers(instance, preferences.get());
    return instance;
  }

  /**
   * The launcher activity gets only SessionStore. It is injected at root scope, without a
   * subcomponent.
   */
  private TrampolineActivity injectTrampolineActivity(TrampolineActivity instance) {
    TrampolineActivityMembersInjector.injectMembers(instance, sessionManager.get());
    return instance;
  }

  @Override
  public void inject(TrampolineActivity target) {
    injectTrampolineActivity(target);
  }

  @Override
  public void inject(NotificationService target) {
    injectNotificationService(target);
  }

  @Override
  public void inject(AppMessagingService target) {
    injectAppMessagingService(target);
  }

  /**
   * A null module throws NullPointerException. Each call returns a new ActivitySubcomponentImpl,
   * so presenters memoized in one call's result are not shared with another's.
   */
  @Override
  public ActivitySubcomponent createSubcomponent(UseCaseModule useCaseModuleParam) {
    Preconditions.checkNotNull(useCaseModuleParam);
    return new ActivitySubcomponentImpl(useCaseModuleParam);
  }

  @Override
  public void inject(MainApplication application) {
    injectMainApplication(application);
  }

  /**
   * Called only from Builder.build, which guarantees that all three modules are non-null.
   */
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      RepositoryModule repositoryModuleParam) {
    initialize(appModuleParam, networkModuleParam, repositoryModuleParam);
  }

  /**
   * Non-static inner class, so its factories read the outer component's singleton providers
   * directly. Its own fields are presenter providers, one memoized presenter each per instance.
   */
  private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
    private Provider<LoginPresenter> loginProvider;

    private Provider<CompanyListPresenter> companyListProvider;

    private Provider<UserPresenterContract> userProvider;

    private Provider<CompanyListOrderPresenter> companyListOrderProvider;

    private Provider<NewPlacePresenter> newPlaceProvider;

    /**
     * PaymentPresenter for PaymentActivity, built from notificationRepository.
     */
    private Provider<PaymentPresenter> paymentResolverProvider;

    private Provider<ProfileView> profileProvider;

    private Provider<OfferListPresenter> offerListProvider;

    private Provider<WalletPresenter> walletProvider;

    private Provider<SettingsPresenter> settingsProvider;

    /**
     * CalriVexPresenter from app.calrivex, used by CalriVexActivity. It is built by
     * UserUseCaseFactory from orderRepository.
     */
    private Provider<CalriVexPresenter> paymentProvider;

    private Provider<PlaceMapPresenter> placeMapProvider;

    private Provider<PlacesPresenter> placesProvider;

    private Provider<QRCodePresenter> qrCodeProvider;

    private Provider<TokenLoginPresenter> welcomeProvider;

    /**
     * Fully qualified because a second, different CalriVexPresenter type exists in
     * app.offer.purchase. This one serves CalriVexResumeActivity.
     */
    private Provider<app.offer.purchase.CalriVexPresenter> calriVexResumeProvider;

    /**
     * Every presenter provider is memoized per ActivitySubcomponentImpl instance. Two activities
     * injected from the same instance get the same presenter object.
     */
    private void initializeSubcomponent(final UseCaseModule useCaseModuleParam) {
      // Only the module comes from this scope. The repositories and tracker passed here are
      // app-wide singletons, so presenters in different subcomponents share the same repositories.
      this.loginProvider = DoubleCheck.provider(LoginUseCaseFactory.create(useCaseModuleParam, offerRepository, preferences));
      this.companyListProvider = DoubleCheck.provider(LocationUseCaseFactory.create(useCaseModuleParam, walletRepository, paymentRepository, preferences));
      this.paymentProvider = DoubleCheck.provider(UserUseCaseFactory.create(useCaseModuleParam, orderRepository, preferences));
      this.walletProvider = DoubleCheck.provider(SyncManagerFactory.create(useCaseModuleParam, notificationRepository, sessionManager, preferences));
      // orderRepository feeds four presenters here: CalriVex, user, settings and profile.
      this.userProvider = DoubleCheck.provider(SettingsFactory.create(useCaseModuleParam, orderRepository, preferences));
      this.settingsProvider = DoubleCheck.provider(TrackerFactory.create(useCaseModuleParam, orderRepository, preferences));
      this.qrCodeProvider = DoubleCheck.provider(NotifierFactory.create(useCaseModuleParam, notificationRepository));
      this.calriVexResumeProvider = DoubleCheck.provider(OfferUseCaseFactory.create(useCaseModuleParam, profileRepository, sessionManager, preferences));
      this.offerListProvider = DoubleCheck.provider(CompanyUseCaseFactory.create(useCaseModuleParam, walletRepository, preferences));
      this.profileProvider = DoubleCheck.provider(SessionServiceFactory.create(useCaseModuleParam, orderRepository));
      this.welcomeProvider = DoubleCheck.provider(StoreFactory.create(useCaseModuleParam, offerRepository, preferences));
      // authRepository feeds the three place-related presenters: places, new place and place map.
      this.placesProvider = DoubleCheck.provider(AnalyticsFactory.create(useCaseModuleParam, authRepository));
      this.newPlaceProvider = DoubleCheck.provider(PlacesRepositoryFactory.create(useCaseModuleParam, authRepository));
      this.placeMapProvider = DoubleCheck.provider(PlacesUseCaseFactory.create(useCaseModuleParam, authRepository, preferences));
      this.companyListOrderProvider = DoubleCheck.provider(CompanyRepositoryFactory.create(useCaseModuleParam, walletRepository));
      // notificationRepository feeds three presenters here: wallet, QR code and payment.
      this.paymentResolverProvider = DoubleCheck.provider(WalletRepositoryFactory.create(useCaseModuleParam, notificationRepository));
    }

    /**
     * The dialog fragment gets only the app-wide QrCodeManager, so it needs this subcomponent but
     * no activity component.
     */
    private QRCodeDialogFragment injectQRCodeDialogFragment(QRCodeDialogFragment instance) {
      QRCodeDialogFragmentInjector.injectQrCodeManager(instance, networkHelper.get());
      return instance;
    }

    @Override
    public void inject(QRCodeDialogFragment target) {
      injectQRCodeDialogFragment(target);
    }

    /**
     * Checks the guard for null and returns a new ActivityComponentImpl. That component resolves
     * everything from the enclosing scopes.
     */
    @Override
    public ActivityComponent createActivityComponent(ActivityGuard activityGuardParam) {
      // A null guard throws NullPointerException. Each call returns a new ActivityComponentImpl,
      // but they all resolve to the same presenters of this subcomponent.
      Preconditions.checkNotNull(activityGuardParam);
      return new ActivityComponentImpl(activityGuardParam);
    }

    private ActivitySubcomponentImpl(UseCaseModule useCaseModuleParam) {
      // Unlike DaggerAppComponent, this scope has a single module, so its setup takes one
      // parameter.
      initializeSubcomponent(useCaseModuleParam);
    }

    /**
     * Holds no state of its own. Each inject method below pulls presenters memoized in
     * ActivitySubcomponentImpl and singletons from DaggerAppComponent.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private ActivityComponentImpl(ActivityGuard activityGuardParam) {
      }

      /**
       * Welcome shares its factory inputs, offerRepository and the tracker, with login, but gets
       * its own TokenLoginPresenter.
       */
      private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        WelcomeActivityMembersInjector.injectPresenter(instance, welcomeProvider.get());
        return instance;
      }

      /**
       * Presenter and QrCodeManager come from different scopes. The presenter is per
       * ActivitySubcomponentImpl, while the manager is shared app-wide.
       */
      private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
        QRCodeActivityInjector.injectPresenter(instance, qrCodeProvider.get());
        QRCodeActivityInjector.injectQrCodeManager(instance, networkHelper.get());
        return instance;
      }

      private PlaceMapActivity injectPlaceMapActivity(PlaceMapActivity instance) {
        PlaceMapActivityMembersInjector.injectPresenter(instance, placeMapProvider.get());
        return instance;
      }

      private CalriVexActivity injectCalriVexActivity(CalriVexActivity instance) {
        CalriVexActivityMembersInjector.injectPresenter(instance, paymentProvider.get());
        return instance;
      }

      private PlacesActivity injectPlacesActivity(PlacesActivity instance) {
        PlacesActivityInjector.injectPresenter(instance, placesProvider.get());
        return instance;
      }

      private CompanyListActivity injectCompanyListActivity(CompanyListActivity instance) {
        // The injector class name carries an underscore, unlike most others here. It comes from
        // app.company.
        CompanyListActivity_MembersInjector.injectPresenter(instance, companyListProvider.get());
        return instance;
      }

      private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        ProfileActivityMembersInjector.injectPresenter(instance, profileProvider.get());
        return instance;
      }

      private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivityMembersInjector.injectPresenter(instance, loginProvider.get());
        return instance;
      }

      /**
       * This activity gets no presenter, only the app-wide AnalyticsTracker.
       */
      private CompanyDetailActivity injectCompanyDetailActivity(CompanyDetailActivity instance) {
        CompanyDetailActivityMembersInjector.injectAnalyticsTracker(instance, preferences.get());
        return instance;
      }

      private NotificationRouterActivity injectNotificationRouterActivity(
          NotificationRouterActivity instance) {
        // Two repositories by type: the WalletRepository held in notificationRepository, then the
        // CompanyRepository held in walletRepository. The field names do not match the types, so
        // go by the declared Provider types.
        NotificationRouterActivityMembersInjector.injectWalletRepository(instance, notificationRepository.get());
        NotificationRouterActivityMembersInjector.injectCompanyRepository(instance, walletRepository.get());
        return instance;
      }

      /**
       * The tracker is injected before the presenter. Both arrive before inject returns, so
       * neither field is null afterwards.
       */
      private OfferListActivity injectOfferListActivity(OfferListActivity instance) {
        OfferListActivityMembersInjector.injectAnalyticsTracker(instance, preferences.get());
        OfferListActivityMembersInjector.injectPresenter(instance, offerListProvider.get());
        return instance;
      }

      private UserActivity injectUserActivity(UserActivity instance) {
        UserActivityMembersInjector.injectPresenter(instance, userProvider.get());
        return instance;
      }

      private WalletActivity injectWalletActivity(WalletActivity instance) {
        WalletActivityInjector.injectPresenter(instance, walletProvider.get());
        return instance;
      }

      private CompanyListOrderActivity injectCompanyListOrderActivity(
          CompanyListOrderActivity instance) {
        CompanyListOrderActivityMembersInjector.injectPresenter(instance, companyListOrderProvider.get());
        return instance;
      }

      private CalriVexTutorialActivity injectCalriVexTutorialActivity(
          CalriVexTutorialActivity instance) {
        // The tutorial activity receives only SessionStore, as the launcher does at root scope.
        CalriVexTutorialActivityMembersInjector.injectMembers(instance, sessionManager.get());
        return instance;
      }

      /**
       * Like QRCodeActivity, it mixes scopes: the presenter is per subcomponent, while
       * QrCodeManager is one instance app-wide.
       */
      private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
        PaymentActivityInjector.injectPresenter(instance, paymentResolverProvider.get());
        PaymentActivityInjector.injectQrCodeManager(instance, networkHelper.get());
        return instance;
      }

      private NewPlaceActivity injectNewPlaceActivity(NewPlaceActivity instance) {
        NewPlaceActivityMembersInjector.injectPresenter(instance, newPlaceProvider.get());
        return instance;
      }

      private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        SettingsActivityMembersInjector.injectPresenter(instance, settingsProvider.get());
        return instance;
      }

      private CalriVexResumeActivity injectCalriVexResumeActivity(
          CalriVexResumeActivity instance) {
        // Uses the app.offer.purchase presenter, not the one injected into CalriVexActivity.
        CalriVexResumeActivityInjector.injectPresenter(instance, calriVexResumeProvider.get());
        return instance;
      }

      /**
       * Each public inject fills the target in place through its private helper and discards the
       * returned instance. A target injected twice from the same subcomponent gets the same
       * presenter again.
       */
      @Override
      public void inject(NewPlaceActivity target) {
        injectNewPlaceActivity(target);
      }

      @Override
      public void inject(PaymentActivity target) {
        injectPaymentActivity(target);
      }

      @Override
      public void inject(UserActivity target) {
        injectUserActivity(target);
      }

      @Override
      public void inject(CompanyDetailActivity target) {
        injectCompanyDetailActivity(target);
      }

      @Override
      public void inject(ProfileActivity target) {
        injectProfileActivity(target);
      }

      @Override
      public void inject(CompanyListActivity target) {
        injectCompanyListActivity(target);
      }

      @Override
      public void inject(OfferListActivity target) {
        injectOfferListActivity(target);
      }

      @Override
      public void inject(CalriVexActivity target) {
        injectCalriVexActivity(target);
      }

      @Override
      public void inject(WelcomeActivity target) {
        injectWelcomeActivity(target);
      }

      @Override
      public void inject(PlaceMapActivity target) {
        injectPlaceMapActivity(target);
      }

      @Override
      public void inject(PlacesActivity target) {
        injectPlacesActivity(target);
      }

      @Override
      public void inject(WalletActivity target) {
        injectWalletActivity(target);
      }

      @Override
      public void inject(QRCodeActivity target) {
        injectQRCodeActivity(target);
      }

      @Override
      public void inject(SettingsActivity target) {
        injectSettingsActivity(target);
      }

      @Override
      public void inject(LoginActivity target) {
        injectLoginActivity(target);
      }

      @Override
      public void inject(NotificationRouterActivity target) {
        injectNotificationRouterActivity(target);
      }

      @Override
      public void inject(CalriVexTutorialActivity target) {
        injectCalriVexTutorialActivity(target);
      }

      @Override
      public void inject(CompanyListOrderActivity target) {
        injectCompanyListOrderActivity(target);
      }

      @Override
      public void inject(CalriVexResumeActivity target) {
        injectCalriVexResumeActivity(target);
      }
    }
  }

  /**
   * AppModule is mandatory. NetworkModule and RepositoryModule default to fresh instances when not
   * supplied, and setters may be called in any order.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    /**
     * Holds the RepositoryModule, set through repositoryModule() or defaulted in build().
     */
    private RepositoryModule launcherModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModuleParam) {
      // A null argument throws right away rather than at build time.
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Each call builds a separate graph with its own singletons, so the app should keep the
     * component it gets from a single call.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule() was never called, because several singletons
      // come only from AppModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (launcherModule == null) {
        this.launcherModule = new RepositoryModule();
      }
      return new DaggerAppComponent(appModule, networkModule, launcherModule);
    }

    /**
     * Replaces any earlier module; passing null throws NullPointerException.
     */
    public Builder repositoryModule(RepositoryModule repositoryModuleParam) {
      this.launcherModule = Preconditions.checkNotNull(repositoryModuleParam);
      return this;
    }
  }
}
