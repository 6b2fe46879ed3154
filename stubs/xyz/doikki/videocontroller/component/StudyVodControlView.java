// Stand-in for the app's StudyVodControlView, kept in DKVideoPlayer's package (no registry serves
// it): dkplayer-ui's VodControlView plus a speed button, and a listener told when its own play
// button starts or pauses the video.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.R;

public class StudyVodControlView extends VodControlView {
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private final TextView mSpeedText;
    private int mSpeedIndex;
    private Listener mListener;

    public interface Listener {
        void play();

        void stop();
    }

    public StudyVodControlView(Context context) {
        super(context);
        // The speed button sits in the bottom bar, before the fullscreen button.
        mSpeedText = new TextView(context);
        mSpeedText.setTextColor(Color.WHITE);
        mSpeedText.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mSpeedText.setPadding(padding, 0, padding, 0);
        mSpeedText.setText(SPEEDS[mSpeedIndex] + "X");
        mSpeedText.setOnClickListener(this);
        LinearLayout bottomContainer = findViewById(R.id.bottom_container);
        bottomContainer.addView(mSpeedText, bottomContainer.indexOfChild(findViewById(R.id.fullscreen)),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Applies the chosen speed to the player; a newly started video plays at normal speed.
     */
    public void setPlaySpeed() {
        mControlWrapper.setSpeed(SPEEDS[mSpeedIndex]);
    }

    @Override
    public void onClick(View v) {
        if (v == mSpeedText) {
            // Each tap moves to the next speed, back to 1.0X after the last.
            mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
            mSpeedText.setText(SPEEDS[mSpeedIndex] + "X");
            setPlaySpeed();
            return;
        }
        // The play button toggles: a playing video is paused, any other is started.
        if (v.getId() == R.id.iv_play && mListener != null) {
            if (mControlWrapper.isPlaying()) {
                mListener.stop();
            } else {
                mListener.play();
            }
        }
        super.onClick(v);
    }
}
