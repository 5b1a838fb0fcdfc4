package app.profile;

import java.io.IOException;
import java.util.List;

import app.base.MvpView;

public interface ProfileFieldView extends MvpView {

    void showSuccess();

    void showLoading();

    void hideLoading();

    void showSuggestions(List<String> items) throws IOException;

    void clearFields();

    void showInvalidName(String error);

    void showPhoneHint();

    void showInvalidPhone(String error);

    /**
     * These overloads pass null for callers with no error text to show.
     */
    default void showInvalidPhone() {
        showInvalidPhone(null);
    }

    void showInvalidCPF(String error);

    default void showInvalidCPF() {
        showInvalidCPF(null);
    }
}
