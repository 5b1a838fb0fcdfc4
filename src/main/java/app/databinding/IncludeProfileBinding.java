/*
 * Holds the user header's views so the screen that includes it, through
 * HomeScreenBindingBase.profileBinding, can show the photo, avatar, name, e-mail and badge. A
 * subclass maps the views and passes them in; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the user header: background photo with its scrim, avatar with the edit button, name
 * (as text and as a field), e-mail and the VIP badge.
 */
public abstract class IncludeProfileBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * The name has two views, tvName as text and inputName as a field, so code that changes the
     * name must treat them as separate views.
     */
    @NonNull
    public final TextInputLayout inputName;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBackgroundAvatar;
    @NonNull
    public final ImageView ivEditPhoto;
    @NonNull
    public final View scrim;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVip;

    protected IncludeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout avatarContainer
        , LinearLayout headerLayout
        , TextInputLayout inputName
        , ImageView ivAvatar
        , ImageView ivBackgroundAvatar
        , ImageView ivEditPhoto
        , View scrim
        , TextView tvEmail
        , TextView tvName
        , TextView tvVip
    ) {
        // All ten views are stored exactly as passed, with no null check here.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarContainer = avatarContainer;
        this.headerLayout = headerLayout;
        this.inputName = inputName;
        this.ivAvatar = ivAvatar;
        this.ivBackgroundAvatar = ivBackgroundAvatar;
        this.ivEditPhoto = ivEditPhoto;
        this.scrim = scrim;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvVip = tvVip;
    }
}
