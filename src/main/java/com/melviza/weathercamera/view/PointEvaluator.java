/*
 * Computes intermediate positions for a property animation whose values are PathPoints. The end
 * point's type alone picks the formula, and every frame returns a new point.
 */
package com.melviza.weathercamera.view;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two {@link PathPoint}s: along a cubic curve, along a straight line,
 * or by jumping straight to the end point.
 */
public final class PointEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float fraction, Object startValueObject, Object endValueObject) {
    	// The values are cast directly, so any value that is not a PathPoint throws
    	// ClassCastException.
    	PathPoint startValue = (PathPoint) startValueObject;
    	PathPoint endValue = (PathPoint) endValueObject;
    	float x, y;
    	if(endValue.type == PathPoint.kCurveTo) {
    		// Use Bernstein polynomials to find a point that's fraction between startValue and endValue
    		float oneMinusT = 1 - fraction;
    		// At fraction 0.5 the weights are 0.125, 0.375, 0.375 and 0.125. With start x 0,
    		// control2X 4 and end x 8, x is 0.375*4 + 0.125*8 = 2.5.
    		x = oneMinusT * oneMinusT * oneMinusT * startValue.x +
    				3 * oneMinusT * oneMinusT * fraction * endValue.control1X +
    				3 * oneMinusT * fraction * fraction * endValue.control2X +
    				fraction * fraction * fraction * endValue.x;
    		y = oneMinusT * oneMinusT * oneMinusT * startValue.y +
    				3 * oneMinusT * oneMinusT * fraction * endValue.control1Y +
    				3 * oneMinusT * fraction * fraction * endValue.control2Y +
    				fraction * fraction * fraction * endValue.y;
    	} else if (endValue.type == PathPoint.kLineTo) {
            // Plain linear interpolation. For example, start x 10, end x 20 and fraction 0.25 give
            // 12.5.
            x = startValue.x + ((endValue.x - startValue.x) * fraction);
            y = startValue.y + ((endValue.y - startValue.y) * fraction);
    	} else {
    		// A kMoveTo end point returns its own coordinates at every fraction, including 0.
    		x = endValue.x;
    		y = endValue.y;
    	}
    	// The result is returned as a kMoveTo point. Only the type of the end value is ever
    	// checked.
    	return PathPoint.linear(x, y);
    }
}
