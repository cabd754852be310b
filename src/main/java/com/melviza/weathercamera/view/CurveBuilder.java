/*
 * Collects PathPoint entries in call order: addValue appends a linear point at x 0, and addSegment
 * appends a cubic point.
 */
package com.melviza.weathercamera.view;

import java.util.ArrayList;

public final class CurveBuilder {
   ArrayList<PathPoint> points = new ArrayList<PathPoint>();

   public final void addValue(float value) {
      this.points.add(PathPoint.linear(0, value));
   }

   public final void addSegment(float control1Y, float control2X, float control2Y, float x, float y) {
      this.points.add(PathPoint.cubic(control1Y, control2X, control2Y, x, y));
   }
}
