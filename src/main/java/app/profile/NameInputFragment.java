/*
 * Configures InputFragment for a person's full name, supplying name-specific hint, error and
 * subtitle resources and a text keyboard with the person-name variation. Unlike the CPF and phone
 * pages, it sets no allowed-character list and no mask.
 */
package app.profile;

import android.text.InputType;

import br.com.selrerex.android.R;

public final class NameInputFragment extends InputFragment {

    private final int inputHintId = R.string.complete_name_caps;

    private final int errorId = R.string.invalid_name;

    private final int errorPrefixId = R.string.complete_name;

    private int titleId;

    private final int subtitleId = R.string.profile_name_subtitle;

    /**
     * Android input types combine a class with a variation by bitwise OR.
     */
    private final int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;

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
}
