// Stand-in for the app's MyQuestionVodControlView, kept in DKVideoPlayer's package (no registry
// serves it): the question pages' bottom bar, dkplayer-ui's VodControlView as it is.
package xyz.doikki.videocontroller.component;

import android.content.Context;

public class MyQuestionVodControlView extends VodControlView {
    public MyQuestionVodControlView(Context context) {
        super(context);
    }
}
