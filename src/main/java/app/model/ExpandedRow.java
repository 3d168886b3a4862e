/*
 * Holds its own copy of an ExpandedPair list plus a count and a closed flag. sameEntries checks
 * the entries alone against any list, in order and element by element through ExpandedPair.equals.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class ExpandedRow {

    public final List<ExpandedPair> entries;
    public final int count;
    public final boolean closed;

    @Override
    public boolean equals(Object obj) {
        // count is left out of equality and the hash, so sets differing only in count compare
        // equal.
        if (!(obj instanceof ExpandedRow)) return false;
        ExpandedRow other = (ExpandedRow) obj;
        return entries.equals(other.entries)
                && closed==other.closed;
    }

    public boolean sameEntries(final List<ExpandedPair> entries) {
        return this.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        // Matches equals: both use only entries and closed, so rows that compare equal always hash
        // alike.
        return entries.hashCode() ^ Boolean.valueOf(closed).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + entries + " }";
    }

    public ExpandedRow(List<ExpandedPair> entries, int count, boolean closed) {
        // Copied so later changes to the caller's list don't reach this set.
        this.entries = new ArrayList<>(entries);
        this.count = count;
        this.closed = closed;
    }
}
