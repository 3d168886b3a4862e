/*
 * Builds and updates a MaterialButton's background from its styled attributes. loadFromAttributes
 * reads insets, corner radius, stroke and tint lists, builds the background, and widens the view's
 * padding by the insets. Because useNativeBackground is true, the background is a ripple over an
 * inset layer of a tinted fill shape and a stroke shape, clipped by a rounded mask. The shapes are
 * kept in fields, so updateBackground, applyFillTint and setFillColor act on the most recently
 * built ones and do nothing until loadFromAttributes has run.
 */
package ui.material.button;

import androidx.core.view.ViewCompat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;

import com.google.android.material.R;

/**
 * A helper class for Button that provides support for Material Component features.
 */
public class MaterialButtonHelper {

    /**
     * This compile-time constant picks the ripple path in every method, so the pre-prefixed shapes
     * are built only when it is false.
     */
    public static final boolean useNativeBackground = true;

    public final MaterialButton view;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect bounds = new Rect();
    public final RectF boundsF = new RectF();

    /**
     * These insets are pixel offsets read from the attributes. They shrink the drawn background
     * and are added to the view's padding.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public int cornerRadius;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;

    public int strokeWidth;

    public GradientDrawable preRippleShape;
    public Drawable preRippleDrawable;
    public GradientDrawable preFillShape;
    public Drawable preFillDrawable;

    public GradientDrawable fillShape;
    public GradientDrawable strokeShape;
    public GradientDrawable maskShape;

    public boolean backgroundSet = false;

    public MaterialButtonHelper(MaterialButton view) {
        this.view = view;
    }

    /**
     * Each call replaces fillShape, strokeShape and maskShape, so later tint or colour changes
     * reach only the newest shapes. The 1e-05 added to the radius keeps it strictly positive even
     * when the attribute is 0.
     */
    @TargetApi(21)
    public final Drawable createRippleBackground() {
        fillShape = new GradientDrawable();
        fillShape.setCornerRadius(cornerRadius + 1e-05F);
        // Opaque white base, so the tint list applied next alone decides the
        // visible fill colour.
        fillShape.setColor(Color.WHITE);

        // The tint is applied as soon as the fill exists, so a rebuilt background keeps the
        // current backgroundTint.
        applyFillTint();

        strokeShape = new GradientDrawable();
        strokeShape.setCornerRadius(cornerRadius + 1e-05F);
        strokeShape.setColor(Color.TRANSPARENT);
        strokeShape.setStroke(strokeWidth, strokeColor);

        // The fill is listed first, so it draws under the stroke.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{fillShape, strokeShape});
        InsetDrawable insetLayers = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);

        // Mask limits the ripple to the rounded button shape
        maskShape = new GradientDrawable();
        maskShape.setCornerRadius(cornerRadius + 1e-05F);
        maskShape.setColor(Color.WHITE);
        return new ButtonRippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), insetLayers, maskShape);
    }

    public final InsetDrawable wrapWithInset(Drawable drawable) {
        return new InsetDrawable(
                drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * strokeShape is non-null only after createRippleBackground has run, so calls before
     * loadFromAttributes change nothing.
     */
    public final void updateBackground() {
        if (useNativeBackground && strokeShape != null) {
            view.setInternalBackground(createRippleBackground());
        } else if (!useNativeBackground) {
            view.invalidate();
        }
    }

    public final void applyFillTint() {
        if (fillShape != null) {
            fillShape.setTintList(backgroundTint);
            // A null mode is skipped, which leaves the drawable's existing tint mode in place.
            if (backgroundTintMode != null) {
                fillShape.setTintMode(backgroundTintMode);
            }
        }
    }

    public void loadFromAttributes(TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        cornerRadius = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        // A missing attribute is read as -1, which falls back to SRC_IN.
        backgroundTintMode =
                ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        backgroundTint =
                MaterialResources.getColorStateList(
                        view.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        strokeColor =
                MaterialResources.getColorStateList(
                        view.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        rippleColor =
                MaterialResources.getColorStateList(
                        view.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // The paint takes the stroke colour for the current drawable state, or 0 (fully
        // transparent) when no stroke colour is set.
        strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(view.getDrawableState(), 0) : 0);

        // The padding is captured before the background is replaced, and then re-applied with the
        // insets added. For example, a start padding of 16 with insetLeft 6 becomes 22, keeping
        // content inside the inset area.
        int startPadding = ViewCompat.getPaddingStart(view);
        int topPadding = view.getPaddingTop();
        int endPadding = ViewCompat.getPaddingEnd(view);
        int bottomPadding = view.getPaddingBottom();
        Drawable buttonBackground;
        if (useNativeBackground) {
            buttonBackground = createRippleBackground();
        } else {
            preFillShape = new GradientDrawable();
            preFillShape.setCornerRadius(cornerRadius + 1e-05F);
            preFillShape.setColor(Color.WHITE);
            preFillDrawable = preFillShape;
            preFillDrawable.setTintList(backgroundTint);
            if (backgroundTintMode != null) {
                preFillDrawable.setTintMode(backgroundTintMode);
            }

            preRippleShape = new GradientDrawable();
            preRippleShape.setCornerRadius(cornerRadius + 1e-05F);
            preRippleShape.setColor(Color.WHITE);
            preRippleDrawable = preRippleShape;
            preRippleDrawable.setTintList(rippleColor);

            buttonBackground = wrapWithInset(new LayerDrawable(new Drawable[]{preFillDrawable, preRippleDrawable}));
        }
        view.setInternalBackground(buttonBackground);
        ViewCompat.setPaddingRelative(
                view, startPadding + insetLeft, topPadding + insetTop, endPadding + insetRight, bottomPadding + insetBottom);
    }

    /**
     * This sets the base colour of whichever fill shape the current mode built. Before any shape
     * exists, the call does nothing.
     */
    public void setFillColor(int color) {
        if (useNativeBackground && fillShape != null) {
            fillShape.setColor(color);
        } else if (!useNativeBackground && preFillShape != null) {
            preFillShape.setColor(color);
        }
    }
}
