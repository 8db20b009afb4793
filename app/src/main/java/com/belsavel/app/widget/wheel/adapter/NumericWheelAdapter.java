/*
 * Maps a wheel index i to the number minValue + i.
 */
package com.belsavel.app.widget.wheel.adapter;

import com.belsavel.app.widget.wheel.WheelView;

/**
 * The whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelView.WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Example: minValue 1 and maxValue 12 give 12 items; index 0 is 1 and index 11 is 12.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        return minValue + index;
    }
}
