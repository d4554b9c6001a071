/*
 * Reads the deleted messages from MessageDatabase, converts them with EntityMapper.toFeatureList,
 * and reports through a ResultCallback. An exception from the read or the conversion is caught and
 * stored in taskError, which onPostExecute checks to pick its callback. A non-AppException is
 * wrapped with code 1012 and its toString text.
 */
package com.brirorix.whatsdelete.task;

import android.os.AsyncTask;

import com.brirorix.whatsdelete.DataBase.MessageDatabase;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.listener.ResultCallback;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.helper.EntityMapper;

import java.util.List;

/**
 * Loads the deleted messages off the main thread, then calls exactly one of onSuccess or onError
 * on the main thread. The listener must be non-null.
 */
public class MessageListLoadTask extends AsyncTask<Void, Void, List<WhatsAppMessage>> {

    private ResultCallback listener;
    private Exception taskError;

    public MessageListLoadTask(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected List<WhatsAppMessage> doInBackground(Void... voids) {
        try {
            return EntityMapper.toFeatureList(MessageDatabase.getInstance().getDeletedMessages());
        } catch (Exception ex) {
            taskError = ex;
            // onPostExecute decides by taskError and not by this null, so a null returned without
            // an exception still reaches onSuccess.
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
                AppException appException = new AppException(1012, taskError.toString());
                listener.onError(appException);
            }
        }
    }
}
