/*
 * TextInputLayout that reads a fontFamily attribute from XML, loads that font from the app's
 * assets and applies it once inflation finishes. The constructor runs applyFontFamily, which
 * stores the loaded font in customTypeface; onFinishInflate then applies it. After inflation,
 * setCustomTypeface only changes the stored value, and this class does not apply it again.
 */
package app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.util.ViewAttributeUtils;

import com.google.android.material.textfield.TextInputLayout;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.R;

public class FontTextInputLayout extends TextInputLayout {
    private Typeface customTypeface;

    public FontTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        applyFontFamily(context, attrs, 0);
    }

    public final void applyFontFamily(Context context, AttributeSet attrs, int defStyleAttr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // In the editor's layout preview, font loading is skipped and customTypeface stays as it
        // was.
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextInputLayout, 0, 0);

        // Reads fontFamily through the app's own attribute id, using the given defStyleAttr. The
        // constructor passes 0.
        final String fontFamily = ViewAttributeUtils.getStringAttribute(this, attrs, defStyleAttr, new int[] {
                br.com.selrerex.android.R.attr.fontFamily
        });

        // With no fontFamily attribute there is no custom typeface. Otherwise the string is used
        // as a path into the assets and loaded through Calligraphy's TypefaceUtils.
        customTypeface = fontFamily == null ? null : TypefaceUtils.load(context.getAssets(), fontFamily);

        a.recycle();
    }

    public final Typeface getCustomTypeface() {
        return customTypeface;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only a non-null custom typeface replaces the typeface the layout already has.
        if (customTypeface != null) {
            setTypeface(customTypeface);
        }
    }

    public final void setCustomTypeface(Typeface typeface) {
        customTypeface = typeface;
    }
}
