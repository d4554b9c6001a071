/*
 * Callback that list adapters call with the clicked view and its adapter position.
 */
package com.brirorix.whatsdelete.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
