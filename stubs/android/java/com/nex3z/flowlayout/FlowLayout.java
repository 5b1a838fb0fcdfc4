// Stand-in for com.nex3z:flow-layout (not served by the registry): a FlexboxLayout whose rows wrap.
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class FlowLayout extends FlexboxLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's FlowLayout, this stub does not read spacing attributes.
        setFlexWrap(FlexWrap.WRAP);
    }
}
