/*
 * A chat message type registered with the io.rong library under the tag "RC:SuperMsg". It carries
 * text plus a type code, praise count, id, nickname, avatar and extra string. encode turns these
 * fields and the inherited user, mention and burn-after-read data into UTF-8 JSON, rewriting
 * "[/uHEX]" tokens in the text into characters on the way out. The byte[] constructor reads such
 * JSON back, setting only the keys that are present. writeToParcel and the Parcel constructor move
 * the same fields through a Parcel in one fixed order, and CREATOR routes unparcelling to that
 * constructor.
 */
package com.belsavel.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发言定义的消息
 */
@MessageTag(value = "RC:SuperMsg", flag = 3)
public class SuperMessage extends MessageContent {
    /**
     * Log tag for the RLog error lines in encode and the byte[] constructor.
     */
    private final static String TAG = "SuperMessage";

    /**
     * Stored as set; "[/uHEX]" tokens are rewritten only in the encoded JSON, so a decoded copy
     * holds the converted characters while the sender's object still holds the tokens.
     */
    private String content;
    private int type;
    private int praiseNum;
    private String id;
    private String realNickName;
    private String avatar;
    /**
     * Left out of the JSON when null or empty, so a decoded message then keeps extra as null.
     */
    protected String extra;

    /**
     * Leaves every field null or zero; obtain fills in only the content.
     */
    protected SuperMessage() {
    }

    /**
     * Each "[/uHEX]" token becomes the character for that hex code point, so "[/u1F600]" turns
     * into one emoji (two UTF-16 chars). Content must be non-null. A hex value above 0x10FFFF, or
     * one too long for an int, keeps its token as typed.
     */
    private String getEmotion(String content) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String emotion = matcher.group();
            try {
                // NumberFormatException from parseInt is a subclass of IllegalArgumentException,
                // so this one catch covers both a hex value too long for an int and a code point
                // that Character.toChars rejects.
                emotion = String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
            } catch (IllegalArgumentException e) {
                // no such code point: the token stays
            }
            // Quoting is needed because a result may itself be a special replacement character:
            // "[/u24]" becomes "$", which unquoted would be read as the start of a group reference
            // and throw.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(emotion));
        }
        // Copies the text after the last match; with no tokens at all the output equals the input.
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static SuperMessage obtain(String content) {
        SuperMessage msg = new SuperMessage();
        msg.setContent(content);
        return msg;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Tokens are converted here, at send time, while the content field keeps its raw form.
            jsonObj.put("content", getEmotion(getContent()));
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            // org.json drops the key when put gets a null value, so an unset id is simply absent
            // and the decoder leaves id null; praiseNum and type are always written, as 0 when
            // unset.
            jsonObj.put("id", getId());
            jsonObj.put("praiseNum", getPraiseNum());
            Log.d("TAG", "type=" + getType());
            jsonObj.put("type", getType());
            if (!TextUtils.isEmpty(getRealNickName())) {
                jsonObj.put("realNickName", getRealNickName());
            }

            if (!TextUtils.isEmpty(getAvatar())){
                jsonObj.put("avatar", getAvatar());
            }

            // putOpt skips null values, so the user and mention objects appear only when the base
            // class has them.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }

            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // The burn-after-read flag and duration come from the MessageContent base class and
            // are always written.
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            // Keys put before the failure stay in the object, so a partial JSON is still encoded
            // and returned.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        // Reached only if the platform lacks UTF-8.
        return null;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getRealNickName() {
        return realNickName;
    }

    /**
     * Search indexes the stored content, so on the sending side unconverted "[/uHEX]" tokens are
     * what get matched; a null content yields a one-element list holding null.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<String>();
        list.add(content);
        return list;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRealNickName(String realNickName) {
        this.realNickName = realNickName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SuperMessage{" +
                "content='" + content + '\'' +
                ", type=" + type +
                ", praiseNum=" + praiseNum +
                ", id='" + id + '\'' +
                ", realNickName='" + realNickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * Unparcelling goes through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<SuperMessage> CREATOR = new Parcelable.Creator<SuperMessage>() {

        @Override
        public SuperMessage createFromParcel(Parcel source) {
            return new SuperMessage(source);
        }

        @Override
        public SuperMessage[] newArray(int size) {
            return new SuperMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is a contract with the Parcel constructor: extra, content, user, mentions, burn flag,
     * burn time, praise count, type, nickname, avatar, id. A new field must be added at the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The boolean travels as an int, and the reader treats only 1 as true.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
        ParcelUtils.writeToParcel(dest, getPraiseNum());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getRealNickName());
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getId());
    }

    public SuperMessage(byte[] data) {
        String jsonStr = null;

        try {
            // 40 * 1024 = 40960 bytes; larger data is only logged, and parsing still goes ahead.
            if (data != null && data.length >= 1024 * 40) {
                RLog.e(TAG, "SuperMessage length is larger than 40KB, length :" + data.length);
            }
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is guarded by has, so a missing key leaves the field at its null or zero
            // default instead of overwriting it.
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("id"))
                setId(jsonObj.optString("id"));
            if (jsonObj.has("praiseNum"))
                setPraiseNum(jsonObj.optInt("praiseNum"));
            if (jsonObj.has("type"))
                setType(jsonObj.optInt("type"));
            if (jsonObj.has("realNickName"))
                setRealNickName(jsonObj.optString("realNickName"));
            if (jsonObj.has("avatar"))
                setAvatar(jsonObj.optString("avatar"));
            if (jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));
            // getJSONObject throws when "user" is not an object. The catch below then ends
            // parsing, so mentionedInfo and the burn fields after it stay unset, while fields read
            // earlier are kept.
            if (jsonObj.has("user"))
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            if (jsonObj.has("isBurnAfterRead"))
                setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            if (jsonObj.has("burnDuration")) {
                setDestructTime(jsonObj.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Mirrors writeToParcel field by field; a mismatch in order would shift every later value into
     * the wrong field.
     */
    public SuperMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // Any value other than 1 reads as not burn-after-read.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
        setPraiseNum(ParcelUtils.readIntFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
        setRealNickName(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
    }

    /**
     * Public counterpart of obtain that sets only the content.
     */
    public SuperMessage(String content) {
        setContent(content);
    }
}
