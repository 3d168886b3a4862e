package app.fonts;

import base.BaseCallback;

/**
 * Declares no members of its own; it only joins BaseCallback with FontCallbackListener.
 */
public class FontResultCallback extends BaseCallback implements FontCallbackListener {
}
