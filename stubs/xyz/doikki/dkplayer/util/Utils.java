// Stand-in for xyz.doikki.dkplayer.util.Utils, the DKVideoPlayer sample's helper (no registry
// serves it).
package xyz.doikki.dkplayer.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class Utils {
    private Utils() {
    }

    /**
     * Takes the view out of its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeViewFormParent(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
