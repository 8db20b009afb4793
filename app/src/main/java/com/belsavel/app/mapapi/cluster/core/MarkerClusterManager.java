/*
 * Keeps the items in insertion order and, beside them, a quad tree of their projected points;
 * addItems fills both and clearItems empties both. When the map's status settles, redraw removes
 * the previous markers, groups the items greedily for the current zoom and adds one marker per
 * group. It records which group each marker stands for, and a marker tap looks the group up there
 * and picks the listener by the group's size. The class acts only once set as the map's
 * status-change and marker-click listener.
 */
package com.belsavel.app.mapapi.cluster.core;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.belsavel.app.mapapi.cluster.item.MapClusterItem;
import com.belsavel.app.mapapi.projection.Bounds;
import com.belsavel.app.mapapi.projection.Point;
import com.belsavel.app.mapapi.projection.Projection;
import com.belsavel.app.mapapi.quadtree.QuadTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the items that lie close together at the map's zoom into one marker. The markers are
 * redrawn each time the map's status settles. A tap on a marker of several items goes to the
 * cluster listener, a tap on a marker of one item to the item listener.
 */
public class MarkerClusterManager<T extends MapClusterItem>
        implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /** Items closer than this on screen share one marker. */
    private static final int CLUSTER_DISTANCE_DP = 60;

    public interface OnClusterItemClickListener<T extends MapClusterItem> {
        boolean onClusterItemClick(Cluster<T> cluster);
    }

    public interface OnClusterMarkerClickListener<T extends MapClusterItem> {
        boolean onClusterMarkerClick(T item);
    }

    /** Items drawn as one marker, at the first item's position. */
    public static class Cluster<T extends MapClusterItem> {
        private final List<T> items = new ArrayList<>();

        public List<T> getItems() {
            return items;
        }

        public LatLng getPosition() {
            return items.get(0).getPosition();
        }
    }

    /**
     * Pairs an item with its projected point, so the quad tree can index it by position and the
     * cluster pass can get the item back.
     */
    private static class QuadItem<T> implements QuadTree.ClusterItem {
        final T item;
        final Point point;

        QuadItem(T item, Point point) {
            this.item = item;
            this.point = point;
        }

        @Override
        public Point getPosition() {
            return point;
        }
    }

    private final BaiduMap baiduMap;
    private final float density;
    private final Projection projection = new Projection(1);
    private final List<QuadItem<T>> items = new ArrayList<>();
    /**
     * The tree spans 0..1 on both axes, and cluster() sizes its search box in those same units.
     */
    private final QuadTree<QuadItem<T>> quadTree = new QuadTree<>(0, 1, 0, 1);
    /**
     * Maps each marker to the cluster it was drawn for; onMarkerClick depends on this map, and
     * redraw rebuilds it each time.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private OnClusterMarkerClickListener<T> clusterMarkerClickListener;

    public MarkerClusterManager(Context context, BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void addItems(List<T> newItems) {
        for (T item : newItems) {
            QuadItem<T> quadItem = new QuadItem<>(item, projection.toPoint(item.getPosition()));
            // Items are only stored here; their markers appear at the next redraw, when the map's
            // status next settles.
            items.add(quadItem);
            quadTree.insert(quadItem);
        }
    }

    public void clearItems() {
        items.clear();
        quadTree.clear();
        // Redrawing at once removes the old markers, since the item lists are now empty.
        redraw();
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void setOnClusterMarkerClickListener(OnClusterMarkerClickListener<T> listener) {
        clusterMarkerClickListener = listener;
    }

    /**
     * Each item not yet placed starts a cluster that takes every free item within the cluster
     * distance of it.
     */
    List<Cluster<T>> cluster(float zoom) {
        // Converts the 60 dp cluster distance to pixels, then to the tree's units by dividing by
        // 256·2^zoom. It then halves the result, so the box around an item is one cluster distance
        // wide. Example: density 2 at zoom 10 gives 120 / 262144 / 2 ≈ 0.000229. Each zoom step in
        // halves the span.
        double span = CLUSTER_DISTANCE_DP * density / (256 * Math.pow(2, zoom)) / 2;
        Set<QuadItem<T>> placed = new HashSet<>();
        List<Cluster<T>> clusters = new ArrayList<>();
        for (QuadItem<T> candidate : items) {
            // An item already taken by an earlier cluster never starts one, so each item lands in
            // exactly one cluster; which items group together depends on insertion order.
            if (placed.contains(candidate)) continue;
            Point p = candidate.point;
            Collection<QuadItem<T>> near = quadTree.search(new Bounds(p.x - span, p.x + span, p.y - span, p.y + span));
            Cluster<T> cluster = new Cluster<>();
            cluster.items.add(candidate.item);
            placed.add(candidate);
            for (QuadItem<T> other : near) {
                // The search also returns the candidate itself; add returns false for it, so it is
                // not listed twice.
                if (placed.add(other)) {
                    cluster.items.add(other.item);
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private void redraw() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        for (Cluster<T> cluster : cluster(baiduMap.getMapStatus().zoom)) {
            // Both the marker's position and its icon come from the first item, the one that
            // started the cluster.
            MarkerOptions options = new MarkerOptions()
                    .position(cluster.getPosition())
                    .icon(cluster.items.get(0).getIcon());
            // addOverlay with MarkerOptions yields a Marker, hence the cast.
            markers.put((Marker) baiduMap.addOverlay(options), cluster);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Only a settled status triggers a redraw, so clustering is not recomputed during a pan or
        // pinch.
        redraw();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = markers.get(marker);
        // A marker this manager did not draw returns false, leaving the tap unhandled.
        if (cluster == null) return false;
        // A cluster of two or more goes to the cluster listener and a single item to the item
        // listener; if the matching listener is not set, the tap is reported unhandled.
        if (cluster.items.size() > 1) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(cluster);
        }
        return clusterMarkerClickListener != null && clusterMarkerClickListener.onClusterMarkerClick(cluster.items.get(0));
    }
}
