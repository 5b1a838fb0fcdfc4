/*
 * Reuses AppBarListBindingImpl unchanged for its layout; the constructor only passes the component
 * and root up, so all mapping and rebind behavior is inherited.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds activity_credit, which no screen opens: only its root, no variables.
 */
public class CreditBinding extends AppBarListBindingImpl {

    public CreditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
