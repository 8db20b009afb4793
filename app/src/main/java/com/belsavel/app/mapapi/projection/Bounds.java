package com.belsavel.app.mapapi.projection;

/**
 * 矩形
 */
public class Bounds {

    /**
     * Minimum x-coordinate
     */
    public final double minX;

    /**
     * Maximum x-coordinate
     */
    public final double maxX;

    /**
     * Minimum y-coordinate.
     */
    public final double minY;

    /**
     * Maximum y-coordinate.
     */
    public final double maxY;

    public final double centerX;
    public final double centerY;

    /**
     * Constructs a new bounding box with the specified minimum and maximum
     * coordinates.
     * @param minX the minimum x-coordinate
     * @param maxX the maximum x-coordinate
     * @param minY the minimum y-coordinate
     * @param maxY the maximum y-coordinate
     */
    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.centerX = (this.minX + this.maxX) / 2;
        this.centerY = (this.minY + this.maxY) / 2;
    }

    public boolean contains(double x, double y) {
        return this.minX <= x && x <= this.maxX && this.minY <= y && y <= this.maxY;
    }

    public boolean intersects(Bounds other) {
        return intersects(other.minX, other.maxX, other.minY, other.maxY);
    }

    public boolean contains(Point point) {
        return contains(point.x, point.y);
    }

    public boolean contains(Bounds other) {
        return other.minX >= this.minX && other.maxX <= this.maxX && other.minY >= this.minY
                && other.maxY <= this.maxY;
    }

    public boolean intersects(double minX, double maxX, double minY, double maxY) {
        return this.minX < maxX && minX < this.maxX && this.minY < maxY && minY < this.maxY;
    }
}
