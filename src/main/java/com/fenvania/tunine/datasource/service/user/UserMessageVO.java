/*
 * One user message with its sender and time. Every field is read-only except the unread flag.
 */
package com.fenvania.tunine.datasource.service.user;

import com.fenvania.tunine.datasource.service.BaseVO;

/**
 * 用户消息；title和content为HTML，unread为1时已读
 */
public class UserMessageVO extends BaseVO {
    private Long messageId;
    private String title;
    private String content;
    private String createdTime;
    private UserVO fromUser;
    /**
     * Boxed and nullable; test it with Integer.valueOf(1).equals(unread) rather than by unboxing.
     */
    private Integer unread;

    public Long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public UserVO getFromUser() {
        return fromUser;
    }

    public Integer getUnread() {
        return unread;
    }

    /**
     * The only setter here, so the read flag can change on a message object already received.
     */
    public void setUnread(Integer unread) {
        this.unread = unread;
    }
}
