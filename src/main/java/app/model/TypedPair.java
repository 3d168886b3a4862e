package app.model;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

import java.util.Objects;

public final class TypedPair {

    public final DataCharacter left;
    public final DataCharacter right;
    public final FinderPattern tag;



    @Override
    public String toString() {
        return "[ "+left+" , "+right+" : "+(tag==null ? "null" : tag.getValue())+" ]";
    }

    @Override
    public boolean equals(Object obj) {
        // All three fields are compared null-safely, since the constructor lets any of them be
        // null.
        if (!(obj instanceof TypedPair)) return false;
        TypedPair other = (TypedPair) obj;
        return Objects.equals(left, other.left)
                && Objects.equals(right, other.right)
                && Objects.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so a pair and its left/right swap share a hash; equals still tells
        // them apart.
        return Objects.hashCode(left) ^ Objects.hashCode(right) ^ Objects.hashCode(tag);
    }

    public TypedPair(final DataCharacter left, final DataCharacter right, final FinderPattern tag) {

        this.left = left;
        this.right = right;
        this.tag = tag;
    }
}
