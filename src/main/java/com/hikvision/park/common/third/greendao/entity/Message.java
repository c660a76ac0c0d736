/*
 * Plain greenDAO entity for one push message stored per user. Its seven boxed fields map one to
 * one onto the MESSAGE columns that MessageDao reads and binds.
 */
package com.hikvision.park.common.third.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 推送消息，按用户保存在本地数据库。
 * msgType 见 {@link com.hikvision.park.common.constant.MessageType}，1001 为平台公告（公共消息），其余为个人消息；
 * msgState 0 未读，1 已读。
 */
@Entity
public class Message implements Serializable {

    /**
     * Null until inserted, after which MessageDao.updateKeyAfterInsert fills it from the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Boxed types let a NULL column read back as null rather than 0.
     */
    private Long userId;
    private Integer msgType;
    private String title;
    private String content;
    /**
     * Kept as text and stored unparsed in the TEXT column MSG_TIME.
     */
    private String msgTime;
    private Integer msgState;

    /**
     * Argument order matches the column order that MessageDao.readEntity reads.
     */
    public Message(Long id, Long userId, Integer msgType, String title, String content,
                   String msgTime, Integer msgState) {
        this.id = id;
        this.userId = userId;
        this.msgType = msgType;
        this.title = title;
        this.content = content;
        this.msgTime = msgTime;
        this.msgState = msgState;
    }

    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getMsgType() {
        return this.msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgTime() {
        return this.msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public Integer getMsgState() {
        return this.msgState;
    }

    public void setMsgState(Integer msgState) {
        this.msgState = msgState;
    }
}
