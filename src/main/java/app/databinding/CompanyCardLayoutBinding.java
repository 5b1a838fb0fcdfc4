/*
 * Holds the views of one company card, from logo and name to the label flow and the distance and
 * favorite buttons, together with the Company it is bound to. A subclass inflates and maps the
 * views and passes them to the constructor. The company field is protected so that subclass can
 * set and use it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.widget.ForegroundImageView;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Base for the company card (list_item_company); company is the bound variable.
 */
public abstract class CompanyCardLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button distanceButton;
    @NonNull
    public final Button favoriteButton;
    @NonNull
    public final FlowLayout labelsLayout;
    @NonNull
    public final ForegroundImageView logoView;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView nameView;

    /**
     * Null until set; nothing in this class reads it or fills any view from it.
     */
    @Nullable
    protected Company company;

    protected CompanyCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button distanceButton
        , Button favoriteButton
        , FlowLayout labelsLayout
        , ForegroundImageView logoView
        , TextView addressView
        , TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.distanceButton = distanceButton;
        this.favoriteButton = favoriteButton;
        this.labelsLayout = labelsLayout;
        this.logoView = logoView;
        this.addressView = addressView;
        this.nameView = nameView;
    }
}
