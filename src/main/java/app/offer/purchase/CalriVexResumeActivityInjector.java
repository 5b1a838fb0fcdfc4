/*
 * Dagger members injector that gets a presenter from its provider on each injectMembers call and
 * writes it into the activity's field.
 */
package app.offer.purchase;

import br.com.selrerex.ui.offer_purchase_resume.CalriVexResumeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of CalriVexResumeActivity directly, so that field must stay
 * visible from this package.
 */
public final class CalriVexResumeActivityInjector implements MembersInjector<CalriVexResumeActivity> {
    private final Provider<CalriVexPresenter> presenterProvider;

    public CalriVexResumeActivityInjector(Provider<CalriVexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CalriVexResumeActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so an already obtained presenter can be set without an injector instance; it does
     * not check the presenter for null.
     */
    public static void injectPresenter(CalriVexResumeActivity instance, CalriVexPresenter presenter) {
        instance.presenter = presenter;
    }
}
