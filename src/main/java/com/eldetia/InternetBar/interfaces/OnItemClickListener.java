/*
 * Callback for a tap on a list item, given the tapped view and its position.
 */
package com.eldetia.InternetBar.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
