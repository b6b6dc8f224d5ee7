/*
 * Date-separator chat item that holds a date string and reports TYPE_DATE as its list item type.
 */
package com.tortara.live.videocall.fakechat;

class MsgDate implements MsgType {

    private final String MsgDate;

    MsgDate(String MsgDate) {
        this.MsgDate = MsgDate;
    }

    public String getMsgDate() {
        return MsgDate;
    }

    @Override
    public int getListItemType() {
        return TYPE_DATE;
    }
}
