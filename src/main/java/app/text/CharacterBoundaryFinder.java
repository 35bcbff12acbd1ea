/*
 * Finds user-perceived character boundaries with a character BreakIterator. following and
 * preceding pass straight through to it, so BreakIterator's rules on range and its DONE result
 * apply.
 */
package app.text;

import java.text.BreakIterator;

import app.base.SegmentFinderBase;

public final class CharacterBoundaryFinder extends SegmentFinderBase {

    public final BreakIterator breakIterator;

    public CharacterBoundaryFinder(CharSequence charSequence) {
        super(0);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The text is converted to a String once here, so later edits to a mutable CharSequence
        // are not seen by the iterator.
        characterInstance.setText(charSequence.toString());
        this.breakIterator = characterInstance;
    }

    @Override
    public final int following(int i) {
        return this.breakIterator.following(i);
    }

    @Override
    public final int preceding(int i) {
        return this.breakIterator.preceding(i);
    }
}
