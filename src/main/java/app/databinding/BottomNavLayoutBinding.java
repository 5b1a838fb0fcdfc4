/*
 * Base binding that exposes the bottom navigation view of an included navigation layout as one
 * final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavLayoutBinding  extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * The constructor argument is named bottomNav but is stored in the field bottomNavigation.
     */
    protected BottomNavLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNav
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNav;
    }


}
