package x;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.internal.h_2;

/**
 * Constraint helper holding a progress value plus reverse and hideOnEnd flags read from layout
 * attributes.
 */
public final class MotionHelper extends ConstraintHelper implements d_2.c_2 {

    public boolean reverse;
    public float progress;
    public boolean hideOnEnd;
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

    /**
     * Progress is stored first, so getProgress returns it even if the parent cast below throws.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (d > 0) {
            // In this branch the parent must be a ConstraintLayout, or ClassCastException is
            // thrown.
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] views = this.i;
            // The array is only reallocated when absent or of a different length than d, so
            // repeated calls reuse it.
            if (views == null || views.length != d) {
                this.i = new View[d];
            }
            // resolve the referenced ids to views of the parent layout
            for (int i = 0; i < d; i++) {
                int id = c[i];
                View v = parent.d(id);
                this.i[i] = v;
            }
            // trackedViews refers to the same array as i; it is not a copy.
            this.trackedViews = this.i;
            for (int i = 0; i < d; i++) {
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
    public void i(AttributeSet attr) {
        super.i(attr);
        // With null attributes nothing is parsed and both flags stay false.
        if (attr != null) {
            TypedArray a = getContext().obtainStyledAttributes(attr, h_2.k);
            final int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int curIndex = a.getIndex(i);
                if (curIndex == 1) {
                    // Current values act as defaults, so an attribute not set in XML leaves its
                    // field unchanged.
                    reverse = a.getBoolean(curIndex, reverse);
                } else if (curIndex == 0) {
                    hideOnEnd = a.getBoolean(curIndex, hideOnEnd);
                }
            }
            // The TypedArray must be recycled once read; it is not used after this.
            a.recycle();
        }
    }

    protected MotionHelper() {
        super(null);
    }
}
