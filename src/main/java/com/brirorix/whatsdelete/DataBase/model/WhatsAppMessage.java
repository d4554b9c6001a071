/*
 * Holds one captured message as a mutable record: a row id, sender, text and timestamp, plus flags
 * for whether it was deleted, was shown as a notification and came from a group, with the group
 * member's name. Each field is set only through its setter, and nothing checks or links the
 * values, so a new instance starts at 0, false and null until each is filled in.
 */
package com.brirorix.whatsdelete.DataBase.model;

public class WhatsAppMessage {

    private long rowId;
    private String sender;
    private String message;
    private long timeStamp;
    private boolean deletedMessage;
    private boolean shownAsNotification;
    private boolean groupMessage;
    /**
     * Stays null until setSenderInGroup is called.
     */
    private String senderInGroup;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDeletedMessage(boolean deletedMessage) {
        this.deletedMessage = deletedMessage;
    }

    public String getSender() {
        return sender;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShownAsNotification(boolean shownAsNotification) {
        this.shownAsNotification = shownAsNotification;
    }

    public String getMessage() {
        return message;
    }

    public void setSenderInGroup(String senderInGroup) {
        this.senderInGroup = senderInGroup;
    }

    public void setGroupMessage(boolean groupMessage) {
        this.groupMessage = groupMessage;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isDeletedMessage() {
        return deletedMessage;
    }

    public boolean isShownAsNotification() {
        return shownAsNotification;
    }

    public boolean isGroupMessage() {
        return groupMessage;
    }

    public String getSenderInGroup() {
        return senderInGroup;
    }

    @Override
    public String toString() {
        // Labels its output WhatsAppMsgDBModel and prints the flags with an is prefix; unset
        // strings print as null.
        return "WhatsAppMsgDBModel{" +
                "rowId=" + rowId +
                ", sender='" + sender + '\'' +
                ", message='" + message + '\'' +
                ", timeStamp=" + timeStamp +
                ", isDeletedMessage=" + deletedMessage +
                ", isShownAsNotification=" + shownAsNotification +
                ", isGroupMessage=" + groupMessage +
                ", senderInGroup=" + senderInGroup +
                '}';
    }
}
