package com.brarolia.bbhy.d;

import android.view.View;

/**
 * Receives clicks from ViewClickHelper and the adapters: the clicked view and its row (or
 * position).
 */
public interface OnItemClickListener {
    void onViewClick(View view, Object object);
}
