/*
 * Keeps the list of babies in step with the server: it reloads on every onResume and whenever
 * JumpBabyFreshListener reports a refresh. babyLists and the adapter must hold the same list,
 * since tap and edit positions index into babyLists. The refresh listener is added in initData and
 * removed in onDestroy, so it lives exactly as long as the screen.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.BabyAdapter;
import com.sellelia.xxbphone.bean.BabyInfo;
import com.sellelia.xxbphone.databinding.ActivityAddBabyBinding;
import com.sellelia.xxbphone.listeners.JumpBabyFreshListener;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Lists the account's babies (api/v1/baby-lists) with the current one highlighted. A tap makes
 * that baby the current one (api/v1/change-baby) and closes the list; the edit icon opens the
 * edit screen and the add button the creation screen, whose success refreshes this list through
 * JumpBabyFreshListener.
 */
public class Phone_JumpBabyActivity extends BaseActivity<ActivityAddBabyBinding> {
    private static final String TAG = "JumpBabyActivity";
    private BabyAdapter babyAdapter;
    /**
     * The list is replaced on each successful load just before the adapter gets it, so adapter
     * positions always match its indexes.
     */
    private List<BabyInfo.DataDTO> babyLists = new ArrayList<>();

    /**
     * Kept in a field so that the same instance is passed to add and remove.
     */
    private JumpBabyFreshListener.PageFreshListener pageFreshListener = new JumpBabyFreshListener.PageFreshListener() {
        @Override
        public void toFreshPage(boolean isFresh) {
            if (isFresh) {
                // A refresh reported with false changes nothing.
                getBabyLists();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_baby;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing title extra gives a null title.
            dataBindingUtil.titleTextView.setText(intent.getStringExtra("title"));
        }
    }

    @Override
    protected void initData() {
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.addBabyRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(Phone_JumpBabyActivity.this, Phone_BabyInitActivity.class);
                // The creation screen is told with updateBaby=true that it was opened from this
                // list.
                intent.putExtra("updateBaby", true);
                startActivity(intent);
            }
        });
        dataBindingUtil.recyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        babyAdapter = new BabyAdapter(this);
        babyAdapter.setOnItemClickListener(new BabyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position comes from the adapter and indexes babyLists, which holds the list
                // the adapter was last given.
                changeBaby(babyLists.get(position).getId());
            }
        });
        babyAdapter.setOnEditClickListener(new BabyAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                BabyInfo.DataDTO baby = babyLists.get(position);
                Intent intent = new Intent(Phone_JumpBabyActivity.this, Phone_BabyEditActivity.class);
                // The edit screen gets the baby's fields as extras, so it can open without loading
                // them first.
                intent.putExtra("id", baby.getId());
                intent.putExtra("age", baby.getAge());
                intent.putExtra("sex", baby.getSex());
                intent.putExtra("name", baby.getName());
                startActivity(intent);
            }
        });
        dataBindingUtil.recyView.setAdapter(babyAdapter);
        // Each add needs the matching remove in onDestroy, or the listener registry keeps calling
        // this screen after it is gone.
        JumpBabyFreshListener.addOnPageFreshListener(pageFreshListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the way back from the edit screen, so an edited name shows at once.
        getBabyLists();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JumpBabyFreshListener.removeOnPageFreshListener(pageFreshListener);
    }

    private void getBabyLists() {
        // The load view is shown on each call and hidden on success, on error and after a JSON
        // error.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        retrofitService.getBabyInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getBabyLists onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "getBabyLists: " + object.toString());
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    if (status == 1) {
                        // The same reply is parsed a second time with Gson into BabyInfo, and its
                        // data list becomes babyLists.
                        babyLists = new Gson().fromJson(json.toString(), BabyInfo.class).getData();
                        // The baby that the home tab saved last is the current one.
                        int babyId = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
                        // setSelect runs for each baby whose id equals the saved one; when none
                        // matches, setSelect is not called.
                        for (int i = 0; i < babyLists.size(); i++) {
                            if (babyLists.get(i).getId() == babyId) {
                                babyAdapter.setSelect(i);
                            }
                        }
                        babyAdapter.setData(babyLists);
                    } else {
                        MyToast.showModelToast(Phone_JumpBabyActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both branches and after a JSON error, so a bad reply still hides the
                // load view.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "getBabyLists onError: " + e.toString());
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Hiding the view again on completion changes nothing after onNext.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
    }

    private void changeBaby(int id) {
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // The baby id is sent as a string.
        retrofitService.jumbBaby(token, "" + id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "changeBaby onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "changeBaby: " + object.toString());
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    if (status == 1) {
                        // The home tab reloads on resume and shows the new current baby.
                        finish();
                    } else {
                        // On a failed switch the server's message is shown and the list stays
                        // open.
                        MyToast.showModelToast(Phone_JumpBabyActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error is only logged; the list stays open with no message.
                Log.i(TAG, "changeBaby onError: " + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
