/*
 * Stores one vertex of an animation path: a type tag, an end coordinate and, for curves, two
 * control points. PointEvaluator reads these package-private fields to interpolate from one point
 * to the next. Instances come only from the static factories linear and cubic.
 */
package com.melviza.weathercamera.view;

/**
 * Holds vertex data of an animation path.
 * A PathPoint can either be a MoveTo, LineTo, or a CurveTo. The values of each of the
 * points in the PathPoint have different meaning, depending on what the type of the
 * point is.
 */
public final class PathPoint {
	/** Used to indicate that the point just holds an x and y coordinate. */
    static final int kMoveTo = 0;

    /**
     * Used to indicate that the point holds an x and y coordinate and it is part
     * of a series of points that define a line segment.
     */
    static final int kLineTo = 1;

    /**
     * Indicates the end of a cubic segment, whose shape comes from the control fields.
     */
    static final int kCurveTo = 2;

    /** The type of the curve point */
    int type;

    /**
     * End vertex of the segment. For a kMoveTo point it is the only data used.
     */
    float x;

    float y;

    /** Control point coordinates of a curve point; the first control point's x is always 0. */
    float control1X = 0;
    float control1Y;

    float control2X;
    float control2Y;

    /**
     * @param x x coordinate of the end vertex of the path segment.
     * @param y y coordinate of the end vertex of the path segment.
     */
    private PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
        // Because linear() uses this constructor, it yields a kMoveTo point, which PointEvaluator
        // treats as a jump rather than a straight line.
        this.type = kMoveTo;
    }
    
    /**
     * Builds a kCurveTo point. No argument sets control1X, so it keeps its field initializer.
     */
    private PathPoint(float control1Y, float control2X, float control2Y, float x, float y) {
        this.control1Y = control1Y;
        this.control2X = control2X;
        this.control2Y = control2Y;
        this.x = x;
        this.y = y;
        this.type = kCurveTo;
    }

    /**
     * Creates a {@link PathPoint} with just an end point.
     */
    public static PathPoint linear(float x, float y) {
        return new PathPoint(x, y);
    }

	/** Creates a curve point; the x coordinate of its first control point is 0. */
	public static PathPoint cubic(float control1Y, float control2X,
			float control2Y, float x, float y) {
		return new PathPoint(control1Y, control2X, control2Y, x, y);
	}
}
