/*
 * Received picture message item that holds the picture as a string and reports TYPE_RECEIVE_PIC.
 */
package com.tortara.live.videocall.fakechat;

class ReceiveMsgsPic implements MsgType {

    private final String ReceiveMsgPics;

    ReceiveMsgsPic(String Msgpics) {
        this.ReceiveMsgPics = Msgpics;
    }

    public String getReceiveMsgPics() {
        return ReceiveMsgPics;
    }

    @Override
    public int getListItemType() {
        return TYPE_RECEIVE_PIC;
    }
}
