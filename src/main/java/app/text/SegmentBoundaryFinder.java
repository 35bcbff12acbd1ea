/*
 * Declares four boundary queries, each mapping a text offset to an offset.
 */
package app.text;

public interface SegmentBoundaryFinder {
    int previousStartBoundary(int i);

    int nextEndBoundary(int i);

    int nextStartBoundary(int i);

    int previousEndBoundary(int i);
}
