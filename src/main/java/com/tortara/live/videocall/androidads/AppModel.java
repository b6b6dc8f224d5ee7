package com.tortara.live.videocall.androidads;

/**
 * One entry of Utils' shared app list.
 */
public class AppModel {
}
