// Stand-in for the RongCloud IMLib SDK (not served): an in-process chat room. connect() takes the
// token as the user's id (an empty token is refused), joinChatRoom/quitChatRoom keep each room's
// members, and sendMessage hands a message to the room: the sender gets it back through its send
// callback, and every other member of the room gets it, encoded and decoded again through its
// registered type, through the receive listener. One process shows one device, so another member
// is a user who joined on this client under another token.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    private static OnReceiveMessageListener receiveListener;
    private static String appKey;
    private static String currentUserId;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        synchronized (rooms) {
            messageTypes.put(tag.value(), type);
        }
    }

    /**
     * No server is asked: any non-empty token succeeds at once on the calling thread and becomes
     * the user id, so ConnectCallback.onError is never called here, unlike RongCloud, where
     * connecting is asynchronous and the token is checked.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        synchronized (rooms) {
            currentUserId = token;
        }
        if (callback != null) callback.onSuccess(token);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * defMessageCount is ignored, so joining brings no earlier messages, unlike RongCloud.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (rooms) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (chatRoomId == null || chatRoomId.isEmpty()) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                Set<String> members = rooms.get(chatRoomId);
                if (members == null) rooms.put(chatRoomId, members = new LinkedHashSet<>());
                members.add(currentUserId);
            }
        }
        finish(callback, error);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (rooms) {
            Set<String> members = chatRoomId == null ? null : rooms.get(chatRoomId);
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (members == null || !members.remove(currentUserId)) {
                error = ErrorCode.NOT_IN_CHATROOM;
            }
        }
        finish(callback, error);
    }

    /**
     * The send callbacks and the receive listener all run synchronously on the caller's thread,
     * pushContent and pushData are ignored, and left is always 0; RongCloud reports these
     * asynchronously.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) callback.onAttached(message);
        boolean othersInRoom;
        Class<? extends MessageContent> type;
        ErrorCode error = null;
        synchronized (rooms) {
            Set<String> members = message.getTargetId() == null ? null : rooms.get(message.getTargetId());
            type = messageTypes.get(message.getObjectName());
            othersInRoom = members != null && members.size() > (members.contains(currentUserId) ? 1 : 0);
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (members == null || !members.contains(currentUserId)) {
                error = ErrorCode.NOT_IN_CHATROOM;
            } else if (message.getContent() == null || type == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
            }
        }
        if (error != null) {
            if (callback != null) callback.onError(message, error);
            return;
        }
        if (callback != null) callback.onSuccess(message);
        OnReceiveMessageListener listener = receiveListener;
        if (othersInRoom && listener != null) {
            Message received = Message.obtain(message.getTargetId(), message.getConversationType(), decode(type, message.getContent().encode()));
            received.setSenderUserId(message.getSenderUserId());
            received.setSentTime(message.getSentTime());
            listener.onReceived(received, 0);
        }
    }

    public void logout() {
        synchronized (rooms) {
            for (Set<String> members : rooms.values()) {
                members.remove(currentUserId);
            }
            currentUserId = null;
        }
    }

    private static MessageContent decode(Class<? extends MessageContent> type, byte[] data) {
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " cannot be decoded", e);
        }
    }

    private static void finish(OperationCallback callback, ErrorCode error) {
        if (callback == null) return;
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
    }

    public enum ErrorCode {
        /**
         * These numbers are not RongCloud's own error codes, so code that compares getValue() with
         * real codes gets other results.
         */
        NOT_CONNECTED(1, "not connected"),
        NOT_IN_CHATROOM(2, "not in the chat room"),
        PARAMETER_ERROR(3, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
