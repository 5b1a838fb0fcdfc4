/*
 * Contract for the user profile screen that UserPresenter drives; the invalid-field methods take a
 * message that may be null when the presenter has none to give. DefaultImpls holds static helpers
 * for Kotlin default arguments: bit 0 of the mask marks the message as omitted and replaces it
 * with null, and a non-null last argument always throws UnsupportedOperationException.
 */
package app.feature.media;

import br.com.selrerex.data.model.User;

import java.io.IOException;
import java.util.List;

import app.base.MvpView;

public interface UserView extends MvpView {

    void setPhotoLoading(boolean loading);

    void showPhotoUrl(String photoUrl);

    void showSaveSuccess();

    void showInvalidPhone(String msg);

    void showInvalidCpf(String msg);

    void showInvalidName(String msg);

    /**
     * May throw IOException, which UserPresenter passes on from showFieldErrors and
     * handleSaveError.
     */
    void showErrors(List<String> errors) throws IOException;

    void showIncompleteProfile(User user);

    void showCompletedProfile(User user);

    final class DefaultImpls {
        public static void showInvalidName(UserView userView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showInvalidName");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            userView.showInvalidName(str);
        }

        public static void showInvalidCpf(UserView userView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showInvalidCpf");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            userView.showInvalidCpf(str);
        }

        public static void showInvalidPhone(UserView userView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showInvalidPhone");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            userView.showInvalidPhone(str);
        }
    }
}
