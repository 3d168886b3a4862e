/*
 * Holds a single shared static InstanceHolder reference, reachable through the class.
 */
package app.shared;

public class InstanceHolder {
    public static InstanceHolder instance;
}
