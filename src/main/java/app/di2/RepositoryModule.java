/*
 * Constructs the data-layer objects: each provide method builds one concrete implementation from
 * the dependencies passed in, and several take the output of another as input.
 * PreferencesRepository as SessionStore and LocationDataSourceImpl as the PlaceRepository data
 * source are the base pieces. CompanyRepositoryImpl, app.data.repo.PlaceRepository,
 * WalletPaymentRepository and UserRepositoryImpl are built on top of them. All provide methods are
 * final, so createZendeskDataSource is the one point a subclass can change; StubRepositoryModule
 * overrides it. The factories in this package call these methods directly and check their results
 * for null.
 */
package app.di2;

import android.content.Context;

import api.AppApi;

import app.data.LocationDataSourceImpl;
import app.data.PlaceRepository;
import app.data.PreferencesRepository;
import app.data.SessionStore;

import app.data.repo.AuthRepository;
import app.data.repo.AuthRepositoryImpl;
import app.data.repo.CompanyRepository;
import app.data.repo.CompanyRepositoryImpl;
import app.data.repo.NoOpSupportSetup;
import app.data.repo.PlaceRepository2;
import app.data.repo.PurchaseRepository;
import app.data.repo.PurchaseRepositoryImpl;
import app.data.repo.PushDeviceRegistrar;
import app.data.repo.SupportSetup;
import app.data.repo.UserRepository;
import app.data.repo.UserRepositoryImpl;
import app.data.repo.WalletPaymentRepository;
import app.data.repo.WalletRepository;

import app.MainApplication;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import com.google.gson.Gson;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Provides the repositories and data sources of the data layer.
 */
public class RepositoryModule {

	@Singleton
	public final CompanyRepository provideAppRepository(final AppApi appApi, final PlaceRepository locationDataSource,
										   final SessionStore preferencesDataSource) {

		return new CompanyRepositoryImpl(appApi, locationDataSource, preferencesDataSource);
	}

	@Singleton
	public final PlaceRepository provideLocationDataSource(@Named("ApplicationContext") final Context context,
											   final AppApi appApi, final SessionStore preferencesDataSource) {
		return new LocationDataSourceImpl(context, appApi, preferencesDataSource);
	}

	/**
	 * AuthRepositoryImpl takes a SupportSetup and a PushDeviceRegistrar in addition to the API,
	 * session store and Gson, all passed in the order received.
	 */
	@Singleton
	public final AuthRepository provideUserInteractor(final AppApi appApi, final SessionStore preferencesDataSource,
                                         final Gson gson, final SupportSetup zendeskDataSource,
                                         final PushDeviceRegistrar firebaseInteractor) {
		return new AuthRepositoryImpl(appApi, preferencesDataSource, gson, zendeskDataSource, firebaseInteractor);
	}

	@Singleton
	public final PurchaseRepository provideConfigRepository(final AppApi appApi, final Gson gson) {
		return new PurchaseRepositoryImpl(appApi, gson);
	}

	/**
	 * The fully qualified name is required because the simple name PlaceRepository in this file
	 * refers to the imported app.data.PlaceRepository, the data source passed in as the second
	 * argument.
	 */
	@Singleton
	public final PlaceRepository2 provideLocationRepository(final AppApi appApi, final PlaceRepository locationDataSource) {
		return new app.data.repo.PlaceRepository(appApi, locationDataSource);
	}

	@Singleton
	public final SessionStore providePreferencesDataSource(
			@Named("ApplicationContext") final Context context, final Gson gson) {
		return new PreferencesRepository(context, gson);
	}

	/**
	 * UserRepositoryImpl receives the same DualCache<Object> type that provideContentRepository
	 * passes to WalletPaymentRepository.
	 */
	@Singleton
	public final UserRepository provideUserRepository(final AppApi appApi, final SessionStore preferencesDataSource,
										  final Gson gson, final DualCache<Object> dualCache,
										  final PushDeviceRegistrar firebaseInteractorContract) {
		return new UserRepositoryImpl(appApi, preferencesDataSource, gson, dualCache, firebaseInteractorContract);
	}

	@Singleton
	public final WalletRepository provideContentRepository(final AppApi appApi, final Gson gson,
			final DualCache<Object> dualCache, final PlaceRepository locationDataSource) {
		return new WalletPaymentRepository(appApi, gson, dualCache, locationDataSource);
	}

	/**
	 * A final wrapper over createZendeskDataSource, so a subclass can swap the SupportSetup
	 * without overriding this annotated provide method.
	 */
	@Singleton
	public final SupportSetup provideZendeskDataSource(
			SessionStore preferencesDataSource, MainApplication context) {
		return createZendeskDataSource(preferencesDataSource, context);
	}

	/**
	 * Creates the Zendesk data source; subclasses may override it.
	 *
	 * @return The data source
	 */
	public SupportSetup createZendeskDataSource(
			final SessionStore preferencesDataSource, final MainApplication context) {

		// The base version ignores both arguments and returns a NoOpSupportSetup;
		// StubRepositoryModule overrides this method to build a ZendeskSupportSetup from them.
		return new NoOpSupportSetup();
	}
}
