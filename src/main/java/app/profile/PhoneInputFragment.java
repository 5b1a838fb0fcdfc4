/*
 * Configures InputFragment for a mobile phone number and can offer the Play services phone number
 * hint picker once. requestPhoneHintOnce builds an auto-managed GoogleApiClient, and its
 * onConnected callback launches the picker. onActivityResult reduces the chosen number to digits,
 * removes a leading 55 and puts the rest in the field. firstTime is saved in the instance state so
 * that recreating the fragment does not offer the picker again.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.InputFieldUtils;

import br.com.selrerex.android.R;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class PhoneInputFragment extends InputFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null until buildApiClient runs while an activity is attached.
     */
    private GoogleApiClient apiClient;

    private final int inputHintId = R.string.cellphone_caps;

    private final int errorId = R.string.invalid_cellphone;

    private final int errorPrefixId = R.string.cellphone;

    private int titleId;

    private final int subtitleId = R.string.profile_phone_subtitle;

    private final int inputType = InputType.TYPE_CLASS_NUMBER;

    /**
     * Once false, requestPhoneHintOnce does nothing.
     */
    private boolean firstTime = true;

    public PhoneInputFragment() {
        // Allows digits plus '-', '(', ')' and space, the characters a formatted phone number
        // uses.
        setAllowedChars("0123456789-() ");
    }

    @Override
    public int getInputHintId() {
        return inputHintId;
    }

    @Override
    public int getErrorId() {
        return errorId;
    }

    @Override
    public int getErrorPrefixId() {
        return errorPrefixId;
    }

    @Override
    public int getTitleId() {
        return titleId;
    }

    @Override
    public int getSubtitleId() {
        return subtitleId;
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    private void buildApiClient() {
        FragmentActivity activity = getActivity();
        // When the fragment is detached nothing is built; firstTime is already false by then, so
        // the picker is not offered later.
        if (activity == null) {
            return;
        }
        // enableAutoManage ties the client to the activity's lifecycle, which connects and
        // disconnects it automatically and also registers this fragment as the failure listener.
        apiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        apiClient.connect();
    }

    /**
     * Failures are ignored, so no picker appears and the user types the number by hand.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        requestPhoneHint();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    // Opens the system picker that suggests the device's phone numbers.
    private void requestPhoneHint() {
        try {
            if (apiClient == null) {
                return;
            }
            HintRequest hintRequest = new HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build();

            // 221 is the request code that onActivityResult checks; launching through the fragment
            // sends the result back to this fragment.
            startIntentSenderForResult(Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest).getIntentSender(), 221, null, 0, 0, 0,
                    null);
        } catch (IntentSender.SendIntentException e) {
            // Writing throw lets the compiler see that this path never returns, even though
            // rethrow itself throws.
            throw rethrow(e);
        }
    }

    public void requestPhoneHintOnce() {
        if (!firstTime) {
            return;
        }
        firstTime = false;
        buildApiClient();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns something other than RESULT_OK and leaves the field
        // untouched.
        if (requestCode == 221) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data == null ? null
                        : data.<Credential>getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential == null) {
                    return;
                }
                String number = credential.getId();
                number = InputFieldUtils.stripNonDigits(number);
                // Only numbers with this prefix fill the field; for example "+55 (11) 91234-5678"
                // becomes "5511912345678" and then "11912345678", while any other number is
                // dropped.
                if (number.startsWith("55")) {
                    // Drop the country code prefix only.
                    getBinding().inputEdit.setText(number.substring(2));
                    Editable text = getBinding().inputEdit.getText();
                    // Moves the cursor to the end of the inserted text, or to 0 when the text is
                    // null.
                    getBinding().inputEdit.setSelection(text != null ? text.length() : 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start allows the picker; a restored fragment keeps the saved flag.
        firstTime = savedInstanceState == null ? true : savedInstanceState.getBoolean("firstTime");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firstTime", firstTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InputFieldUtils.applyPhoneMask(getBinding().inputEdit);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at runtime,
        // so the checked exception escapes as is.
        throw (T) thrown;
    }
}
