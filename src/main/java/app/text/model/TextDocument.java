/*
 * Holds an ordered list of text segments and derives from it both the joined text and the list of
 * their source ranges.
 */
package app.text.model;

import app.text.span.TextRange;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextDocument {

    public final ArrayList segments = new ArrayList();

    public final String getText() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            ArrayList list = this.segments;
            if (i >= list.size()) {
                break;
            }
            // A newline goes between segments, not after the last one. For example, segments "a"
            // and "b" give "a", newline, "b", and an empty list gives an empty string.
            if (i != 0) {
                sb.append('\n');
            }
            TextSegment segment = (TextSegment) this.segments.get(i);
            sb.append(segment.text);
            i++;
        }
        return sb.toString();
    }

    public final ArrayList collectRanges() {
        Iterator it = this.segments.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            TextRange textRange = ((TextSegment) it.next()).range;
            // Segments without a range are skipped, so the result can be shorter than segments.
            if (textRange != null) {
                arrayList.add(textRange);
            }
        }
        return arrayList;
    }
}
