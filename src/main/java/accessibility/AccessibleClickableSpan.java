/*
 * A clickable text span that forwards a tap to an accessibility node. On click it performs the
 * stored action id on that node and passes its own span id in a Bundle under
 * ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibleClickableSpan extends ClickableSpan {
    private final int actionId;
    private final int spanId;
    private final AccessibilityNodeInfoCompat callback;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat providedClick, int actionId) {
        this.spanId = spanId;
        this.callback = providedClick;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);

        callback.performAction(actionId, bundle);
    }
}
