package com.sellelia.xxbphone.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: showModelToast for notices and errors, showModelToast1 for form prompts and thanks.
 */
public class MyToast {
    public static void showModelToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showModelToast1(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
