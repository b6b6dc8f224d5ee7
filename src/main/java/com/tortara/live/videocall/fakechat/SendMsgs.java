/*
 * Sent text message item. It carries the text and an int picture value and reports TYPE_SEND as
 * its list item type.
 */
package com.tortara.live.videocall.fakechat;

class SendMsgs implements MsgType {

    private final String SendMsgs;
    private  int PicMsgs;

    SendMsgs(String Msgs, int Msgpic) {
        this.SendMsgs = Msgs;
        this.PicMsgs = Msgpic;
    }

    public String getSendMsgs() {
        return SendMsgs;
    }
    public int getPicMsgs() {
        return PicMsgs;
    }

    @Override
    public int getListItemType() {
        return TYPE_SEND;
    }
}
