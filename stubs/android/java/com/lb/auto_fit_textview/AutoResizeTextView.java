// Stand-in for the AutoFitTextView library (not served by the registry): a TextView that shrinks its text to fit.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
