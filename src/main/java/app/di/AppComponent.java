/*
 * The app-wide inject targets are the application, the launcher TrampolineActivity and the two
 * notification services. createSubcomponent takes a UseCaseModule and yields the
 * ActivitySubcomponent from which each ActivityComponent is made.
 */
package app.di;

import app.MainApplication;
import app.di2.UseCaseModule;

import br.com.selrerex.notification.AppMessagingService;
import br.com.selrerex.notification.NotificationService;
import br.com.selrerex.ui.launcher.TrampolineActivity;

/**
 * The app-wide graph. Screens get their presenters through the subcomponent it creates.
 */
public interface AppComponent {
  void inject(MainApplication application);

  void inject(TrampolineActivity target);

  void inject(AppMessagingService target);

  void inject(NotificationService target);

  ActivitySubcomponent createSubcomponent(UseCaseModule useCaseModule);
}
