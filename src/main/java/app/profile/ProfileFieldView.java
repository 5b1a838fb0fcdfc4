/*
 * Callbacks through which a profile presenter drives the three-page profile screen: switching
 * between the name, phone and CPF pages, reporting invalid input, showing suggestions and
 * signalling completion. The no-argument invalid methods pass a null error.
 */
package app.profile;

import java.io.IOException;
import java.util.List;

import app.base.MvpView;

public interface ProfileFieldView extends MvpView {

    void showNamePage();

    void showProfileSaved();

    void showPhonePage();

    void showSuggestions(List<String> items) throws IOException;

    void showCpfPage();

    void showInvalidName(String error);

    void submitProfile();

    void showInvalidPhone(String error);

    default void showInvalidPhone() {
        showInvalidPhone(null);
    }

    void showInvalidCPF(String error);

    default void showInvalidCPF() {
        showInvalidCPF(null);
    }
}
