package com.sellelia.xxbphone.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sellelia.xxbphone.R;

/**
 * Builds dialogs in NormalDialogStyle with the given layout as content. None is shown here: the
 * caller finds its views, sets listeners and calls show().
 */
public class MyDialog {

    private static Dialog create(Context context, int layoutId, boolean cancelable, boolean fullWidth) {
        Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (fullWidth) {
            // Spans the screen width; the layout sets its own margins.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Back and outside taps do not close it; the window keeps the layout's own width.
     */
    public static Dialog noCancelDialogNoFullScreen(Context context, int layoutId) {
        return create(context, layoutId, false, false);
    }

    /**
     * Back and outside taps close it; the window keeps the layout's own width.
     */
    public static Dialog cancelableDialogNoFullScreen(Context context, int layoutId) {
        return create(context, layoutId, true, false);
    }

    public static Dialog canCancelDialog(Context context, int layoutId) {
        return create(context, layoutId, true, true);
    }

    public static Dialog nonCancelDialog(Context context, int layoutId) {
        return create(context, layoutId, false, true);
    }

    public static Dialog showConnectDialog(Context context, int layoutId, boolean cancelable) {
        return create(context, layoutId, cancelable, true);
    }

    /**
     * status 1 is a forced firmware upgrade, which the user cannot cancel.
     */
    public static Dialog nonFirmGradeDialog(Context context, int layoutId, int status) {
        return create(context, layoutId, status != 1, true);
    }

    /**
     * Spins the loading image around its centre until cancelRotate.
     */
    public static void rotate(ImageView imageView) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    public static void cancelRotate(ImageView imageView) {
        imageView.clearAnimation();
    }
}
