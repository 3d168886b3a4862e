package shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the framework's own TabHost.TabSpec code run instead of Robolectric's stand-in. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
