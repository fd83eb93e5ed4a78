/*
 * Applies the pinch gestures of a scale detector to the view's own scale, clamped to the stated
 * range.
 */
package how.draw.animals.everything.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image the user can zoom with two fingers, from 1x up to 4x.
 */
public class TouchImage extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private float zoom = 1f;
	private final ScaleGestureDetector detector;

	public TouchImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector scaleDetector) {
				// Factors multiply: at zoom 3, a factor of 2 gives 6, which is clamped to 4.
				setZoom(zoom * scaleDetector.getScaleFactor());
				// Returning true makes the next factor relative to this event rather than
				// accumulated.
				return true;
			}
		});
	}

	public void setZoom(float zoom) {
		this.zoom = Math.max(1f, Math.min(zoom, MAX_ZOOM));
		setScaleX(this.zoom);
		setScaleY(this.zoom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// Consuming every event, the down event included, keeps the rest of each gesture coming to
		// this view.
		return true;
	}
}
