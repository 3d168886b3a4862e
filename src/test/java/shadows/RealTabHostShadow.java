package shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's own TabHost code run (FragmentTabHost needs it) instead of Robolectric's stand-in. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
