// Stand-in for the Aliyun player SDK (not served; the renderer is not rebuilt), see AliPlayer.
package com.aliyun.player.bean;

/** A note from the player: what happened, and a number that goes with it (a position in ms). */
public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public void setCode(InfoCode code) {
        this.code = code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }
}
