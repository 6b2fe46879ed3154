/*
 * Shows two lists of saved conversation titles. A header view holds its own RecyclerView of recent
 * titles (headList) and sits above the main RecyclerView of older titles (historyList). Both lists
 * start empty and are filled with generated titles two seconds after initData, then pushed to
 * their adapters. A long press on either list opens one shared popup near the pressed row. Its
 * delete or rename choice opens a dialog that edits one list by index: type 1 means historyList
 * and any other type means headList. After each edit, both adapters are handed their lists again.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.AliyunHeadAdapter;
import com.sellelia.xxbphone.adapter.AliyunListHelperAdapter;
import com.sellelia.xxbphone.databinding.AiListActivityBinding;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class MyAliyunListActivity extends BaseActivity<AiListActivityBinding> {
    private static final String TAG = "MyAliyunListActivity";
    private AliyunListHelperAdapter aliyunListHelperAdapter;
    private ArrayList<String> historyList = new ArrayList<>();
    private ArrayList<String> headList = new ArrayList<>();
    private AliyunHeadAdapter aliyunHeadAdapter;
    private PopupWindow popupWindow;
    /**
     * Set when the popup opens and cleared by its dismiss listener and by both popup buttons.
     * While it is true, long presses on either list are ignored, so the pending type and position
     * cannot be replaced under an open popup.
     */
    private boolean isShowPopWindow = false;
    private View headView;
    private TextView head_time,head_time1;
    private RecyclerView head_recylerview;

    //禁止返回键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so pressing it never closes this screen. The exit
        // wired here is the toNewchat button, which opens MyAliyunAiActivity and finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private View getHeaderView() {
        // Inflating against the main list's parent without attaching gives the header layout
        // params from that parent. They are then rewrapped as MarginLayoutParams before the view
        // is added as an adapter header.
        View view = getLayoutInflater().inflate(R.layout.aliyun_head_item_adapter, (ViewGroup) dataBindingUtil.recylerview.getParent(), false);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(view.getLayoutParams()));
        return view;
    }

    /**
     * Must run on the inflated header before loadHeadData, which uses head_recylerview.
     */
    private void findByIdByHeadView(View view) {
        head_time = view.findViewById(R.id.head_time);
        head_time1 = view.findViewById(R.id.head_time1);
        head_recylerview = view.findViewById(R.id.head_recylerview);
    }

    @Override
    protected void initData() {
        // initPopWindow runs first because every long press reaches showPopWindow, which only
        // shows the popup built here. initListData just schedules its work two seconds ahead, so
        // aliyunListHelperAdapter, assigned further down, exists by the time that work runs.
        initPopWindow();
        initListData();
        headView = getHeaderView();
        findByIdByHeadView(headView);
        // Also creates aliyunHeadAdapter. The rename, delete and dismiss paths call it no matter
        // which list was pressed, so it must exist before any popup opens.
        loadHeadData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        dataBindingUtil.recylerview.setLayoutManager(linearLayoutManager);
        // Receives historyList while it is still empty; later contents arrive through setData.
        aliyunListHelperAdapter = new AliyunListHelperAdapter(this,historyList);
        aliyunListHelperAdapter.addHeaderView(headView);
        aliyunListHelperAdapter.setOnItemAdapterListener(new AliyunListHelperAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(String item) {

            }

            @Override
            public void onLongClick(View view, String name) {
                if (isShowPopWindow) return;
                // Marks the pressed title as selected. The popup's dismiss listener and both
                // buttons reset the mark with an empty string.
                aliyunListHelperAdapter.setSelectText(name);
                //pop显示
                int position = 0;
                // Maps the pressed name back to an index. The adapter hands back the very element
                // it drew, so matching the same object picks the pressed entry even when titles
                // repeat; if nothing matches, position stays 0.
                for (int i = 0; i< historyList.size(); i++) {
                    if (name == historyList.get(i)) {
                        position = i;
                        break;
                    }
                }
                // type 1 tells showPopWindow, and the dialog it leads to, to work on historyList.
                showPopWindow(1,view,position);
            }
        });
        dataBindingUtil.recylerview.setAdapter(aliyunListHelperAdapter);

        // The new-chat button is throttled through ToolUtil.throttleClick. It replaces this screen
        // with MyAliyunAiActivity by starting that activity and finishing this one.
        ToolUtil.throttleClick(dataBindingUtil.toNewchat, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent = new Intent(MyAliyunListActivity.this,MyAliyunAiActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens a non-cancelable dialog prefilled with the title at position in historyList (type 1)
     * or headList (otherwise). Cancel only closes it. On OK, text that is empty after trimming
     * gets a toast and the dialog stays open; any other text is trimmed and stored at the same
     * index.
     */
    private void showRenameDialog(int type, int position) {
        Dialog dialog = MyDialog.nonCancelDialog(this,R.layout.dialog_show_rename);
        dialog.show();
        TextView titleTextView = dialog.findViewById(R.id.titleTextView);
        if (type == 1) {
            //身体
            Log.i(TAG, "showRenameDialog-身体: "+position);
            Log.i(TAG, "showRenameDialog-身体: "+historyList.get(position));
            titleTextView.setText(historyList.get(position)+"");
        } else {
            //头部
            Log.i(TAG, "showRenameDialog-头部: "+position);
            Log.i(TAG, "showRenameDialog-头部: "+headList.get(position));
            titleTextView.setText(headList.get(position)+"");
        }
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleTextView.getText().toString().trim().equals("")) {
                    MyToast.showModelToast(MyAliyunListActivity.this,"对话命名不能为空");
                    return;
                }
                dialog.dismiss();
                Log.i(TAG, "showRenameDialog: " + titleTextView.getText().toString().trim()+"__"+titleTextView.getText().toString().length());
                if (type == 1) {
                    //身体
                    Log.i(TAG, "showRenameDialog-身体: "+position);
                    Log.i(TAG, "showRenameDialog-身体: "+historyList.get(position));
                    // position is the chosen entry's own index, so with duplicate titles only that
                    // one is renamed.
                    historyList.set(position,titleTextView.getText().toString().trim());
                } else {
                    //头部
                    Log.i(TAG, "showRenameDialog-头部: "+position);
                    Log.i(TAG, "showRenameDialog-头部: "+headList.get(position));
                    headList.set(position,titleTextView.getText().toString().trim());
                }

                // Both adapters get their lists again, whichever list changed.
                aliyunHeadAdapter.setData(headList);
                aliyunListHelperAdapter.setData(historyList);
            }
        });
    }

    /**
     * Asks for confirmation, then removes the entry at position from historyList (type 1) or from
     * headList (otherwise).
     */
    private void showDeleteDialog(int type, int position) {
        Dialog dialog = MyDialog.nonCancelDialog(this,R.layout.dialog_show_delete);
        dialog.show();
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type == 1) {
                    //身体
                    Log.i(TAG, "showDeleteDialog-身体: "+position);
                    Log.i(TAG, "showDeleteDialog-身体: "+historyList.get(position));
                    // remove(int) drops by index. With titles 0 to 29, position 4 removes the
                    // fifth entry, and every later entry shifts down one place.
                    historyList.remove(position);
                } else {
                    //头部
                    Log.i(TAG, "showDeleteDialog-头部: "+position);
                    Log.i(TAG, "showDeleteDialog-头部: "+headList.get(position));
                    headList.remove(position);
                }

                aliyunHeadAdapter.setData(headList);
                aliyunListHelperAdapter.setData(historyList);
            }
        });
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop, null, false);

        // 参数为1.弹出View 2.宽度 3.高度
        popupWindow = new PopupWindow(contentView, ToolUtil.dp2px(getApplicationContext(),160), ToolUtil.dp2px(getApplicationContext(),111),true);
        //如果设置自己消失 点击其他区域无法解消pop
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Shows the shared popup at the pressed row. Its dismiss listener and button handlers are set
     * again on each call, so they capture this call's type and position.
     */
    private void showPopWindow(int type, View view, int position) {
        if (type == 1) {
            //身体
            Log.i(TAG, "showPopWindow-身体: "+position);
            Log.i(TAG, "showPopWindow-身体: "+historyList.get(position));
        } else {
            //头部
            Log.i(TAG, "showPopWindow-头部: "+position);
            Log.i(TAG, "showPopWindow-头部: "+headList.get(position));
        }
        int [] xy = new int[2];
        // Fills xy with the row's left and top in window coordinates; only the top feeds the
        // placement check.
        view.getLocationInWindow(xy);
        isShowPopWindow = true;
        int x = xy[0];
        int y = xy[1];
        Log.d("TAG", "点击的item的高度:"+view.getHeight()+"x值:"+x+"y值"+y);

        int windowHeight = ToolUtil.getWindowHeight(getApplicationContext());
        int falsehight = ToolUtil.dp2px(getApplicationContext(),50);
        // yudi is the room from the item's top to the window's bottom: with windowHeight 2000 and
        // y 300 it is 1700. The popup flips above the item only when that room falls below 50dp
        // converted by dp2px.
        int yudi = windowHeight - y;
        if (yudi < falsehight) {
            // 参数：1.哪个View显示 2.想x轴方向偏移 3.y轴方向偏移
            popupWindow.showAsDropDown(view, ToolUtil.getWindowWidth(getApplicationContext())/3, -falsehight-view.getHeight());
        } else {
            // 参数：1.哪个View显示 2.想x轴方向偏移 3.y轴方向偏移
            popupWindow.showAsDropDown(view, ToolUtil.getWindowWidth(getApplicationContext())/3, -10);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i(TAG, "onCdlick onDismiss: ");
                // Clears the highlight in both adapters and resets the flag, so the next long
                // press is accepted again.
                aliyunHeadAdapter.setSelectPosition(-1);
                aliyunListHelperAdapter.setSelectText("");
                popupWindow.dismiss();
                isShowPopWindow = false;
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Delete and rename both clear the highlight and close the popup first. Each then opens
        // its dialog with the type and position captured by this call.
        popupWindow.getContentView().findViewById(R.id.delete_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onCdlick: 删除");
                aliyunHeadAdapter.setSelectPosition(-1);
                aliyunListHelperAdapter.setSelectText("");
                popupWindow.dismiss();
                isShowPopWindow = false;
                showDeleteDialog(type,position);
            }
        });

        popupWindow.getContentView().findViewById(R.id.rename_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onCdlick: 重命名");
                aliyunHeadAdapter.setSelectPosition(-1);
                aliyunListHelperAdapter.setSelectText("");
                popupWindow.dismiss();
                isShowPopWindow = false;
                showRenameDialog(type,position);
            }
        });
    }
    /**
     * The header list has its own adapter, created here and given headList, which stays empty
     * until initListData runs. Long presses there pass type 0 and the adapter position to
     * showPopWindow.
     */
    private void loadHeadData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        head_recylerview.setLayoutManager(linearLayoutManager);
        aliyunHeadAdapter = new AliyunHeadAdapter(this);
        aliyunHeadAdapter.setData(headList);
        head_recylerview.setAdapter(aliyunHeadAdapter);
        aliyunHeadAdapter.setOnItemClickListener(new AliyunHeadAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                if (isShowPopWindow) return;
                // Marks that row as selected; the dismiss and button paths pass -1 to clear the
                // mark.
                aliyunHeadAdapter.setSelectPosition(position);
                //pop显示
                showPopWindow(0,view,position);
            }

            @Override
            public void onClick(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_list_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
    /**
     * After 2000ms, replaces both lists with generated titles: 3 for headList and 30 for
     * historyList. Because each list is cleared first, a repeat run still ends with exactly 3 and
     * 30 entries.
     */
    private void initListData() {
        dataBindingUtil.recylerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headList.size()>0) {
                    headList.clear();
                }
                for (int i = 0; i < 3; i++) {
                    headList.add("这是今天的历史记录-"+i);
                }
                if (historyList.size()>0) {
                    historyList.clear();
                }
                for (int i = 0; i < 30; i++) {
                    historyList.add("这是以前的历史记录-"+i);
                }

                // A runnable posted to a view already runs on the main thread, so runOnUiThread
                // here runs the block straight away.
                MyAliyunListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the header before adding it again keeps a single copy of it.
                        // Both adapters then get the new lists, and the main adapter is set on the
                        // list again.
                        aliyunListHelperAdapter.removeHeaderView(headView);
                        aliyunListHelperAdapter.addHeaderView(headView);
                        aliyunHeadAdapter.setData(headList);
                        aliyunListHelperAdapter.setData(historyList);
                        dataBindingUtil.recylerview.setAdapter(aliyunListHelperAdapter);
                    }
                });
            }
        },2*1000);
    }
}
