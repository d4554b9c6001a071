/*
 * Copies WhatsApp message data between the database entity class and the model class that carries
 * the same name, in both directions. Each method builds a new list, creates one new object per
 * input element in the same order, and copies six fields: sender, message, timestamp, the deleted
 * flag, the group flag and the in-group sender. The flag accessors differ in name between the two
 * classes (isDeletedMessage against isDeleted, isGroupMessage against isGroup).
 */
package com.brirorix.whatsdelete.helper;

import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EntityMapper {


    /**
     * When Utils.isCollectionNotEmpty rejects the input, the loop is skipped and an empty list
     * comes back rather than null.
     */
    public static List<WhatsAppMessage> toFeatureList(
            List<com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage> whatsAppMessageList){
        List<WhatsAppMessage> whatsAppMessages = new ArrayList<>();
        if(Utils.isCollectionNotEmpty(whatsAppMessageList)){
            for(com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage entity:
                    whatsAppMessageList){
                WhatsAppMessage whatsAppMessage = new WhatsAppMessage();
                whatsAppMessage.setSender(entity.getSender());
                whatsAppMessage.setMessage(entity.getMessage());
                whatsAppMessage.setTimeStamp(entity.getTimeStamp());
                whatsAppMessage.setDeleted(entity.isDeletedMessage());
                whatsAppMessage.setGroup(entity.isGroupMessage());
                whatsAppMessage.setSenderInGroup(entity.getSenderInGroup());
                whatsAppMessages.add(whatsAppMessage);
            }
        }
        return whatsAppMessages;
    }

    /**
     * Has no emptiness guard, so the input list must be non-null; an empty list yields an empty
     * result.
     */
    public static List<com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage> toEntityList(
            List<WhatsAppMessage> whatsAppMessageList){
        List<com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage> whatsAppMessages = new ArrayList<>();
        for(WhatsAppMessage feature:whatsAppMessageList){
            com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage
                    whatsAppMessage = new com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage();

            whatsAppMessage.setSender(feature.getSender());
            whatsAppMessage.setMessage(feature.getMessage());
            whatsAppMessage.setTimeStamp(feature.getTimeStamp());
            // The model's isDeleted value goes to setDeletedMessage, and isGroup goes to
            // setGroupMessage.
            whatsAppMessage.setDeletedMessage(feature.isDeleted());
            whatsAppMessage.setGroupMessage(feature.isGroup());
            whatsAppMessage.setSenderInGroup(feature.getSenderInGroup());
            whatsAppMessages.add(whatsAppMessage);
        }
        return whatsAppMessages;
    }
}
