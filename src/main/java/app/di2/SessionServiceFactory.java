/*
 * Supplies a ProfileView by passing a UserRepository from userRepositoryProvider into
 * UseCaseModule.provideProfileUseCase. get() resolves the repository and delegates to the static
 * provideSessionService, which callers holding a repository can use directly. Nothing is cached
 * here, so every get() calls the provider and the module anew.
 */
package app.di2;

import app.data.repo.UserRepository;

import app.profile.ProfileView;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<ProfileView> {
  private final UseCaseModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public SessionServiceFactory(UseCaseModule module,
                               Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static SessionServiceFactory create(UseCaseModule module,
                                             Provider<UserRepository> userRepositoryProvider) {
    return new SessionServiceFactory(module, userRepositoryProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException by checkNotNullFromProvides.
   */
  public static ProfileView provideSessionService(UseCaseModule module,
                                                  UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileUseCase(userRepository));
  }

  @Override public ProfileView get() {
    return provideSessionService(module, userRepositoryProvider.get());
  }
}
