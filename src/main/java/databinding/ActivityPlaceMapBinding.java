/*
 * Shows a place's address and distance in activity_place_map. setAddress and setDistance store the
 * value in the parent's field, mark its dirty bit and request a rebind. executeBindings then takes
 * and clears the bits under the lock and rewrites only the text views whose own bit, or the
 * invalidate-all bit, is set. invalidateAll, called from the constructor, sets only the
 * invalidate-all bit, so the first pass writes both views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TypefaceAwareToolbar;

/**
 * Binds activity_place_map: the address text and the distance in metres.
 */
public class ActivityPlaceMapBinding extends PlaceMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.loading_container, 4);
    }
    // views
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView distanceText;
    // bit 0x1: address, bit 0x2: distance, bit 0x4: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPlaceMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are the ids listed above, and 5 and 6 are the address
        // and distance views, which have no id entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlaceMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (TypefaceAwareToolbar) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[3]
                , (FrameLayout) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        this.distanceText = (TextView) bindings[6];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is set by id; the typed setters are the only way in.
        return false;
    }

    @Override
    public void setAddress(@Nullable String address) {
        this.address = address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDistance(int distance) {
        this.distance = distance;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a setter that runs afterwards marks a
            // fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        // 0x5 is the address bit plus the invalidate-all bit. For example, after setDistance alone
        // the flags are 0x2, so only the distance view is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, this.address);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The int is written as is with an m suffix, so 250 gives 250m and 0 gives 0m.
            TextViewBindingAdapter.setText(this.distanceText, this.distance + "m");
        }
    }
}
