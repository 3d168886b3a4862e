/*
 * Value object holding two zxing DataCharacters and a FinderPattern, with equality by content so
 * pairs can be compared inside lists and rows. Any field may be null. toString prints a null
 * finder pattern as "null" and otherwise only its value.
 */
package app.model;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

import java.util.Objects;

public final class ExpandedPair {

    public final DataCharacter left;
    public final DataCharacter right;
    public final FinderPattern finderPattern;



    @Override
    public String toString() {
        return "[ "+left+" , "+right+" : "+(finderPattern==null ? "null" : finderPattern.getValue())+" ]";
    }

    @Override
    public boolean equals(Object obj) {
        // All three fields are compared null-safely, since the constructor lets any of them be
        // null.
        if (!(obj instanceof ExpandedPair)) return false;
        ExpandedPair other = (ExpandedPair) obj;
        // Equality here rests on the equals of DataCharacter and FinderPattern, so it is only as
        // strict as those methods.
        return Objects.equals(left, other.left)
                && Objects.equals(right, other.right)
                && Objects.equals(finderPattern, other.finderPattern);
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so a pair and its left/right swap share a hash; equals still tells
        // them apart.
        return Objects.hashCode(left) ^ Objects.hashCode(right) ^ Objects.hashCode(finderPattern);
    }

    public ExpandedPair(final DataCharacter left, final DataCharacter right, final FinderPattern finderPattern) {

        this.left = left;
        this.right = right;
        this.finderPattern = finderPattern;
    }
}
