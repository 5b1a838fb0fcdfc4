/*
 * Fills a company card's views from one Company value. setVariable with id 1, or setCompany,
 * stores the company, ORs bit 0x1 into dirtyFlags and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings copies and clears the flags under the lock. If either bit is set, it reads
 * the company once and pushes text, the favorite icon and count, the labels, the logo image and
 * the new-badge visibility into the views. No ids are mapped, so mapBindings finds all eight slots
 * through binding tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.ForegroundImageView;

import com.nex3z.flowlayout.FlowLayout;

public class CompanyCardBinding extends CompanyCardLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * -1 marks everything pending until invalidateAll narrows it to 0x2. Bit 0x1 means the company
     * changed and 0x2 means a full refresh; executeBindings acts on either through mask 0x3.
     */
    private long dirtyFlags = -1L;
    /**
     * The root card (slot 0) and the new badge (slot 4) are kept here because the super call below
     * passes neither to the parent.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView newBadgeView;

    public CompanyCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and seven tagged views at 1 to 7. viewsWithIds is null, so no
        // view is located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CompanyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow argument order (distance button 2, favorite button 7, labels
        // 3, logo 1, then text views 6 and 5), so reordering either side changes which view each
        // cast picks up.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[7]
                , (FlowLayout) bindings[3]
                , (ForegroundImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // Each setTag(null) removes the tag mapBindings used to find that view once the view has
        // been captured.
        this.distanceButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.labelsLayout.setTag(null);
        this.logoView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newBadgeView = (ImageView) bindings[4];
        this.newBadgeView.setTag(null);
        this.addressView.setTag(null);
        this.nameView.setTag(null);
        // invalidateAll comes last so the first pass runs only after rootLayout, newBadgeView and
        // the parent fields are all assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a pass even when no company has been set, so the views show the
            // null-company defaults.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 1 is the company
        if (1 == variableId) {
            // A null value passes through and clears the card. A value that is not a Company
            // throws ClassCastException at the cast.
            setCompany((br.com.selrerex.data.model.Company) variable);
        } else {
            // Any other id is left unset and reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setCompany(@Nullable br.com.selrerex.data.model.Company company) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.company = company;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id setVariable accepts, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one synchronized block means a setCompany that lands
        // during the pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so every view below comes from the same company even if
        // setCompany replaces it mid-pass.
        br.com.selrerex.data.model.Company company = this.company;

        int companyIsNewVisibility = 0;
        boolean companyIsNewBoolean = false;
        long companyFavoritesCountLong = 0;
        java.lang.String stringCompanyFavoritesCountLong = null;
        java.lang.String companyName = null;
        java.lang.String companyImageUrl = null;
        boolean companyFavoriteBoolean = false;
        java.lang.String companyFormattedDistance = null;
        android.graphics.drawable.Drawable companyFavoriteDrawable = null;
        java.lang.String companyShortAddress = null;
        java.util.List<br.com.selrerex.data.model.StyledLabel> companyLabels = null;

        // Mask 0x3 covers both the company bit and the refresh bit. For example, a fresh binding
        // given a company holds 0x2|0x1 = 0x3, and a later setCompany alone leaves 0x1; both pass.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null company every local keeps its default: not favorite, not new, a count of
            // 0, and null strings and labels.
            if (company != null) {
                // read company.favorite
                companyFavoriteBoolean = company.getFavorite();
                // read company.isNew
                companyIsNewBoolean = company.isNew();
                // read company.favoritesCount
                companyFavoritesCountLong = company.getFavoritesCount();
                // read company.name
                companyName = company.getName();
                // read company.imageUrl
                companyImageUrl = company.getImageUrl();
                // read company.labels
                companyLabels = company.getLabels();
                // read company.formattedDistance
                companyFormattedDistance = company.getFormattedDistance();
                // read company.shortAddress
                companyShortAddress = company.getShortAddress();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (companyFavoriteBoolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (companyIsNewBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // A favorite gets the filled accent icon and anything else the outlined one. The
            // drawable is resolved with the favorite button's context, so its theme applies.
            if (companyFavoriteBoolean) {
                companyFavoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favoriteButton.getContext(), R.drawable.ic_favorite_accent);
            } else {
                companyFavoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favoriteButton.getContext(), R.drawable.ic_favorite_border_accent);
            }

            // GONE rather than INVISIBLE, so a card that is not new reserves no space for the
            // badge.
            if (companyIsNewBoolean) {
                companyIsNewVisibility = android.view.View.VISIBLE;
            } else {
                companyIsNewVisibility = android.view.View.GONE;
            }

            // read ("") + (company.favoritesCount)
            stringCompanyFavoritesCountLong = ("") + (companyFavoritesCountLong);
        }
        // All eight views are written together whenever either bit is set. For example, a null
        // company yields the count text "0", the outlined icon and a hidden badge.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceButton, companyFormattedDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.favoriteButton, companyFavoriteDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteButton, stringCompanyFavoritesCountLong);
            // Passes null for the two size arguments, where the offer item binding passes a
            // minimum width and a caption text size.
            app.util.BindingAdapters.setLabels(this.labelsLayout, companyLabels, null, null);
            app.util.BindingAdapters.loadImage(this.logoView, companyImageUrl);
            this.newBadgeView.setVisibility(companyIsNewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, companyShortAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, companyName);
        }
    }

}
