/*
 * Finds boundaries by delegating to TextLayoutUtils with the stored TextPaint and text.
 */
package app.text;

import android.text.TextPaint;

import app.base.SegmentFinderBase;
import app.text.layout.TextLayoutUtils;

public final class TextPaintBoundaryFinder extends SegmentFinderBase {
    public final CharSequence text;
    public final TextPaint paint;

    public TextPaintBoundaryFinder(CharSequence text, TextPaint paint) {
        super(0);
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int following(int i) {
        // The length is read from the text on every call, so it always matches the text's current
        // length.
        return TextLayoutUtils.nextBoundary(this.paint, this.text, text.length(), i);
    }

    @Override
    public final int preceding(int i) {
        return TextLayoutUtils.previousBoundary(this.paint, this.text, text.length(), i);
    }
}
