package app.model;

import java.util.ArrayList;
import java.util.List;

public final class RuleSet {

    public final List<TypedPair> entries;
    public final int count;
    public final boolean closed;

    @Override
    public boolean equals(Object obj) {
        // count is left out of equality and the hash, so sets differing only in count compare
        // equal.
        if (!(obj instanceof RuleSet)) return false;
        RuleSet other = (RuleSet) obj;
        return entries.equals(other.entries)
                && closed==other.closed;
    }

    public boolean sameEntries(final List<TypedPair> entries) {
        return this.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode() ^ Boolean.valueOf(closed).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + entries + " }";
    }

    public RuleSet(List<TypedPair> entries, int count, boolean closed) {
        // Copied so later changes to the caller's list don't reach this set.
        this.entries = new ArrayList<>(entries);
        this.count = count;
        this.closed = closed;
    }
}
