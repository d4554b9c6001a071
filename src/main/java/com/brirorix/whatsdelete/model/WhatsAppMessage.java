/*
 * Carries one parsed notification message (the chat's person, text, timestamp, deleted and group
 * flags, and the sender inside a group) and lets it travel through Intents and Bundles as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order and with the same types, with the two booleans stored as single bytes. CREATOR is the
 * entry point Android uses to rebuild instances from a Parcel.
 */
package com.brirorix.whatsdelete.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WhatsAppMessage implements Parcelable {

    private String sender;
    private String message;
    private long timeStamp;
    private boolean isDeleted;
    private boolean isGroup;
    private String senderInGroup;

    public WhatsAppMessage(){}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a new field must be added at
     * the same position in both methods, or every later field is read from the wrong bytes.
     */
    protected WhatsAppMessage(Parcel in) {
        sender = in.readString();
        message = in.readString();
        timeStamp = in.readLong();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isDeleted = in.readByte() != 0;
        isGroup = in.readByte() != 0;
        senderInGroup = in.readString();
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSenderInGroup(String senderInGroup) {
        this.senderInGroup = senderInGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getSenderInGroup() {
        return senderInGroup;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getSender() {
        return sender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        // Labels the flags isDeletedMessage and isGroupMessage, names that differ from the fields,
        // so logs will not match a search for the field names.
        return "WhatsAppMessage{" +
                "sender='" + sender + '\'' +
                ", message='" + message + '\'' +
                ", timeStamp=" + timeStamp +
                ", isDeletedMessage=" + isDeleted +
                ", isGroupMessage=" + isGroup +
                ", senderInGroup='" + senderInGroup + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender);
        dest.writeString(message);
        dest.writeLong(timeStamp);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeString(senderInGroup);
    }

    public static final Creator<WhatsAppMessage> CREATOR = new Creator<WhatsAppMessage>() {
        @Override
        public WhatsAppMessage createFromParcel(Parcel in) {
            return new WhatsAppMessage(in);
        }

        @Override
        public WhatsAppMessage[] newArray(int size) {
            return new WhatsAppMessage[size];
        }
    };
}
