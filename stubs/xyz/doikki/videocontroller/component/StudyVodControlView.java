// Stand-in for the app's StudyVodControlView, kept in DKVideoPlayer's package (no registry serves
// it): dkplayer-ui's VodControlView plus a listener told when its own play button starts or pauses
// the video.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.View;

import xyz.doikki.videocontroller.R;

public class StudyVodControlView extends VodControlView {
    private Listener mListener;

    public interface Listener {
        void play();

        void stop();
    }

    public StudyVodControlView(Context context) {
        super(context);
    }

    public void setOnListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Sets the player to normal speed, the only speed this bar offers.
     */
    public void setPlaySpeed() {
        mControlWrapper.setSpeed(1.0f);
    }

    @Override
    public void onClick(View v) {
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
