/*
 * Loads the messages for one sender name from MessageDatabase, converts them with
 * EntityMapper.toFeatureList, and reports through a ResultCallback. Any exception from the lookup
 * or the conversion is kept in taskError. onPostExecute uses that field to choose onSuccess or
 * onError, wrapping a non-AppException with code 1014.
 */
package com.brirorix.whatsdelete.task;

import android.os.AsyncTask;

import com.brirorix.whatsdelete.DataBase.MessageDatabase;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.listener.ResultCallback;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.helper.EntityMapper;

import java.util.List;

public class MessageListByKeyLoadTask extends AsyncTask<String, Void, List<WhatsAppMessage>> {

    private ResultCallback listener;
    private Exception taskError;

    public MessageListByKeyLoadTask(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected List<WhatsAppMessage> doInBackground(String... key) {
        try {
            // Only the first argument is used. With no arguments the index throws, and the catch
            // below turns that into an error with code 1014.
            String senderName = key[0];
            return EntityMapper.toFeatureList(MessageDatabase.getInstance().getMessages(senderName));
        } catch (Exception ex) {
            taskError = ex;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<WhatsAppMessage> result) {
        super.onPostExecute(result);
        if (taskError == null) {
            listener.onSuccess(result);
        } else {
            if (taskError instanceof AppException) {
                listener.onError((AppException) taskError);
            } else {
                AppException appException = new AppException(1014, taskError.toString());
                listener.onError(appException);
            }
        }
    }
}
