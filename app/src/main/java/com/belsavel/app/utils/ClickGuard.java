/*
 * Detects rapid repeat clicks per view id. A shared static cache holds a ClickRecord for each of
 * the 20 most recently first-seen ids. isRapidClick scans a snapshot of the cache. A known id
 * defers to its record's 500 ms check. An unknown id gets a new record and counts as not rapid.
 * When a 21st id arrives, the oldest record is dropped, so that id starts fresh on its next click.
 */
package com.belsavel.app.utils;

import java.util.ArrayList;
import java.util.LinkedList;

public class ClickGuard {
    /** 防止快速重复点击的缓存 */
    private static BoundedList<ClickRecord> clickCache = new BoundedList<>(20);


    public static boolean isRapidClick(int id){
        ArrayList<ClickRecord> snapshot = clickCache.snapshot();

        for (ClickRecord clickRecord : snapshot) {
            if(clickRecord.getId() == id){
                return clickRecord.isRapidRepeat();
            }
        }

        ClickRecord clickRecord = new ClickRecord(id);
        clickCache.add(clickRecord);
        return false;
    }

    public static class BoundedList<E>{

        private int capacity;
        private LinkedList<E> items;


        public BoundedList(int capacity){
            this.items = new LinkedList<>();
            this.capacity = capacity;
        }

        public void add(E t){
            // Evicts in first-in, first-out order: at capacity, the head, which is the oldest
            // added item, is removed before the new one is appended.
            if(items.size() >= capacity){
                items.poll();
            }
            items.offer(t);
        }

        @Override
        public String toString  () {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                builder.append(items.get(i)).append(" ");
            }
            return builder.toString();
        }

        /**
         * Returns a copy so callers can iterate while add changes the underlying list.
         */
        public ArrayList<E> snapshot() {
            return new ArrayList<>(this.items);
        }
    }
}
