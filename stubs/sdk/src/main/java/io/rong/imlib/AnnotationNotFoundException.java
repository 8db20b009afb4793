// Stand-in for the RongCloud IMLib SDK (not served): an in-process chat room, see RongIMClient.
package io.rong.imlib;

/** Thrown when a registered message type carries no @MessageTag. */
public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
