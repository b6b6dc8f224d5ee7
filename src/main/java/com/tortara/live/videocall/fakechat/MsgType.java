/*
 * Contract for chat list items: each implementation returns one of these seven TYPE_ constants.
 */
package com.tortara.live.videocall.fakechat;

public interface MsgType {

    int TYPE_SEND = 1;
    int TYPE_RECEIVE = 2;
    int TYPE_SEND_PIC = 3;
    int TYPE_RECEIVE_PIC = 4;
    int TYPE_DATE = 5;
    int TYPE_SEND_EMOJI = 6;
    int TYPE_RECEIVE_EMOJI = 7;

    int getListItemType();
}
