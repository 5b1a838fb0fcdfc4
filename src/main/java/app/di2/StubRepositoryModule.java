package app.di2;

import app.data.SessionStore;

import app.data.repo.SupportSetup;
import app.data.repo.ZendeskSupportSetup;

import app.MainApplication;

/**
 * Replaces the base module's Zendesk data source with {@link ZendeskSupportSetup}.
 */
public final class StubRepositoryModule extends RepositoryModule {

	@Override
	public SupportSetup createZendeskDataSource(
			final SessionStore preferencesDataSource, final MainApplication context) {

		// Unlike the base module, this one uses the session store and the application to build the
		// setup.
		return new ZendeskSupportSetup(preferencesDataSource, context);
	}
}
