/*
 * Received text message item. It carries the text and an int picture value and reports
 * TYPE_RECEIVE as its list item type.
 */
package com.tortara.live.videocall.fakechat;

class ReceiveMsgs implements MsgType {

    private final String ReceiveMsgs;
    private int PicMsgs;

    public ReceiveMsgs(String Msgs,int Msgpic) {
        this.ReceiveMsgs = Msgs;
        this.PicMsgs = Msgpic;
    }

    public String getReceiveMsgs() {
        return ReceiveMsgs;
    }
    public int getPicMsgs() {
        return PicMsgs;
    }

    @Override
    public int getListItemType() {
        return TYPE_RECEIVE;
    }

}
