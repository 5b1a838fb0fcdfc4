/*
 * Configures the shared InputFragment for entering a CPF. It supplies the string resources for
 * hint, title, subtitle and error, selects a numeric keyboard, and adds a CPF mask to the edit
 * field once the view exists.
 */
package app.profile;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import app.util.InputFieldUtils;

import br.com.selrerex.android.R;

public final class CpfInputFragment extends InputFragment {

    private final int inputHintId = R.string.cpf_caps;

    private final int errorId = R.string.invalid_cpf;

    /**
     * The error prefix reuses the same resource as the input hint.
     */
    private final int errorPrefixId = R.string.cpf_caps;

    private final int titleId = R.string.cpf_hint;

    private final int subtitleId = R.string.profile_cpf_subtitle;

    private final int inputType = InputType.TYPE_CLASS_NUMBER;

    public CpfInputFragment() {
        // Allows digits plus '-' and '.', the separators that a formatted CPF contains.
        setAllowedChars("0123456789-.");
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getBinding is read only after the superclass has handled onViewCreated, so the mask is
        // added to the inflated edit field.
        InputFieldUtils.applyCpfMask(getBinding().inputEdit);
    }
}
