/*
 * Click handler for a picture cell in CompleteInformationActivity's upload list that opens the
 * photo dialog for that cell's slot.
 */
package com.calverex.loginmodule.view;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final CompleteInformationActivity.UploadAdapter.PictureViewHolder holder;
    final CompleteInformationActivity.UploadAdapter adapter;

    ItemClickListener(CompleteInformationActivity.UploadAdapter.PictureViewHolder holder, CompleteInformationActivity.UploadAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so it follows moves made after binding.
        CompleteInformationActivity.showPhotoDialog(adapter.activity, holder.getAdapterPosition());
    }
}
