/*
 * Abstract binding base for a list screen. It exposes the CoordinatorLayout root, search input,
 * RecyclerView, swipe-refresh layout, toolbar and title as final public fields, which a subclass
 * supplies once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selrerex.widget.CustomSwipeRefreshLayout;
import br.com.selrerex.widget.CustomTextInputEditText;
import br.com.selrerex.widget.TypefaceAwareToolbar;

public abstract class ListScreenBinding extends ViewDataBinding {

        public final CoordinatorLayout rootLayout;
        public final CustomTextInputEditText etAddress;
        public final RecyclerView recyclerView;
        public final CustomSwipeRefreshLayout swipeRefresh;
        public final TypefaceAwareToolbar toolbar;
        public final TextView titleText;

        protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
                , com.google.android.material.appbar.AppBarLayout appBarLayout
                , CoordinatorLayout rootLayout
                , CustomTextInputEditText searchInput
                , RecyclerView recyclerView
                , CustomSwipeRefreshLayout swipeRefresh
                , TypefaceAwareToolbar toolbar
                , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // The searchInput parameter is stored in the field etAddress. The other fields keep the
        // names of their parameters.
        this.etAddress = searchInput;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleText = titleText;
        }



}
