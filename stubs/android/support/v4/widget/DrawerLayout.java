package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's drawer layout: the content, and a drawer at the start edge
 * that shows over it while open.
 */
public class DrawerLayout extends FrameLayout {

    /** Hears of the drawer opening and closing. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private Drawable shadow;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == drawer()) {
            child.setVisibility(GONE);
        }
    }

    /** The child at the start edge, or null. */
    public View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == Gravity.START) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The shadow drawn beside the open drawer. */
    public void setDrawerShadow(int shadowRes, int gravity) {
        // The gravity is ignored; the support class keeps a shadow per edge.
        shadow = getContext().getDrawable(shadowRes);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer(View drawerView) {
        // Opens at once with no slide, so the listener hears at once.
        drawerView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onDrawerOpened(drawerView);
        }
    }

    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawerView);
        }
    }

    public boolean isDrawerOpen(View drawerView) {
        return drawerView != null && drawerView.getVisibility() == VISIBLE;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View drawer = drawer();
        if (shadow != null && isDrawerOpen(drawer)) {
            shadow.setBounds(drawer.getRight(), 0, drawer.getRight() + shadow.getIntrinsicWidth(), getHeight());
            shadow.draw(canvas);
        }
    }
}
