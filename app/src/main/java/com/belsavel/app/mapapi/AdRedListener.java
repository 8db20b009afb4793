/*
 * Callbacks from an ad card: the action button reports its position and item, and the close button
 * reports a close.
 */
package com.belsavel.app.mapapi;

public interface AdRedListener {
    void onAdAction(int position, AdRedMarkerItem item);

    void onClose();
}
