/*
 * A toolbar that renders its title and subtitle in a font family read from the view's attributes.
 * The font name is read once in the constructor, but not in the layout editor. From then on, every
 * non-null title or subtitle is wrapped in a span carrying that typeface, built with the
 * Calligraphy TypefaceUtils helpers. With no font name, text is passed on unchanged.
 */
package br.com.selrerex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import br.com.selrerex.android.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import app.util.ViewAttributeUtils;

public final class TypefaceAwareToolbar extends Toolbar {
    /**
     * Null means no span is applied. setTypeface affects only titles and subtitles set afterwards.
     */
    private String typeface;

    public TypefaceAwareToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initTypeface(context, attrs, 0);
    }

    private final CharSequence applyTypeface(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text. The typeface is
        // loaded again on every call.
        spannable.setSpan(TypefaceUtils.getSpan(TypefaceUtils.load(this.getResources().getAssets(), this.typeface)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public final void initTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        if (!this.isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, 0, 0);
            // Looks up fontFamily with the given default style attribute, which the constructor
            // passes as 0.
            this.typeface = ViewAttributeUtils.getStringAttribute(this, attrs, defStyleAttr, new int[]{R.attr.fontFamily});
            // Re-apply the title set during inflation so it gets the typeface.
            if (this.getTitle() != null) {
                this.setTitle(this.getTitle());
            }

            a.recycle();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A missing typeface or a null title skips the span and goes straight to Toolbar.
        if (this.typeface != null && title != null) {
            super.setTitle(this.applyTypeface(title));
            return;
        }

        super.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (this.typeface != null && subtitle != null) {
            super.setSubtitle(this.applyTypeface(subtitle));
            return;
        }

        super.setSubtitle(subtitle);
    }

    public final String getTypeface() {
        return this.typeface;
    }

    /**
     * Does not restyle the current title. Call setTitle again to apply the new typeface.
     */
    public final void setTypeface(String typeface) {
        this.typeface = typeface;
    }
}
