// Stand-in for q.rorbin:badgeview (not served by the registry): a round text badge drawn over the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class QBadgeView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "";
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(density, 0, density, 0x55000000);
        }
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        this.text = text == null ? "" : text;
        setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    /**
     * Moves the badge away from the edge its gravity puts it on; isDpValue says the offsets are dp.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    /**
     * Draws over the target: inside it when it is a ViewGroup (replacing an earlier badge), else
     * over it in its parent.
     */
    public QBadgeView bindTarget(View target) {
        ViewGroup host;
        if (target instanceof ViewGroup) {
            host = (ViewGroup) target;
        } else {
            ViewParent parent = target.getParent();
            if (!(parent instanceof ViewGroup)) {
                return this;
            }
            host = (ViewGroup) parent;
        }
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof QBadgeView) {
                host.removeViewAt(i);
            }
        }
        ViewParent current = getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public QBadgeView hide(boolean animate) {
        setVisibility(GONE);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * density;
        float cx;
        float cy;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            cx = radius + offsetX;
        } else if (horizontal == Gravity.RIGHT) {
            cx = getWidth() - radius - offsetX;
        } else {
            cx = getWidth() / 2f + offsetX;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            cy = radius + offsetY;
        } else if (vertical == Gravity.BOTTOM) {
            cy = getHeight() - radius - offsetY;
        } else {
            cy = getHeight() / 2f + offsetY;
        }
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
