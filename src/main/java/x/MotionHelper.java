/*
 * A ConstraintLayout helper view holding a progress value and two flags read from XML. init reads
 * the onShow attribute into reverse and onHide into hideOnEnd when attributes are supplied.
 * setProgress stores the progress and, when the helper references views, resolves each referenced
 * id into trackedViews through the parent ConstraintLayout.
 */
package x;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class MotionHelper extends ConstraintHelper implements d_2.c_2 {

    /**
     * Set from the onShow attribute in init; it stays false when the attribute is absent.
     */
    public boolean reverse;
    public float progress;
    /**
     * Set from the onHide attribute in init; it stays false when the attribute is absent.
     */
    public boolean hideOnEnd;
    /**
     * Views resolved by setProgress, with index i matching mIds[i].
     */
    public View[] trackedViews;

    public float getProgress() {
        return progress;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    public void setProgress(float progress) {
        this.progress = progress;
        // mCount is the number of ids this helper references; with none, the parent's children are
        // scanned instead.
        if (mCount > 0) {
            // Requires the helper to sit directly inside a ConstraintLayout, or this cast throws.
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] views = this.trackedViews;
            // The array is only reallocated when absent or of a different length than mCount, so
            // repeated calls reuse it.
            if (views == null || views.length != mCount) {
                // For example, if mCount grows from 2 to 3, a new array of 3 is made, while
                // another call with 3 reuses it.
                this.trackedViews = new View[mCount];
            }
            // resolve the referenced ids to views of the parent layout
            for (int i = 0; i < mCount; i++) {
                int id = mIds[i];
                // An id with no matching child in the parent yields null, so entries in
                // trackedViews can be null.
                View v = parent.getViewById(id);
                this.trackedViews[i] = v;
            }
            for (int i = 0; i < mCount; i++) {
                View view = this.trackedViews[i];
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                if (view instanceof MotionHelper) {
                    MotionHelper motionHelper = (MotionHelper) view;
                }
            }
        }
    }

    @Override
    protected void init(AttributeSet attr) {
        super.init(attr);
        // Attributes are null when the view is built in code, which leaves both flags false.
        if (attr != null) {
            TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.MotionHelper);
            final int n = a.getIndexCount();
            // Only attributes actually set in XML are iterated, so absent ones keep their current
            // defaults.
            for (int i = 0; i < n; i++) {
                int curIndex = a.getIndex(i);
                if (curIndex == R.styleable.MotionHelper_onShow) {
                    reverse = a.getBoolean(curIndex, reverse);
                } else if (curIndex == R.styleable.MotionHelper_onHide) {
                    hideOnEnd = a.getBoolean(curIndex, hideOnEnd);
                }
            }
            // Returns the TypedArray to its pool; it must come after the last read from it.
            a.recycle();
        }
    }

    public MotionHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
