package app.profile;

import app.base.MvpPresenter;

/**
 * Presenter for the profile screen, attached to a ProfileFieldView.
 */
public interface ProfileView extends MvpPresenter<ProfileFieldView> {

    void showNameError(String input);

    void showSavedMessage();

    void showPhoneError(String input);

    void showCpfError(String input);
}
