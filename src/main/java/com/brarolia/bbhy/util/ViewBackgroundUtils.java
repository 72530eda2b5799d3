/*
 * Sets a rounded GradientDrawable as a view's background, converting dp to pixels. A zero colour
 * resource skips the stroke or the fill.
 */
package com.brarolia.bbhy.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewBackgroundUtils {
  public static void setShapeBackground(View view, float strokeWidthDp, int strokeColorRes, int radiusDp, int fillColorRes) {
    float density = view.getResources().getDisplayMetrics().density;
    GradientDrawable shape = new GradientDrawable();
    // Example: radius 4 dp at density 2.5 gives 10 px. Stroke width is rounded, so 0.5 dp there
    // gives 1 px.
    shape.setCornerRadius(radiusDp * density);
    if (strokeColorRes != 0) shape.setStroke(Math.round(strokeWidthDp * density), view.getResources().getColor(strokeColorRes));
    if (fillColorRes != 0) shape.setColor(view.getResources().getColor(fillColorRes));
    view.setBackground(shape);
  }
}
