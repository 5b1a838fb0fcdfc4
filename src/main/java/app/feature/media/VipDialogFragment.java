/*
 * Shows the fragment_vip layout as a dialog, with a titled toolbar whose close icon dismisses it;
 * nothing else in the layout is set here.
 */
package app.feature.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import br.com.selrerex.android.R;

import app.databinding.CompanyOfferLayoutBinding;

/**
 * Opened from the VIP badge of corporate users. No offer is handed to it, so the offer card of
 * fragment_vip stays hidden.
 */
public final class VipDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned root view into its
        // dialog itself.
        CompanyOfferLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip, container, false);
        binding.toolbar.setTitle(getString(R.string.vip_badge));
        binding.toolbar.setNavigationIcon(R.drawable.ic_close);
        binding.toolbar.setNavigationOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
