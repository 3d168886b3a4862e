package app.fonts;

import androidx.fragment.app.Fragment;

/**
 * Declares no members of its own; it only joins Fragment with FontCallbackListener.
 */
public class FontResultCallback extends Fragment implements FontCallbackListener {
}
