/*
 * Stores items by projected position in a tree of regions: insert routes each item down to a leaf,
 * and a leaf holding more than 50 items splits into four quadrants and pushes its items into them.
 * search walks only nodes whose bounds intersect the query. Only leaves hold items; a node with
 * children has items set to null.
 */
package com.belsavel.app.mapapi.quadtree;

import com.belsavel.app.mapapi.projection.Bounds;
import com.belsavel.app.mapapi.projection.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Point quadtree for fast lookups of points based on location.
 * <p>
 * All points exist in a specific region. Each region may contain up to a fixed number of points. Sub regions are added as points are added.
 * <p>
 * When search points, we only need to check leaves which take any part of the search area.
 */
public class QuadTree<T extends QuadTree.ClusterItem> {

    //item
    public interface ClusterItem {
        Point getPosition();
    }

    //递归的最大深度
    private static final int MAX_DEPTH = 40;

    //子节点
    private List<QuadTree<T>> children = null;

    //此节点存放的元素
    private List<T> items;

    //此节点范围
    private final Bounds bounds;

    //此节点的深度
    private final int depth;

    public QuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY));
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    private QuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    //细分
    private void subdivide() {
        // Child order is the index insertAt relies on: 0 low-x low-y, 1 high-x low-y, 2 low-x
        // high-y, 3 high-x high-y.
        children = new ArrayList<>(4);
        //4格化
        children.add(new QuadTree(bounds.minX, bounds.centerX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new QuadTree(bounds.centerX, bounds.maxX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new QuadTree(bounds.minX, bounds.centerX, bounds.centerY, bounds.maxY, depth + 1));
        children.add(new QuadTree(bounds.centerX, bounds.maxX, bounds.centerY, bounds.maxY, depth + 1));

        //迁移父节点的元素
        List<T> items = this.items;
        // children already exist here, so insertAt routes every migrated item into a child; a
        // child receiving more than 50 of them splits in turn.
        this.items = null;
        for (T item : items) {
            insertAt(item.getPosition().x, item.getPosition().y, item);
        }
    }

    //添加元素
    public void insert(T item) {
        // Items outside the root bounds are dropped silently; points on an edge count as inside.
        Point point = item.getPosition();
        if (bounds.contains(point.x, point.y)) {
            insertAt(point.x, point.y, item);
        }
    }

    //深入元素
    private void insertAt(double x, double y, T item) {

        //如果有子节点递归
        if (this.children != null) {
            //如果该点在上方
            if (y < bounds.centerY) {
                //上左
                if (x < bounds.centerX) {
                    children.get(0).insertAt(x, y, item);
                //上右
                } else {
                    // Reached when x >= centerX, so a point on the vertical center line goes
                    // right; likewise y equal to centerY goes to children 2 or 3.
                    children.get(1).insertAt(x, y, item);
                }
            //如果该点在下方
            } else {
                //下左
                if (x < bounds.centerX) {
                    children.get(2).insertAt(x, y, item);
                //下右
                } else {
                    children.get(3).insertAt(x, y, item);
                }
            }
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        // At MAX_DEPTH a leaf never splits and keeps growing, which stops endless splitting when
        // many items share one position.
        items.add(item);

        //如果元素超过50个，并且递归次数<40,那么进行4格划分
        if (items.size() > 50 && depth < MAX_DEPTH) {
            subdivide();
        }
    }

    //清理
    public void clear() {
        // Drops subtrees but keeps this node's bounds and depth; the emptied items list is reused
        // by later inserts.
        children = null;
        if (items != null) {
            items.clear();
        }
    }

    public Collection<T> search(Bounds searchBounds) {
        final List<T> results = new ArrayList<>();
        collectInto(searchBounds, results);
        return results;
    }

    /**
     * A node that does not intersect the search box is skipped with its whole subtree; intersects
     * uses strict comparisons, so a node only touching the box along an edge is skipped too.
     */
    private void collectInto(Bounds searchBounds, Collection<T> results) {
        if (!bounds.intersects(searchBounds)) {
            return;
        }

        if (this.children != null) {
            for (QuadTree<T> quadTree : children) {
                quadTree.collectInto(searchBounds, results);
            }
        } else if (items != null) {
            // When the search box covers the whole leaf, every item is added without checking its
            // position.
            if (searchBounds.contains(bounds)) {
                results.addAll(items);
            } else {
                for (T item : items) {
                    if (searchBounds.contains(item.getPosition())) {
                        results.add(item);
                    }
                }
            }
        }
    }
}
