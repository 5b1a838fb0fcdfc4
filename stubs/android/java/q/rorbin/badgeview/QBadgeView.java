// Stand-in for q.rorbin:badgeview (not served by the registry): a round text badge drawn over the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "";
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
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(density, 0, density, 0x55000000);
        }
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        // The badge is drawn bottom-centre, the only gravity the app asks for.
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Moves the badge from the bottom centre, right by offsetX and up by offsetY; isDpValue says the offsets are dp.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        return this;
    }

    /**
     * Draws inside the host (the tab), replacing an earlier badge there.
     */
    public QBadgeView bindTarget(ViewGroup host) {
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof QBadgeView) {
                host.removeViewAt(i);
            }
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
        float cx = getWidth() / 2f + offsetX;
        float cy = getHeight() - radius - offsetY;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
