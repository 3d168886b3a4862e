package app.tabs.animation;

import compat.ViewCompatHelper;
import animation.IntEvaluator;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabColorAnimator implements ValueAnimator.AnimatorUpdateListener {
   public final TabLayout.SlidingTabIndicator tab;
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
      TabLayout.SlidingTabIndicator indicator = this.tab;
      // startColor and endColor drive indicatorLeft; startEdge and endEdge drive indicatorRight.
      int newColor = IntEvaluator.evaluate(this.startColor, this.endColor, fraction);
      int newEdge = IntEvaluator.evaluate(this.startEdge, this.endEdge, fraction);
      // Redraw only when the interpolated position actually changed
      if (newColor != indicator.indicatorLeft || newEdge != indicator.indicatorRight) {
         indicator.indicatorLeft = newColor;
         indicator.indicatorRight = newEdge;
         // Schedules a redraw on the next animation frame.
         ViewCompatHelper.postInvalidateOnAnimation(indicator);
      }

   }

   public TabColorAnimator(TabLayout.SlidingTabIndicator tab, int startColor, int endColor, int startEdge, int endEdge) {
      this.tab = tab;
      this.startColor = startColor;
      this.endColor = endColor;
      this.startEdge = startEdge;
      this.endEdge = endEdge;
   }
}
