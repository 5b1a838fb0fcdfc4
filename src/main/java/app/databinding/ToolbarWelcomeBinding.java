/*
 * Keeps a coordinator root, a toolbar, a loading container and a nested binding for included
 * content, all as public finals that a subclass sets once. welcomeContent is a binding object
 * rather than a view, so its own views are reached through it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

import databinding.IncludeWelcomeContentBinding;

/**
 * Base for the welcome screen: a toolbar, the included sign-in content and the loading container.
 */
public abstract class ToolbarWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final IncludeWelcomeContentBinding welcomeContent;

    protected ToolbarWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout
        , FrameLayout loadingContainer
        , TypefaceAwareToolbar toolbar
        , IncludeWelcomeContentBinding welcomeContent
    ) {
        // The superclass is built first, and the nested binding is only stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.loadingContainer = loadingContainer;
        this.toolbar = toolbar;
        this.welcomeContent = welcomeContent;
    }
}
