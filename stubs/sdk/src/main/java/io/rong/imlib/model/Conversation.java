// Stand-in for the RongCloud IMLib SDK (not served): an in-process chat room, see RongIMClient.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        CHATROOM
    }
}
