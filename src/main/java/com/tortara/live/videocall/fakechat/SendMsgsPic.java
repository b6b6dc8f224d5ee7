/*
 * Sent picture message item that holds the picture as a string and reports TYPE_SEND_PIC.
 */
package com.tortara.live.videocall.fakechat;

class SendMsgsPic implements MsgType {

    private final String SendMsgPics;

    SendMsgsPic(String pics) {
        this.SendMsgPics = pics;
    }

    public String getSendMsgPics() {
        return SendMsgPics;
    }

    @Override
    public int getListItemType() {
        return TYPE_SEND_PIC;
    }

}
