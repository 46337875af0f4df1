/*
 * Delimiter rule for '~' runs that wraps the nodes between a matched opening and closing run in a
 * StrikeNode. process accepts a pair only when both runs have the same number of text nodes, at
 * most two. It builds the node with the combined source spans, links it in after the opener's last
 * text node and returns the opener's text node count. minLength reports 2 in relaxed mode and 1
 * otherwise.
 */
package app.sequence;

import delimiter.DelimiterHandler;

import inlines.DelimiterSequence;

import markup.StrikeNode;

import tree.NodeRangeIterator;
import tree.SpanCollector;
import tree.TextNode;
import tree.TreeNode;

import java.util.Collections;
import java.util.List;

public final class DiffRule implements DelimiterHandler {

    public final boolean relaxed;

    public DiffRule() {
        this(false);
    }

    public DiffRule(boolean relaxed) {
        this.relaxed = relaxed;
    }

    @Override
    public char openingChar() {
        return '~';
    }

    @Override
    public char closingChar() {
        return '~';
    }

    @Override
    public int process(DelimiterSequence first, DelimiterSequence second) {
        List<TextNode> firstSegs = first.textNodes;
        List<TextNode> secondSegs = second.textNodes;

        // Example: an opener with one text node and a closer with two returns 0, and the tree is
        // left unchanged.
        if (firstSegs.size() != secondSegs.size() || firstSegs.size() > 2) {
            return 0;
        }

        int lastIdx = firstSegs.size() - 1;
        TreeNode lastSeg = firstSegs.get(lastIdx);

        TreeNode nodes = new StrikeNode();
        SpanCollector letters = new SpanCollector();

        // Spans are gathered in document order (opener, then moved content, then closer), so the
        // new node's spans cover both delimiter runs.
        letters.addAllFrom(first.openers(firstSegs.size()));

        TextNode firstSecondSeg = secondSegs.get(0);
        NodeRangeIterator builder = new NodeRangeIterator(lastSeg.next, firstSecondSeg);

        // move everything between the delimiters into the new node
        while (builder.hasNext()) {
            TreeNode node = (TreeNode) builder.next();
            nodes.appendChild(node);
            List nodeChildren = node.getSourceSpans();
            letters.addAll(nodeChildren);
        }

        letters.addAllFrom(second.closers(secondSegs.size()));

        List lettersResult = letters.spans;
        List lettersList = lettersResult != null ? lettersResult : Collections.emptyList();
        nodes.setSourceSpans(lettersList);

        // insert the new node right after the opening delimiter
        nodes.unlink();

        TreeNode lastSegNext = lastSeg.next;
        nodes.next = lastSegNext;
        if (lastSegNext != null) {
            lastSegNext.previous = nodes;
        }
        nodes.previous = lastSeg;
        lastSeg.next = nodes;

        TreeNode head = nodes.parent = lastSeg.parent;
        // When the new node ends the sibling chain, the parent's lastChild is pointed at it so the
        // parent's child list ends there.
        if (nodes.next == null) {
            head.lastChild = nodes;
        }

        return firstSegs.size();
    }

    @Override
    public int minLength() {
        return relaxed ? 2 : 1;
    }
}
