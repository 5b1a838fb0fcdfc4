/*
 * Pairs the signed-in account with the Status of the attempt and implements the Play services
 * Result interface, so it can be passed wherever a Result is expected.
 */
package app.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class SignInResult implements Result {
    private GoogleSignInAccount account;
    private Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    /**
     * Reads the stored status, so a result built with a null status throws NullPointerException
     * here.
     */
    public boolean isSuccess() {
        return status.isSuccess();
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
