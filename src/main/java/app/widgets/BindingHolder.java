/*
 * Epoxy holder that binds the item view to its generated data binding when Epoxy hands it the
 * view, then exposes that binding to BindingModel.
 */
package app.widgets;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyHolder;

public class BindingHolder<T extends ViewDataBinding> extends EpoxyHolder {
    private T binding;

    @Override
    protected void bindView(View view) {
        // With no view, the binding keeps its previous value, which is null on a new holder.
        // BindingModel.bind checks for that case.
        if (view == null) {
            return;
        }

        binding = (T) DataBindingUtil.bind(view);
    }

    public final T getBinding() {
        return binding;
    }
}
