package com.sellelia.xxbphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellelia.xxbphone.activity.Phone_HpActivity;
import com.sellelia.xxbphone.fragment.Phone_SmartScoreFragment;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the issue 4 tests share: home from the launcher, waits on the server's replies, lists. */
public final class HomeSteps {
    private HomeSteps() {
    }

    /** Starts the app from the launcher as a signed-in user; returns home once its tab has its reply. */
    public static Phone_HpActivity openHome(AppHost host) {
        host.launch();
        AppHost.run(1100);
        Phone_HpActivity hp = (Phone_HpActivity) host.follow();
        View load = tab(hp, Phone_SmartScoreFragment.class).getView().findViewById(R.id.load_view);
        AppHost.until(() -> load.getVisibility() == View.GONE);
        return hp;
    }

    /** The activity the app asked for last (Robolectric hands the newest first); forgets the older ones. */
    public static Intent started() {
        Intent newest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // older requests
        }
        return newest;
    }

    /** A GET to the stand-in as the signed-in user, for the values a screen should show. */
    public static JsonObject get(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().url() + path).openConnection();
            c.setRequestProperty("Authorization", SharedPreferencesUtil.getLoginToken(RuntimeEnvironment.getApplication()));
            return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Fragment> T tab(Phone_HpActivity hp, Class<T> type) {
        for (Fragment f : hp.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    public static String text(View view, int textId) {
        return ((TextView) view.findViewById(textId)).getText().toString();
    }

    /** The text of textId in each row a list shows. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), textId));
        }
        return out;
    }

    public static List<String> names(JsonArray array, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }
}
