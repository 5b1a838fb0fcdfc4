/*
 * Wraps the sign-in operations behind one interface: getting an Intent that starts sign-in,
 * turning the Intent that comes back into a SignInResult, and signing out or revoking access
 * through a GoogleApiClient.
 */
package app.auth;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface SignInClient {
    Intent getSignInIntent(GoogleApiClient apiClient);
    SignInResult getSignInResultFromIntent(Intent data);
    PendingResult<Status> signOut(GoogleApiClient apiClient);
    PendingResult<Status> revokeAccess(GoogleApiClient apiClient);
}
