package app.tabs.animation;

import androidx.core.view.ViewCompat;
import com.google.android.material.animation.AnimationUtils;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabColorAnimator implements ValueAnimator.AnimatorUpdateListener {
   public final SlidingTabIndicator tab;
   public final int startColor;
   public final int endColor;
   public final int startEdge;
   public final int endEdge;

   /**
    * Moves the indicator edges toward their end values by the animator's fraction.
    */
   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      SlidingTabIndicator indicator = this.tab;
      // startColor and endColor drive indicatorLeft; startEdge and endEdge drive indicatorRight.
      int newColor = AnimationUtils.lerp(this.startColor, this.endColor, fraction);
      int newEdge = AnimationUtils.lerp(this.startEdge, this.endEdge, fraction);
      // Redraw only when the interpolated position actually changed
      if (newColor != indicator.indicatorLeft || newEdge != indicator.indicatorRight) {
         indicator.indicatorLeft = newColor;
         indicator.indicatorRight = newEdge;
         // Schedules a redraw on the next animation frame.
         ViewCompat.postInvalidateOnAnimation(indicator);
      }

   }

   public TabColorAnimator(SlidingTabIndicator tab, int startColor, int endColor, int startEdge, int endEdge) {
      this.tab = tab;
      this.startColor = startColor;
      this.endColor = endColor;
      this.startEdge = startEdge;
      this.endEdge = endEdge;
   }
}
