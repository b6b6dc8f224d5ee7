/*
 * Received emoji message item that holds the emoji as a string and reports TYPE_RECEIVE_EMOJI.
 */
package com.tortara.live.videocall.fakechat;

class ReceiveMsgsEmoji implements MsgType {

    private final String ReceiveMsgEmoji;

    ReceiveMsgsEmoji(String MsgsEmoji) {
        this.ReceiveMsgEmoji = MsgsEmoji;
    }

    public String getReceiveMsgEmoji() {
        return ReceiveMsgEmoji;
    }
    @Override
    public int getListItemType() {
        return TYPE_RECEIVE_EMOJI;
    }
}
