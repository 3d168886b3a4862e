package app.tabs.animation;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The strip that holds the tab views and the selection indicator, whose edges are indicatorLeft
 * and indicatorRight (-1 while none is placed). Material keeps its own strip inside TabLayout,
 * not public, so TabIndicatorAnimator moves this one.
 */
public class SlidingTabIndicator extends LinearLayout {
   public int indicatorLeft = -1;
   public int indicatorRight = -1;

   public SlidingTabIndicator(Context context) {
      super(context);
   }
}
