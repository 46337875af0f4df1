/*
 * Pairs a non-null piece of text with an optional source range, and can cut out a slice that keeps
 * its source position.
 */
package app.text.model;

import app.text.span.TextRange;

public final class TextSegment {
    public final CharSequence text;
    public final TextRange range;

    public TextSegment(CharSequence charSequence, TextRange textRange) {
        if (charSequence == null) {
            throw new NullPointerException("content must not be null");
        }
        this.text = charSequence;
        this.range = textRange;
    }

    /**
     * The slice's range stays on the same line and starts at the old column plus startIndex. For
     * example, column 4 with slice 2..5 gives column 6 and length 3. An empty slice, or a segment
     * with no range, gets a null range.
     */
    public final TextSegment subSegment(int startIndex, int endIndex) {
        TextRange newRange;
        CharSequence subText = this.text.subSequence(startIndex, endIndex);
        TextRange oldRange = this.range;
        if (oldRange != null) {
            int newStart = oldRange.column + startIndex;
            int newLength = endIndex - startIndex;
            if (newLength != 0) {
                int line = oldRange.line;
                newRange = new TextRange(line, newStart, newLength);
            } else {
                newRange = null;
            }
        } else {
            newRange = null;
        }
        return new TextSegment(subText, newRange);
    }
}
