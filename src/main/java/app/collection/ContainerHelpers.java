/*
 * Zero-length arrays can never hold anything, so one instance of each can serve every empty
 * container.
 */
package app.collection;

/**
 * Shared empty arrays for array-backed maps.
 */
public final class ContainerHelpers {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private ContainerHelpers() {
    }
}
