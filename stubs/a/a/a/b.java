/*
 * Stand-in for the scratch-card view library: a view that draws its cover drawable, lets touch
 * strokes scratch it away, and reports the scratched share (0..1) to its listener as they go.
 * A hidden card takes no strokes.
 */
package a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class b extends View {
    public interface a_2 {
        void a(b scratchView, float percent);
    }

    /** The card is split into GRID x GRID cells; the share is the part of them a stroke crossed. */
    private static final int GRID = 20;
    private final boolean[] scratched = new boolean[GRID * GRID];
    private int scratchedCount;
    private final Path path = new Path();
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float lastX;
    private float lastY;
    private Drawable cover;
    private a_2 listener;

    public b(Context context) {
        super(context);
        radius = 16 * context.getResources().getDisplayMetrics().density;
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeWidth(2 * radius);
    }

    public void setScratchDrawable(Drawable drawable) {
        cover = drawable;
        invalidate();
    }

    public void setOnScratchListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover == null) return;
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        cover.setBounds(0, 0, getWidth(), getHeight());
        cover.draw(canvas);
        canvas.drawPath(path, eraser);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) return false;
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
        } else {
            return true;
        }
        // Marks the cells along the stroke from the last point, at steps of half the brush.
        int steps = (int) (Math.hypot(x - lastX, y - lastY) / radius * 2) + 1;
        for (int s = 1; s <= steps; s++) {
            mark(lastX + (x - lastX) * s / steps, lastY + (y - lastY) * s / steps);
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null) listener.a(this, scratchedCount / (float) scratched.length);
        return true;
    }

    private void mark(float x, float y) {
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                int cell = row * GRID + column;
                if (!scratched[cell] && Math.hypot((column + 0.5f) * cellWidth - x,
                        (row + 0.5f) * cellHeight - y) <= radius) {
                    scratched[cell] = true;
                    scratchedCount++;
                }
            }
        }
    }
}
