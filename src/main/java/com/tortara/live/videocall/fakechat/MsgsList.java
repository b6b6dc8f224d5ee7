/*
 * Holds one saved chat's name, table id, picture string and status text. It is built from a
 * ChatTables row and read only through getters, since no setters exist.
 */
package com.tortara.live.videocall.fakechat;

public class MsgsList {
    private final String MsgrName;
    private String MsgPic;
    private int TableId;
    private String ActiveAgo;

    /**
     * Parameter order follows the ChatTables column order: name, id, picture, status.
     */
    public MsgsList(String msgName, int tableID, String MsgPic,String ActiveAgo) {
        this.MsgrName = msgName;
        this.TableId = tableID;
        this.MsgPic = MsgPic;
        this.ActiveAgo = ActiveAgo;
    }

    public String getMsgrName() {
        return MsgrName;
    }

    public String getMsgPic() {
        return MsgPic;
    }

    public int getTableId() {
        return TableId;
    }
    public String getActiveAgo() {
        return ActiveAgo;
    }
}
