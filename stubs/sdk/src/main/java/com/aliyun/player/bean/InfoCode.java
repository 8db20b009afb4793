// Stand-in for the Aliyun player SDK (not served; the renderer is not rebuilt), see AliPlayer.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    CurrentPosition
}
