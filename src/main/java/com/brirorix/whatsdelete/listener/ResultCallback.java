/*
 * Two-way result callback: onSuccess carries an untyped result and onError carries an
 * AppException.
 */
package com.brirorix.whatsdelete.listener;

import com.brirorix.whatsdelete.exception.AppException;

public interface ResultCallback {

    void onSuccess(Object result);

    void onError(AppException exception);
}
