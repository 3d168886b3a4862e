package app.tabs.animation;

import androidx.core.view.ViewCompat;
import com.google.android.material.animation.AnimationUtils;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorAnimator implements ValueAnimator.AnimatorUpdateListener {
   public final SlidingTabIndicator indicator;
   public final int startLeft;
   public final int endLeft;
   public final int startRight;
   public final int endRight;

   /**
    * Moves the indicator edges toward their end values by the animator's fraction.
    */
   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      // startLeft and endLeft drive indicatorLeft; startRight and endRight drive indicatorRight.
      int newLeft = AnimationUtils.lerp(this.startLeft, this.endLeft, fraction);
      int newRight = AnimationUtils.lerp(this.startRight, this.endRight, fraction);
      // Redraw only when the interpolated position actually changed
      if (newLeft != indicator.indicatorLeft || newRight != indicator.indicatorRight) {
         indicator.indicatorLeft = newLeft;
         indicator.indicatorRight = newRight;
         // Schedules a redraw on the next animation frame.
         ViewCompat.postInvalidateOnAnimation(indicator);
      }

   }

   public TabIndicatorAnimator(SlidingTabIndicator indicator, int startLeft, int endLeft, int startRight, int endRight) {
      this.indicator = indicator;
      this.startLeft = startLeft;
      this.endLeft = endLeft;
      this.startRight = startRight;
      this.endRight = endRight;
   }
}
