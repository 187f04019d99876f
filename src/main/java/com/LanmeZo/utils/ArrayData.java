package com.LanmeZo.utils;

import android.content.Context;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mode presets, curve tables, channel colours and the 12 custom-mode slots. Channels are listed
 * in 8-channel order and picked for 6 or 4.
 */
public class ArrayData {

    /** Colours (R.color ids) and names (R.string ids) of the 8 channels. */
    private static final int[] COLORS = {R.color.c_808080, R.color.c_0301F8, R.color.c_ff00fe, R.color.c_00ff01,
            R.color.c_04fefd, R.color.c_81007f, R.color.c_f00a00, R.color.c_ff7e02};
    /**
     * Same order as COLORS: index i in both arrays is the same channel.
     */
    private static final int[] NAMES = {R.string.cold_white, R.string.blue, R.string.uv_purple, R.string.green,
            R.string.light_blue, R.string.purple, R.string.red, R.string.white};
    /** Which of the 8 channels each layout shows, indexed by road - 1 (8, 6 and 4 channels). */
    private static final int[][] CHANNELS = {{0, 1, 2, 3, 4, 5, 6, 7}, {0, 1, 4, 3, 6, 5}, {0, 1, 6, 5}};

    /** Peaks per channel (8-channel order) of LPS, SPS, SPS-Q, Max, G5 SPS and Sunlight. */
    private static final int[][] PRESETS = {
            {40, 100, 80, 20, 70, 40, 20, 30},
            {60, 100, 100, 40, 90, 60, 40, 50},
            {50, 100, 90, 30, 80, 50, 30, 40},
            {100, 100, 100, 100, 100, 100, 100, 100},
            {70, 100, 100, 50, 100, 70, 50, 60},
            {100, 60, 20, 70, 40, 30, 80, 100}};
    /** Preset rows of the mode list per road: 8 channels have SPS-Q and G5 SPS, 6 and 4 do not. */
    private static final int[][] MODE_ROWS = {{0, 1, 2, 3, 4, 5}, {0, 1, 3, 5}, {0, 1, 3, 5}};

    /**
     * These are shared mutable objects. getModeData returns them directly, so edits to a returned
     * bean stay for the whole process. All twelve start with 8 values, even for 6 and 4 channels.
     */
    public static PeakValueBean custom_data1_8 = custom(), custom_data2_8 = custom(),
            custom_data3_8 = custom(), custom_data4_8 = custom();
    public static PeakValueBean custom_data1_6 = custom(), custom_data2_6 = custom(),
            custom_data3_6 = custom(), custom_data4_6 = custom();
    public static PeakValueBean custom_data1_4 = custom(), custom_data2_4 = custom(),
            custom_data3_4 = custom(), custom_data4_4 = custom();

    /** All-zero curve, 8 channels x 24 hours. */
    public static int[][] aryDataNull = new int[8][24];

    /** Custom slot default: 8 channels at 50. */
    private static PeakValueBean custom() {
        // Each slot gets its own resizable list, so no two slots share values.
        return new PeakValueBean(new ArrayList<>(Arrays.asList(50, 50, 50, 50, 50, 50, 50, 50)));
    }

    /**
     * Curve table as fresh lists of 8 x 24: 1 is the default curve (the LPS preset with the
     * default sunrise and sunset), any other type the all-zero curve.
     */
    public static List<List<IncomeBean>> getArrayData(int type) {
        // Any type other than 1 gives the all-zero curve.
        if (type != 1) {
            return ListUtils.arrayToList(aryDataNull);
        }
        // LPS peaks in 8-channel order.
        PeakValueBean bean = preset(0, 1);
        int[][] curve = new int[8][24];
        for (int i = 0; i < 8; i++) {
            int peak = bean.packs.get(i);
            for (int h = 0; h < 24; h++) {
                // Only hours in (Tr, Ts + 2] light up. The level rises a third per hour after Tr
                // and falls a third per hour towards Ts + 3. With Tr 6, Ts 18 and peak 100, hours
                // 7, 8 and 9 give 33, 66 and 100, hours 19 and 20 give 66 and 33, and hour 21
                // gives 0.
                if (h > bean.Tr && h <= bean.Ts + 2) {
                    int up = h - bean.Tr, down = bean.Ts + 3 - h;
                    // Integer division truncates: peak 40 at one third gives 13.
                    curve[i][h] = peak * Math.min(3, Math.min(up, down)) / 3;
                }
            }
        }
        return ListUtils.arrayToList(curve);
    }

    /**
     * Mode-list row (0-based) for the current MainActivity.road: a copy of a preset, or the
     * custom slot object itself for the last four rows. Out-of-range rows give the first preset.
     */
    public static PeakValueBean getModeData(int mode) {
        // Any road other than 2 or 3 counts as 1 (8 channels).
        int road = MainActivity.road == 2 || MainActivity.road == 3 ? MainActivity.road : 1;
        int[] rows = MODE_ROWS[road - 1];
        // The four custom slots follow the presets: rows 6..9 for 8 channels, rows 4..7 for 6 or 4
        // channels.
        if (mode >= rows.length && mode < rows.length + 4) {
            PeakValueBean[][] slots = {
                    {custom_data1_8, custom_data2_8, custom_data3_8, custom_data4_8},
                    {custom_data1_6, custom_data2_6, custom_data3_6, custom_data4_6},
                    {custom_data1_4, custom_data2_4, custom_data3_4, custom_data4_4}};
            // Returns the slot object itself, not a copy, so the caller's changes stay in the
            // slot.
            return slots[road - 1][mode - rows.length];
        }
        // A negative or too-large row falls back to preset 0 (LPS).
        return preset(mode >= 0 && mode < rows.length ? rows[mode] : 0, road);
    }

    /** A new bean with preset's peaks on the road's channels (rest 0); other fields default. */
    private static PeakValueBean preset(int preset, int road) {
        // Always 8 entries. For 6 or 4 channels the unused tail stays 0.
        List<Integer> packs = new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0));
        int[] channels = CHANNELS[road - 1];
        for (int i = 0; i < channels.length; i++) {
            // Entry i is the preset value of the road's i-th channel. For road 3, entry 2 is
            // PRESETS[preset][6].
            packs.set(i, PRESETS[preset][channels[i]]);
        }
        return new PeakValueBean(packs);
    }

    /**
     * Channel colours and names for road 1/2/3 (8/6/4 items) as a fresh list: the ones saved by
     * CustomColorsActivity if they fit, else the defaults, all at 0 percent.
     */
    public static List<SeekBarRelayoutBean> getSeekBarRelayoutBean(Context ctx, int road) {
        int r = road == 2 || road == 3 ? road : 1;
        String key = r == 1 ? SPUtils.CUSTOMCHANNELCOLOR8 : r == 2 ? SPUtils.CUSTOMCHANNELCOLOR6 : SPUtils.CUSTOMCHANNELCOLOR4;
        int[] channels = CHANNELS[r - 1];
        SeekBarRelayoutBeanList saved = SPUtils.getObject(ctx, key);
        // A saved list whose size does not match the layout is ignored, and the defaults are
        // built.
        if (saved != null && saved.seekBarRelayoutBeans != null && saved.seekBarRelayoutBeans.size() == channels.length) {
            // Only the list is new. The beans are the ones SPUtils returned.
            return new ArrayList<>(saved.seekBarRelayoutBeans);
        }
        List<SeekBarRelayoutBean> list = new ArrayList<>();
        for (int c : channels) {
            // Passes the R.color id, not a resolved colour value.
            list.add(new SeekBarRelayoutBean(0, COLORS[c], ctx.getString(NAMES[c])));
        }
        return list;
    }
}
