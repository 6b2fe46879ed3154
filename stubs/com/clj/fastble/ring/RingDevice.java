// Stand-in for the BLE training ring (the brain-control ring the app drives through FastBle): a
// peripheral with service 0000fff0 (notify 0000fff1, write 0000fff2) that answers the command
// frames of the app's FirewareRingOperator table and streams brain data while brain control is on.
//
// Rings in range: a test or the start program puts one there with RingDevice.add(name), the name
// being the ring code (the equipment sn the server gives, saved by SharedPreferencesUtil.saveRingCode).
// A scan reports every powered-on ring in range that matches the scan rule; remove(name) and clear()
// take rings away again (clear() between tests: the registry is static).
//
// Frames (hex bytes; "sum" = ~(sum of the bytes from the 3rd on) & 0xFF, as cmdCheckSum computes it):
//  app -> ring, command:   AA CC 03 00 p1 p2 cmd sum (8 bytes; writes may split it, the ring joins them)
//  app -> ring, firmware:  AA CC 03 31 idxLo idxHi len data[len] sum(data only)   (updateMCU)
//  ring -> app, reply:     AA CC 03 00 00 value code sum (8 bytes)
//      07 brain control on   -> reply 07, then a big-data frame every second and the ring battery
//                               (code 85, value = percent) at the start and every 10th frame
//      08 pause, 09 close, FE close all data -> streaming stops, reply with the same code
//      8A toy battery        -> reply 8A, value = toy battery percent (FF: no toy linked)
//      31 disconnect         -> streaming stops and the ring drops the link (no reply)
//      other commands are taken (kept in getCommands) without an answer
//  ring -> app, notices:   code 0B = ring powering off (then the link drops), 8B = toy dropped
//  ring -> app, firmware ack: AA CC 03 31 idxLo idxHi status sum (status 00 taken, 01 bad sum)
//  ring -> app, big data:  AA CC 03 02 okDai 06 att 07 med 04 18 [8 bands x 3 bytes, big-endian:
//      delta theta lowAlpha highAlpha lowBeta highBeta lowGamma midGamma] sum   (36 bytes)
//      okDai 00 = worn correctly, C8 = not worn; att/med 0..100. The bytes before "04 18" never
//      form "0418", so FirewareRingOperator.getBigData's indexOf finds the band block.
// Notifications are cut into packets of (MTU - 3) bytes; the MTU starts at 23 on each link.
// The ring runs on the main looper (BleManager posts every write there): drive it from the main thread.
package com.clj.fastble.ring;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class RingDevice {
    public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";

    private static final int CMD_START = 0x07;
    private static final int CMD_PAUSE = 0x08;
    private static final int CMD_CLOSE = 0x09;
    private static final int CMD_CLOSE_ALL_DATA = 0xFE;
    private static final int CMD_DISCONNECT = 0x31;
    private static final int CMD_TOY_BATTERY = 0x8A;
    private static final int NOTICE_RING_BATTERY = 0x85;
    private static final int NOTICE_POWER_OFF = 0x0B;
    private static final int NOTICE_TOY_DROPPED = 0x8B;
    private static final int TYPE_COMMAND = 0x00;
    private static final int TYPE_BIG_DATA = 0x02;
    private static final int TYPE_FIRMWARE = 0x31;
    private static final int NOT_WORN = 0xC8;
    private static final long FRAME_INTERVAL = 1000;
    /** Typical band powers; each frame draws every band between 60% and 140% of these. */
    private static final int[] BAND_BASE = {800000, 300000, 120000, 90000, 60000, 40000, 20000, 10000};

    /** The central's side of a link (BleManager's connection). */
    public interface Link {
        void onNotify(byte[] packet);

        void onLinkLost();
    }

    private static final Map<String, RingDevice> RINGS = new LinkedHashMap<>();

    /** Puts a powered-on ring with this name in range (or returns the one already there). */
    public static synchronized RingDevice add(String name) {
        RingDevice ring = RINGS.get(name);
        if (ring == null) {
            ring = new RingDevice(name);
            RINGS.put(name, ring);
        }
        return ring;
    }

    public static synchronized RingDevice get(String name) {
        return RINGS.get(name);
    }

    /** Takes the ring out of range; a link to it is lost. */
    public static synchronized void remove(String name) {
        RingDevice ring = RINGS.remove(name);
        if (ring != null) {
            ring.dropLink();
        }
    }

    public static synchronized void clear() {
        for (RingDevice ring : RINGS.values()) {
            ring.dropLink();
        }
        RINGS.clear();
    }

    /** The rings a scan can see: in range and powered on. */
    public static synchronized List<RingDevice> inRange() {
        List<RingDevice> rings = new ArrayList<>();
        for (RingDevice ring : RINGS.values()) {
            if (ring.poweredOn) {
                rings.add(ring);
            }
        }
        return rings;
    }

    private final String name;
    private final String mac;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<String> commands = new ArrayList<>();
    private final TreeMap<Integer, byte[]> firmware = new TreeMap<>();
    private final int[] bands = new int[8];
    private boolean poweredOn = true;
    private boolean worn = true;
    private int battery = 100;
    private String toyCode;
    private int toyBattery;
    private Link link;
    private int mtu = 23;
    private boolean streaming;
    private int frameCount;
    private int attention = 50;
    private int relaxation = 50;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!streaming || link == null) {
                return;
            }
            sendBigData();
            frameCount++;
            if (frameCount % 10 == 0) {
                send(reply(battery, NOTICE_RING_BATTERY));
            }
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    private RingDevice(String name) {
        this.name = name;
        int h = name.hashCode();
        this.mac = String.format("52:49:%02X:%02X:%02X:%02X", (h >> 24) & 0xFF, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
        this.random = new Random(h);
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    // ---- the link side, used by BleManager ----

    /** A central connects; false when the ring is off or out of range. */
    public boolean connect(Link link) {
        if (!poweredOn || get(name) != this) {
            return false;
        }
        this.link = link;
        this.mtu = 23;
        received.reset();
        return true;
    }

    /** The central closes its link. */
    public void disconnect(Link link) {
        if (this.link == link) {
            this.link = null;
            stopStreaming();
        }
    }

    public int requestMtu(int mtu) {
        this.mtu = Math.max(23, Math.min(mtu, 517));
        return this.mtu;
    }

    public int getMtu() {
        return mtu;
    }

    /** One packet written to the write characteristic; whole frames are answered. */
    public void take(byte[] packet) {
        received.write(packet, 0, packet.length);
        byte[] buf = received.toByteArray();
        int at = 0;
        while (buf.length - at >= 8) {
            if ((buf[at] & 0xFF) != 0xAA || (buf[at + 1] & 0xFF) != 0xCC) {
                at++;
                continue;
            }
            int length = (buf[at + 3] & 0xFF) == TYPE_FIRMWARE ? 8 + (buf[at + 6] & 0xFF) : 8;
            if (buf.length - at < length) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(buf, at, at + length);
            at += length;
            onFrame(frame);
        }
        received.reset();
        received.write(buf, at, buf.length - at);
    }

    // ---- what a test or the start program does to the ring ----

    public void setWorn(boolean worn) {
        this.worn = worn;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

    /** Links a toy (its code, e.g. "SW01", and battery percent) to the ring. */
    public void setToy(String toyCode, int battery) {
        this.toyCode = toyCode;
        this.toyBattery = battery;
    }

    /** The linked toy drops: the ring sends its toy-dropped notice. */
    public void dropToy() {
        toyCode = null;
        send(reply(0, NOTICE_TOY_DROPPED));
    }

    /** The ring is switched off: it sends its power-off notice, then the link drops. */
    public void powerOff() {
        send(reply(0, NOTICE_POWER_OFF));
        poweredOn = false;
        dropLink();
    }

    public void powerOn() {
        poweredOn = true;
    }

    /** The link is lost (out of range, interference) without a word from the ring. */
    public void dropLink() {
        Link lost = link;
        link = null;
        stopStreaming();
        if (lost != null) {
            lost.onLinkLost();
        }
    }

    public boolean isConnected() {
        return link != null;
    }

    public boolean isStreaming() {
        return streaming;
    }

    /** Attention and relaxation of the last big-data frame sent. */
    public int getAttention() {
        return attention;
    }

    public int getRelaxation() {
        return relaxation;
    }

    /** Hex of every command frame the ring took, oldest first. */
    public List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** The firmware data taken so far, packets joined in index order. */
    public byte[] getFirmware() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] data : firmware.values()) {
            out.write(data, 0, data.length);
        }
        return out.toByteArray();
    }

    // ---- protocol ----

    private void onFrame(byte[] frame) {
        if ((frame[3] & 0xFF) == TYPE_FIRMWARE) {
            int len = frame[6] & 0xFF;
            int index = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8;
            byte[] data = Arrays.copyOfRange(frame, 7, 7 + len);
            int status = 1;
            if (checkSum(data, 0, len) == frame[7 + len]) {
                firmware.put(index, data);
                status = 0;
            }
            byte[] ack = {(byte) 0xAA, (byte) 0xCC, 0x03, TYPE_FIRMWARE, frame[4], frame[5], (byte) status, 0};
            ack[7] = checkSum(ack, 2, 7);
            send(ack);
            return;
        }
        if ((frame[3] & 0xFF) != TYPE_COMMAND || checkSum(frame, 2, 7) != frame[7]) {
            return;
        }
        commands.add(hex(frame));
        int cmd = frame[6] & 0xFF;
        switch (cmd) {
            case CMD_START:
                send(reply(0, CMD_START));
                send(reply(battery, NOTICE_RING_BATTERY));
                if (!streaming) {
                    streaming = true;
                    handler.postDelayed(frameTask, FRAME_INTERVAL);
                }
                break;
            case CMD_PAUSE:
            case CMD_CLOSE:
            case CMD_CLOSE_ALL_DATA:
                stopStreaming();
                send(reply(0, cmd));
                break;
            case CMD_TOY_BATTERY:
                send(reply(toyCode != null ? toyBattery : 0xFF, CMD_TOY_BATTERY));
                break;
            case CMD_DISCONNECT:
                stopStreaming();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dropLink();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void stopStreaming() {
        streaming = false;
        handler.removeCallbacks(frameTask);
    }

    private void sendBigData() {
        attention = step(attention);
        relaxation = step(relaxation);
        byte[] frame = new byte[36];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xCC;
        frame[2] = 0x03;
        frame[3] = TYPE_BIG_DATA;
        frame[4] = (byte) (worn ? 0 : NOT_WORN);
        frame[5] = 0x06;
        frame[6] = (byte) attention;
        frame[7] = 0x07;
        frame[8] = (byte) relaxation;
        frame[9] = 0x04;
        frame[10] = 0x18;
        for (int i = 0; i < 8; i++) {
            bands[i] = BAND_BASE[i] * (60 + random.nextInt(81)) / 100;
            frame[11 + 3 * i] = (byte) (bands[i] >> 16);
            frame[12 + 3 * i] = (byte) (bands[i] >> 8);
            frame[13 + 3 * i] = (byte) bands[i];
        }
        frame[35] = checkSum(frame, 2, 35);
        send(frame);
    }

    /** A random walk of at most 8 a second, kept within 1..100. */
    private int step(int value) {
        return Math.max(1, Math.min(100, value + random.nextInt(17) - 8));
    }

    private void send(byte[] frame) {
        if (link == null) {
            return;
        }
        int size = mtu - 3;
        for (int at = 0; at < frame.length; at += size) {
            link.onNotify(Arrays.copyOfRange(frame, at, Math.min(frame.length, at + size)));
        }
    }

    private static byte[] reply(int value, int code) {
        byte[] frame = {(byte) 0xAA, (byte) 0xCC, 0x03, TYPE_COMMAND, 0x00, (byte) value, (byte) code, 0};
        frame[7] = checkSum(frame, 2, 7);
        return frame;
    }

    private static byte checkSum(byte[] bytes, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += bytes[i];
        }
        return (byte) ~sum;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
