/*
 * Wraps the static RongIMClient API for a single chat room and fans every outcome out to
 * registered Android Handlers as integer message codes. Join, quit, praise, send and receive all
 * report through dispatchEmptyMessage or dispatchMessage. The codes are 10000/20000 for join,
 * 10003/20002 for quit, 10004 for praise success, 10001 for send success, 20001 for a failed
 * praise or send, and 10002 for a received chat-room message. Two pieces of static state are
 * shared by all calls: the current room id and the handler list. init must run before connect, and
 * a room must be joined before sendMessage does anything.
 */
package com.belsavel.app.chatroom;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.belsavel.app.bean.SuperMessage;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.utils.StringUtils;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomManager {

    /**
     * The room id stored by the last joinChatRoom call. Quit leaves that room and clears it;
     * praise and send target it.
     */
    private static String chatRoomId;

    /**
     * Listeners for every chat-room event. addHandler keeps entries unique, so each handler gets
     * exactly one copy of each event.
     */
    private static List<Handler> handlers = new ArrayList<>();

    /**
     * 初始化
     */
    public static void init(Context ctx, String apiKey) {
        RongIMClient.init(ctx, apiKey);
        try {
            // Registers the custom content class so SuperMessage bodies can be sent and decoded. A
            // failure here is only printed, and init carries on.
            RongIMClient.registerMessageType(SuperMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** 连接融云 */
    public static void connect(String token, RongIMClient.ConnectCallback connectCallback) {
        RongIMClient.connect(token, connectCallback);
    }

    /**
     * 加入聊天室
     */
    public static void joinChatRoom(String chatRoomId) {
        // The id is stored before the emptiness check. An empty or null id therefore still
        // replaces the previous one, and sendMessage then sends nothing.
        ChatRoomManager.chatRoomId=chatRoomId;
        if (StringUtils.isNotEmpty(chatRoomId)) {
            RongIMClient.getInstance().joinChatRoom(chatRoomId, -1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.d("CHATROOM_MESSAGE", "加入聊天室：" + chatRoomId+"：成功");
                    // The callback carries no payload, so handlers get only code 10000. Failure
                    // passes the ErrorCode as obj under 20000.
                    dispatchEmptyMessage(10000);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("CHATROOM_MESSAGE", "加入聊天室：" + chatRoomId+"："+"失败:"+errorCode.getMessage());
                    dispatchMessage(20000, errorCode);
                }
            });
        }
    }

    /**
     * 退出聊天室
     */
    public static void quitChatRoom() {
        // The room id is copied and the field cleared before the asynchronous quit. Sends issued
        // while the quit is pending are then skipped, and the callback still has the id it needs.
        final String roomId = chatRoomId;
        chatRoomId = null;
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                dispatchEmptyMessage(10003);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dispatchMessage(20002, errorCode);
            }
        });
    }

    /**
     * 点赞
     */
    public static void sendPraise(final String chatRoomId, int praiseNum) {
        // Praise messages are built with empty content, type 10004 and the praise count. Listeners
        // tell them apart by that type.
        SuperMessage messageBody = new SuperMessage("");
        messageBody.setType(10004);
        messageBody.setPraiseNum(praiseNum);
        // The message goes to the room stored by joinChatRoom.
        Message message = Message.obtain(ChatRoomManager.chatRoomId, Conversation.ConversationType.CHATROOM, messageBody);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }
            @Override
            public void onSuccess(Message message) {
                Log.d("CHATROOM_MESSAGE", "点赞成功=" + message.toString());
                // Success and failure both pass the Rong Message object as obj, under 10004 and
                // 20001.
                dispatchMessage(10004, message);
            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d("CHATROOM_MESSAGE", "点赞失败=" + message.toString());
                dispatchMessage(20001, message);
            }
        });
    }

    /**
     * 发送消息
     */
    public static void sendMessage(String content, int type, String realNickName, String avatar, String messageId , String extra) {
        // Nothing is sent, and no handler is notified, while no room id is stored.
        if (StringUtils.isNotEmpty(chatRoomId)) {
            SuperMessage messageBody = SuperMessage.obtain(content);
            messageBody.setType(type);
            messageBody.setRealNickName(realNickName);
            messageBody.setAvatar(avatar);
            messageBody.setExtra(extra);
            messageBody.setId(messageId);
            Message message = Message.obtain(ChatRoomManager.chatRoomId, Conversation.ConversationType.CHATROOM, messageBody);
            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    // A successful send goes to StatsReporter and to handlers under 10001. A
                    // failure is logged with the numeric error value and dispatched as 20001, the
                    // same code praise failures use.
                    StatsReporter.report("CHATROOM_MESSAGE", "发送成功.[Message]=" + message.toString());
                    dispatchMessage(10001, message);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.d("CHATROOM_MESSAGE", "发送失败.erroCode["+errorCode.getValue()+"]=" + message.toString());
                    dispatchMessage(20001, message);
                }
            });
        }
    }

    //注册监听
    public static void registerReceiveListener() {
        // Replaces the client-wide receive listener. Calling it again installs a fresh listener
        // and does not add a second one.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                Log.d("CHATROOM_MESSAGE", "接收消息.Message=" + message.toString());
                // Messages from other conversation types are only logged and never reach the
                // handlers.
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                    /** 消息体 */
                    dispatchMessage(10002, message);
                }
                return false;
            }
        });
    }

    public static void removeHandler(Handler handler) {
        if (handlers != null && handlers.contains(handler)) {
            handlers.remove(handler);
        }
    }

    public static void addHandler(Handler handler) {
        if (handlers != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * sendEmptyMessage only queues the code on each handler's looper. handleMessage runs later,
     * not inside this loop.
     */
    public static void dispatchEmptyMessage(int hanlderKey) {
        if (handlers != null) {
            for (Handler handler : handlers) {
                handler.sendEmptyMessage(hanlderKey);
            }
        }
    }

    public static void dispatchMessage(int hanlderKey, Object object) {
        if (handlers != null) {
            for (Handler handler : handlers) {
                // Each handler gets its own obtained Message because one android.os.Message
                // instance cannot be queued on two handlers. All copies share the same obj
                // reference.
                android.os.Message hMessage = android.os.Message.obtain();
                hMessage.what = hanlderKey;
                hMessage.obj = object;
                handler.sendMessage(hMessage);
            }
        }
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
    }
}
