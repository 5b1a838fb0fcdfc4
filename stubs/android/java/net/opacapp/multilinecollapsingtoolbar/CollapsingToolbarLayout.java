// Stand-in for the multiline-collapsingtoolbar library (not served by the registry): Material's layout with a multi-line expanded title.
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(3);
    }

    /**
     * Material's layout draws no cross-section title between the two states, which is what false
     * asks for; true is not supported.
     */
    public void setDrawCrossSectionTitle(boolean drawCrossSectionTitle) {
    }

    /**
     * false hides the title in the collapsed bar by drawing it transparent.
     */
    public void setDrawCollapsedTitle(boolean drawCollapsedTitle) {
        if (!drawCollapsedTitle) {
            setCollapsedTitleTextColor(Color.TRANSPARENT);
        }
    }
}
