/*
 * Sent emoji message item that holds the emoji as a string and reports TYPE_SEND_EMOJI.
 */
package com.tortara.live.videocall.fakechat;

class SendMsgsEmoji implements MsgType {

    private final String SendMsgEmoji;

    SendMsgsEmoji(String MsgsEmoji) {
        this.SendMsgEmoji = MsgsEmoji;
    }

    public String getSendMsgEmoji() {
        return SendMsgEmoji;
    }
    @Override
    public int getListItemType() {
        return TYPE_SEND_EMOJI;
    }
}
