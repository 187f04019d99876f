package lamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the lamp controller (a device these machines lack): answers the app's UDP frames
 * on 127.0.0.1:1227 from its own state, in the frame layout the app reads (byte n is the app's field n+1).
 */
public class LampDevice implements AutoCloseable {
    public static final int DEVICE_PORT = 1227;

    public final int appPort;
    /** Push tick in ms: EF14 every tick in auto mode, EF01 every second tick; 0 = no pushes. */
    public volatile long pushMs;
    public volatile boolean verbose;

    public volatile byte[] mac = {0x02, 0x11, 0x22, 0x33, 0x44, 0x55};
    public volatile String name = "";
    public volatile int hour = LocalTime.now().getHour(), minute = LocalTime.now().getMinute();
    public volatile int tz, lang, temp = 28, onTemp = 45, offTemp = 65, fanStart = 30, fanSpeed = 50;
    public volatile int peak = 100, moonW = 2, moonB = 3, sunrise = 8, sunset = 18, ver1 = 1, ver2 = 2;
    /** "auto", "manual" or "off". */
    public volatile String mode = "auto";
    public final int[] ch = new int[10];
    public final int[][] curve = new int[24][8];
    /** Every datagram received, as lowercase hex, in arrival order, added once it is handled. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Every datagram sent, as lowercase hex, in sending order. */
    public final List<String> sent = new CopyOnWriteArrayList<>();

    private DatagramSocket socket;
    private ScheduledExecutorService worker;
    private volatile InetAddress app;
    private boolean pushing;
    private int ticks;

    public LampDevice(int appPort) {
        this(appPort, 1000);
    }

    public LampDevice(int appPort, long pushMs) {
        this.appPort = appPort;
        this.pushMs = pushMs;
        for (int h = 8; h <= 18; h++) {
            for (int c = 0; c < 8; c++) {
                curve[h][c] = (int) Math.round((100 - 5 * c) * Math.sin(Math.PI * (h - 8) / 10));
            }
        }
    }

    /** Binds 127.0.0.1:1227 (SO_REUSEADDR) and starts the receive thread. */
    public synchronized LampDevice start() throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), DEVICE_PORT));
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "lamp-push");
            t.setDaemon(true);
            return t;
        });
        Thread rx = new Thread(this::receiveLoop, "lamp-rx");
        rx.setDaemon(true);
        rx.start();
        return this;
    }

    @Override
    public synchronized void close() {
        if (worker != null) worker.shutdownNow();
        if (socket != null) socket.close();
    }

    /** Waits up to timeoutMs for a received frame whose hex starts with hexPrefix. */
    public boolean awaitFrame(String hexPrefix, long timeoutMs) throws InterruptedException {
        String p = hexPrefix.toLowerCase();
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (String f : received) if (f.startsWith(p)) return true;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private void receiveLoop() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            byte[] b = new byte[Math.max(p.getLength(), 12)];
            System.arraycopy(p.getData(), 0, b, 0, p.getLength());
            String hex = hex(p.getData(), p.getLength());
            if (verbose) System.out.println("<< " + hex);
            app = p.getAddress();
            try {
                handle(b, hex);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            received.add(hex);
            startPushes();
        }
    }

    private void handle(byte[] b, String hex) {
        int c = b[1] & 0xFF, v = b[2] & 0xFF;
        if ((b[0] & 0xFF) == 0xEF && c == 0xFA) {
            send(0xFA, mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
            return;
        }
        if ((b[0] & 0xFF) != 0xFA) return;
        switch (c) {
            case 0x01: send(ef01()); send(0x15, moonW, moonB, sunrise, sunset, 0, ver1, ver2); break;
            case 0x02:
                int h = bcd(b[2]), m = bcd(b[3]);
                if (h >= 0 && m >= 0) { hour = h; minute = m; }
                send(0x02, toBcd(hour), toBcd(minute));
                break;
            case 0x03: onTemp = v; send(0x03, v, v); break;
            case 0x04: offTemp = v; send(0x04, v, v); break;
            case 0x05: fanStart = v; send(0x05, v, v); break;
            case 0x13: fanSpeed = v; send(0x13, v, v); break;
            case 0x1A: if (v == 0x1A) tz = b[3] & 0xFF; break;
            case 0x1B: if (v == 0x1B) lang = b[3] & 0xFF; break;
            case 0x1C:
                if (v == 0x1C && bcd(b[3]) >= 0 && bcd(b[4]) >= 0) { moonW = bcd(b[3]); moonB = bcd(b[4]); }
                break;
            case 0x1D: if (bcd(b[2]) >= 0) sunrise = bcd(b[2]); break;
            case 0x1E: if (bcd(b[2]) >= 0) sunset = bcd(b[2]); break;
            case 0x1F: if (bcd(b[2]) >= 0) peak = v == 0x10 ? 100 : bcd(b[2]); break;
            case 0x06: mode = "auto"; break;
            case 0x07: mode = "manual"; send(0x07, output()); break;
            case 0x08: mode = "off"; break;
            case 0x09:
                int i = bcd(b[2]);
                if (i >= 0 && i < ch.length) ch[i] = Math.min(100, b[3] & 0xFF);
                break;
            case 0x10: burst(0x08); break;
            case 0x11: send(0x11); break;
            case 0x12:
                if (v > 23) break;
                for (int k = 0; k < 8; k++) curve[v][k] = b[3 + k] & 0xFF;
                send(0x11, v);
                break;
            case 0xA1: if (v == 0xA1) burst(0xA1); break;
            case 0x0A:
                int n = Math.max(0, bcd(b[2]));
                name = hex.substring(Math.min(6, hex.length()), Math.min(6 + n, hex.length()));
                send(0x0A);
                break;
            case 0x0B: send(0x0B); break;
            case 0x0C: send(0x0C); break;
            case 0x0F: if (v == 0x01) send(0x0F, 0x01); break;
            default: break;
        }
    }

    /** EF01 status frame built from the current state. */
    private int[] ef01() {
        int duty = temp < fanStart ? 0 : (fanSpeed * 253 + 99) / 100; // app shows (int)(duty / 2.53)
        return new int[] {0x01, toBcd(hour), toBcd(minute), temp, onTemp, offTemp, 0, fanStart, fanSpeed, duty, peak};
    }

    /** The ten channel levels the lamp is showing now. */
    private int[] output() {
        int[] out = new int[10];
        if ("manual".equals(mode)) System.arraycopy(ch, 0, out, 0, 10);
        else if ("auto".equals(mode)) System.arraycopy(curve[hour % 24], 0, out, 0, 8);
        return out;
    }

    /** 24 curve frames: EF 08 h c0..c7 (cmd 0x08) or EF A1 A1 c0..c7 (cmd 0xA1), 20 ms apart. */
    private void burst(int cmd) {
        worker.execute(() -> {
            for (int h = 0; h < 24; h++) {
                int[] f = new int[10];
                f[0] = cmd;
                f[1] = cmd == 0x08 ? h : 0xA1;
                System.arraycopy(curve[h], 0, f, 2, 8);
                send(f);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    private synchronized void startPushes() {
        if (pushing || pushMs <= 0 || worker.isShutdown()) return;
        pushing = true;
        worker.scheduleAtFixedRate(this::tick, pushMs, pushMs, TimeUnit.MILLISECONDS);
    }

    /** One push tick: EF14 in auto mode, EF01 (with a little temperature drift) every other tick. */
    private void tick() {
        if (pushMs <= 0) return;
        ticks++;
        if (ticks * pushMs % 60000 < pushMs && ++minute == 60) { minute = 0; hour = (hour + 1) % 24; }
        if ("auto".equals(mode)) send(0x14, output());
        if (ticks % 2 == 0) {
            temp += ticks % 4 == 0 ? -1 : 1;
            send(ef01());
        }
    }

    /** Sends EF, then the given bytes (ints, or one int[]), zero-padded to 12 bytes. */
    private void send(Object... parts) {
        byte[] f = new byte[12];
        f[0] = (byte) 0xEF;
        int n = 1;
        for (Object p : parts) {
            if (p instanceof int[]) for (int x : (int[]) p) f[n++] = (byte) x;
            else f[n++] = ((Number) p).byteValue();
        }
        InetAddress to = app;
        if (to == null) return;
        try {
            socket.send(new DatagramPacket(f, f.length, to, appPort));
            String hex = hex(f, f.length);
            sent.add(hex);
            if (verbose) System.out.println(">> " + hex);
        } catch (IOException e) {
            if (!socket.isClosed()) e.printStackTrace();
        }
    }

    /** BCD byte to its decimal value (0x23 → 23), or -1 when it is not BCD. */
    static int bcd(byte b) {
        try {
            return Integer.parseInt(String.format("%02x", b & 0xFF));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int toBcd(int v) {
        return Integer.parseInt(String.valueOf(Math.max(0, v) % 100), 16);
    }

    static String hex(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(String.format("%02x", b[i] & 0xFF));
        return sb.toString();
    }

    /** Runs the stand-in until killed: java stubs/java/lamp/LampDevice.java [appPort]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LampDevice d = new LampDevice(port);
        d.verbose = true;
        d.start();
        System.out.println("Lamp stand-in on 127.0.0.1:" + DEVICE_PORT + ", replying to port " + port);
        Thread.currentThread().join();
    }
}
