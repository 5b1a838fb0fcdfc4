/*
 * Gives typed access to the place naming screen's toolbar, title, name field with its
 * TextInputLayout, and save button. A subclass finds these views in the inflated layout and passes
 * them to the constructor. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and keeps each view in a final field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the place naming screen (activity_place_name).
 */
public abstract class PlaceNameBinding extends ViewDataBinding {

    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final Button saveButton;

    protected PlaceNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceAwareToolbar toolbar
        , TextView titleText
        , TextInputLayout nameLayout
        , EditText nameInput
        , Button saveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
    }
}
