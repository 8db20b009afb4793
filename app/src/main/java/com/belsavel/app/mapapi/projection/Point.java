/*
 * Immutable x and y pair in projected coordinates, produced by Projection and read by Bounds and
 * QuadTree.
 */
package com.belsavel.app.mapapi.projection;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{" +
                "x=" + x +
                y +
                '}';
    }
}
