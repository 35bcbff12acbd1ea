/*
 * Presents a BoundaryCursor as an android.text.SegmentFinder. Each of the four boundary queries is
 * forwarded unchanged to delegate, so results and edge cases are exactly those of the cursor.
 */
package app.text;

import app.text.cursor.BoundaryCursor;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final BoundaryCursor delegate;

    public SegmentFinderAdapter(BoundaryCursor boundaryCursor) {
        this.delegate = boundaryCursor;
    }

    public final int nextEndBoundary(int i) {
        return this.delegate.nextEndBoundary(i);
    }

    public final int nextStartBoundary(int i) {
        return this.delegate.nextStartBoundary(i);
    }

    public final int previousEndBoundary(int i) {
        return this.delegate.previousEndBoundary(i);
    }

    public final int previousStartBoundary(int i) {
        return this.delegate.previousStartBoundary(i);
    }
}
