/*
 * Base Epoxy model that pushes one model object into a data-binding layout variable. Subclasses
 * name that variable through variableId, and each model creates a BindingHolder to carry the
 * binding.
 */
package app.widgets;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingModel<M, VB extends ViewDataBinding> extends EpoxyModelWithHolder<BindingHolder<VB>> {
    private M model;

    public BindingModel(M model) {
        // The model's hashCode becomes the Epoxy id, so equal models get the same id. A null model
        // throws NullPointerException here.
        super(model.hashCode());

        this.model = model;
    }

    /** Id of the layout variable that receives the model. */
    public abstract int variableId();

    @Override
    public void bind(BindingHolder<VB> holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        VB binding = holder.getBinding();

        // A holder whose view was never bound has no binding, so nothing is set.
        if (binding == null) {
            return;
        }

        binding.setVariable(variableId(), getModel());
        // Applies the new variable immediately instead of waiting for the scheduled rebind, so the
        // row shows this model as soon as bind returns.
        binding.executePendingBindings();
    }

    public final M getModel() {
        return model;
    }

    /**
     * Replacing the model leaves the id fixed in the constructor unchanged.
     */
    public final void setModel(M m) {
        this.model = m;
    }

    @Override
    protected BindingHolder<VB> createNewHolder() {
        return new BindingHolder<>();
    }
}
