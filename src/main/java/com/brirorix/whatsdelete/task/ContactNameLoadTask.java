/*
 * Loads all sender names from MessageDatabase on a background thread and hands the result to a
 * ResultCallback on the main thread. doInBackground stores any exception in taskError and returns
 * null. onPostExecute then calls onSuccess when no error was stored, and otherwise calls onError,
 * passing an AppException as is and wrapping any other exception with code 1013 and its toString
 * text.
 */
package com.brirorix.whatsdelete.task;

import android.os.AsyncTask;

import com.brirorix.whatsdelete.DataBase.MessageDatabase;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.listener.ResultCallback;

import java.util.List;

public class ContactNameLoadTask extends AsyncTask<Void, Void, List<String>> {

    private ResultCallback listener;
    private Exception taskError;

    public ContactNameLoadTask(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        try {
            return MessageDatabase.getInstance().getAllSenders();
        } catch (Exception ex) {
            taskError = ex;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> result) {
        super.onPostExecute(result);
        if (taskError == null) {
            listener.onSuccess(result);
        } else {
            if (taskError instanceof AppException) {
                listener.onError((AppException) taskError);
            } else {
                AppException appException = new AppException(1013, taskError.toString());
                listener.onError(appException);
            }
        }
    }
}
