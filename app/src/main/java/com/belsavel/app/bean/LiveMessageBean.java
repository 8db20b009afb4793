/*
 * Holds one live chat message: a type code, the sender's avatar and real nick name, a color and
 * the text. Each field has a setter, so messages can be built in code as well as read.
 */
package com.belsavel.app.bean;

public class LiveMessageBean {
    private int type;
    private String avatar;
    private String realNickName;
    /**
     * color is a plain string that the bean does not parse.
     */
    private String color;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealNickName() {
        return realNickName;
    }

    public void setRealNickName(String realNickName) {
        this.realNickName = realNickName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
