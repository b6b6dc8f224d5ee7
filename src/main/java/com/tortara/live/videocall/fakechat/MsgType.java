package com.tortara.live.videocall.fakechat;

/**
 * Row kind ids. Each message class returns a different one so rows can be told apart.
 */
public interface MsgType {

    int TYPE_A = 1;
    int TYPE_B = 2;
    int TYPE_C = 3;
    int TYPE_D = 4;
    int TYPE_E = 5;
    int TYPE_F = 6;
    int TYPE_G = 7;

    int getListItemType();
}
