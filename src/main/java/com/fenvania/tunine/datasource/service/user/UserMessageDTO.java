/*
 * Request body naming one message by its id, set through the only setter.
 */
package com.fenvania.tunine.datasource.service.user;

/**
 * 删除消息、设为已读
 */
public class UserMessageDTO {
    private Long messageId;

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }
}
