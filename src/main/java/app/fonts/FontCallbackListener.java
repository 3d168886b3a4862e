package app.fonts;

/**
 * Marker interface; it declares no members.
 */
public interface FontCallbackListener {
}
