package app.feature.media;

import app.base.MvpPresenter;

public interface UserPresenterContract extends MvpPresenter<UserView> {
    void getUser(boolean useCache);

    void saveProfile(ProfileUpdateRequest params);

    void updatePhoto(String photoUrl);

    public final class DefaultImpls {
        /**
         * When bit 0 of i is set, useCache was omitted and defaults to false. A non-null obj always
         * throws.
         */
        public static void getUser(UserPresenterContract userPresenterContract, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUser");
            } else if ((i & 1) != 0) {
                z = false;
            }
            userPresenterContract.getUser(z);
        }
    }
}
