/*
 * A fixed-layout confirm dialog whose title, message and buttons are set through chained setters.
 * Button taps are passed on to one OnClickBottomListener, and the dialog never dismisses itself.
 */
package com.sellelia.xxbphone.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellelia.xxbphone.R;

/**
 * A title, a message and a positive button, plus a negative button unless set single. The setters
 * return this so they can be chained, and they write straight into the views.
 */
public class CommonDialog extends Dialog {
    private final TextView titleText;
    private final TextView messageText;
    private final Button negativeButton;
    private final Button positiveButton;
    private final View columnLine;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.common_dialog);
        // Back cannot close it, and the buttons don't dismiss it either, so the listener must call
        // dismiss.
        setCancelable(false);
        titleText = findViewById(R.id.title);
        messageText = findViewById(R.id.message);
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        columnLine = findViewById(R.id.column_line);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either button do nothing.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    public CommonDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        negativeButton.setText(negtive);
        return this;
    }

    /**
     * Writes into the layout's own title view, not the window title.
     */
    public CommonDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * true hides the negative button, leaving only the positive one.
     */
    public CommonDialog setSingle(boolean isSingle) {
        negativeButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        // The divider line between the buttons is hidden along with the negative button.
        columnLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Gets the taps from both buttons; the dialog itself does nothing else on a tap.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
