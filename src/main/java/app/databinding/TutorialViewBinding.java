/*
 * Exposes a single TutorialView as a public final, set once by a subclass after the superclass
 * records the component, the root and the observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TutorialView;

/**
 * Base for the purchase tutorial screen, which is one TutorialView.
 */
public abstract class TutorialViewBinding extends ViewDataBinding {

    @NonNull
    public final TutorialView tutorialView;

    protected TutorialViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TutorialView tutorialView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tutorialView = tutorialView;
    }
}
