package com.melviza.weathercamera.view;

import java.util.ArrayList;

/**
 * Collects PathPoint entries in call order.
 */
public final class CurveBuilder {
   ArrayList<PathPoint> points = new ArrayList<PathPoint>();

   public final void addValue(float value) {
      this.points.add(PathPoint.linear(0, value));
   }

   public final void addSegment(float controlP1, float controlP2, float height, float y, float x) {
      this.points.add(PathPoint.cubic(controlP1, controlP2, height, y, x));
   }
}
