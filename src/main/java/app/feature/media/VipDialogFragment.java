package app.feature.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Offer;

import app.databinding.CompanyOfferLayoutBinding;

import java.util.Collections;

/**
 * Explains the VIP badge of corporate users, with an offer card showing a VIP price below the
 * regular one.
 */
public final class VipDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CompanyOfferLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip, container, false);
        binding.toolbar.setTitle(getString(R.string.vip_title));
        binding.toolbar.setSubtitle(getString(R.string.vip_message));
        binding.toolbar.setNavigationIcon(R.drawable.ic_close);
        binding.toolbar.setNavigationOnClickListener(v -> dismiss());
        binding.offerItem.setOffer(new Offer(0L, 0L, getString(R.string.vip_example_product), 5.99, 5.49, null,
                0f, 0f, Collections.emptyList(), Collections.emptyList(), null));
        return binding.getRoot();
    }
}
