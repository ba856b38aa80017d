/*
 * Dialog that shows a looping frame animation, built only through the static create factory
 * because the constructor is private.
 */
package com.calverex.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.calverex.common.R;

public final class LoadingDialog extends Dialog {
    private LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }
    /**
     * the factory of LoadingDialog
     * return loadingDialog
     */
    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(R.layout.loading_layout);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_load);
        // The cast requires the iv_load image to hold an AnimationDrawable; the animation is
        // started once here, while the dialog is being built.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        return dialog;
    }
}
