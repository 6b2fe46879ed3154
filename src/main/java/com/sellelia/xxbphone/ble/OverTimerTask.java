/*
 * Resends one of three ring commands over BLE to a named device, and broadcasts a failure intent
 * once the retries run out. start() records the command type and device name, then posts the first
 * run after 100 ms. Each run bumps runCount, sends the matching command through the shared
 * BleRingOperator and reposts itself after DELAY. The Handler is tied to the looper of the thread
 * that builds it, so run() executes on that thread. Only stop() or the timeout broadcast ends the
 * chain of resends.
 */
package com.sellelia.xxbphone.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.sellelia.xxbphone.MyApplication;

/**
 * Serves as both the scheduler and the posted task, so removeCallbacks(this) removes exactly the
 * runs this object queued.
 */
public class OverTimerTask extends Handler implements Runnable {

    private Context context;
    private int cmdType = 13;
    private long DELAY = 1000;

    /**
     * Counts runs since the last start, stop or timeout; types 13 and 14 give up on the 3rd run,
     * type 15 on the 4th.
     */
    private int  runCount=0;

    private BleRingOperator operator;
    private static final String TAG = "OverTimerTask";
    private String  bleName;
    public OverTimerTask(Context context){
        this.context = context;
        operator = BleRingOperator.getInstance(context);
    }
    public void start(int cmdType, String bleName) {
        // Clearing first keeps an older queued run from surviving beside the new chain, and zeroes
        // the count before the new command begins.
        stop();
        this.bleName = bleName;
        this.cmdType = cmdType;
        DELAY = 1000;
        postDelayed(this, 100);
    }
    public void stop() {
        runCount=0;
        removeCallbacks(this);
    }
    @Override
    public void run() {
        switch (cmdType) {
            case 13:
                runCount++;
                // With the 100 ms first post and 1000 ms repeats, runs fall at 100, 1100 and 2100
                // ms: two sends, then the failure broadcast.
                if(runCount==3){
                    Log.i(TAG, "OverTimerTask: "+" 关闭数据帧:超时___"+runCount);
                    runCount=0;
                    Intent intent = new Intent("TRAINMAP_CLOSE_ALL_DATA_FAIL_ACTION_BROCAST");
                    intent.putExtra("bleName",bleName);
                    MyApplication.getInstance().sendBroadcast(intent);
                    return;
                }
                Log.i(TAG, "OverTimerTask: "+" 继续关闭数据帧:"+bleName+"___"+runCount);
                operator.sendCmdToMcuByRing(operator.getRing_Device(bleName), operator.HEAD,operator.Ring_CMD_CLOSE_ALL_DATA, false);
                break;
            case 14:
                runCount++;
                if(runCount==3){
                    Log.i(TAG, "OverTimerTask: "+" 关闭脑控:超时___"+runCount);
                    runCount=0;
                    Intent intent = new Intent("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST");
                    intent.putExtra("bleName",bleName);
                    MyApplication.getInstance().sendBroadcast(intent);
                    return;
                }
                Log.i(TAG, "OverTimerTask: "+" 继续关闭脑控:"+bleName+"___"+runCount);
                operator.sendCmdToMcuByRing(operator.getRing_Device(bleName), operator.HEAD,operator.Ring_CMD_CLOSE, false);
                break;
            case 15:
                runCount++;
                // Allows one more run than the close cases: sends at 100, 1100 and 2100 ms, and
                // the broadcast at 3100 ms.
                if(runCount==4){
                    Log.i(TAG, "OverTimerTask: "+" 暂停脑控:超时___"+runCount);
                    runCount=0;
                    Intent intent = new Intent("TRAINMAP_PAUSE_RING_RESPONSE_ACTION_BROCAST");
                    intent.putExtra("bleName",bleName);
                    MyApplication.getInstance().sendBroadcast(intent);
                    return;
                }
                Log.i(TAG, "OverTimerTask: "+" 继续暂停脑控:"+bleName+"___"+runCount);
                operator.sendCmdToMcuByRing(operator.getRing_Device(bleName), operator.HEAD,operator.Ring_CMD_PAUSE, false);
                break;

            default:
                break;
        }
        // Reached after each send, and for an unknown cmdType, which repeats until stop(). A broadcast
        // returns above, ending the task with the count back at 0.
        postDelayed(this, DELAY);
    }
}
