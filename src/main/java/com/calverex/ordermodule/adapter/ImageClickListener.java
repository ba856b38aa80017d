/*
 * Opens a full-screen preview of the adapter's whole image list when an image row is tapped,
 * starting at the tapped image.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

import cc.shinichi.library.ImagePreview;

import com.calverex.ordermodule.R;

import java.util.ArrayList;
import java.util.List;

final class ImageClickListener implements View.OnClickListener {

    final ImageAdapter.ImageViewHolder holder;
    final ImageAdapter adapter;

    ImageClickListener(ImageAdapter.ImageViewHolder imageViewHolder, ImageAdapter imageAdapter) {
        this.holder = imageViewHolder;
        this.adapter = imageAdapter;
    }

    @Override
    public final void onClick(View view) {
        ImageAdapter.ImageViewHolder imageViewHolder = this.holder;
        List<String> list = adapter.items;
        // List.indexOf uses equals and returns the first match, so duplicate paths open at the
        // first copy; a path not in the list gives -1.
        int indexOf = adapter.items.indexOf(imageViewHolder.imagePath);

        // Builds a new list and leaves adapter.items unchanged; e.g. items [a, b] with b tapped
        // give index 1 and the preview list [a!desc, b!desc].
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i) + "!desc");
        }

        ImagePreview.getInstance().setContext(imageViewHolder.context).setIndex(indexOf).setImageList(list2).setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto).setErrorPlaceHolder(R.drawable.load_failed).start();
    }
}
