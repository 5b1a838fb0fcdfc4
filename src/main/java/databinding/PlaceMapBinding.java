/*
 * Gives typed access to the place map screen's root, toolbar, title, confirm button and loading
 * container. A subclass finds these views and hands them to the constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding. The address and distance
 * values are set only through the abstract setters that the subclass implements.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.selrerex.widget.TypefaceAwareToolbar;

/**
 * Base for the place confirmation map: the place's address and distance over the map.
 */
public abstract class PlaceMapBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final TypefaceAwareToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final FrameLayout loadingContainer;

    /**
     * These are protected so the implementing subclass can read and write them; nothing in this
     * class assigns them.
     */
    protected String address;
    protected int distance;

    protected PlaceMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout rootLayout
        , TypefaceAwareToolbar toolbar
        , TextView titleText
        , Button confirmButton
        , FrameLayout loadingContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.loadingContainer = loadingContainer;
    }

    public abstract void setAddress(@Nullable String address);

    /**
     * distance is a plain int, so unlike the address it can never be null.
     */
    public abstract void setDistance(int distance);
}
