/*
 * Opens CustomColorsActivity from the Me screen and follows a colour change to the Home sliders,
 * the Chart sliders, the quick panel's peak list and a second launch of the app. The second test
 * calls ArrayData.getSeekBarRelayoutBean directly. It checks the 8-, 6- and 4-channel lists and
 * that their colours match the chart's curve colours. It also checks that each call gives fresh
 * beans, that a saved list of the wrong size is ignored, and that a colour popup refreshed with
 * its own rows keeps them. Each test first resets statics and sets road 1.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.LanmeZo.activity.setting.devicesetting.CustomColorsActivity;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.fragment.HomeNewFragment;
import com.LanmeZo.manager.chart.ChartFragmentManager;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.view.CustomColorsWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Custom channel colours: layouts, the colour popup, the Home and Chart sliders, and a restart. */
@RunWith(RobolectricTestRunner.class)
public class CustomColorsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        MainActivity.road = 1;
    }

    /**
     * Advances the main looper by 100 ms instead of only running what is due now, so work a click
     * posts with a short delay also runs before the next step.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Name and text colour of each channel slider under the given slider row. */
    private static List<String> sliders(View root, int listId) {
        ViewGroup list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.seekBarColorTextTv);
            // The colour is masked to its low 24 bits and printed as six hex digits, so alpha
            // plays no part in the comparison.
            out.add(name.getText() + String.format("#%06x", name.getCurrentTextColor() & 0xffffff));
        }
        return out;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Fails the test instead of returning null when no fragment of that class is added.
        throw new AssertionError(cls + " not added");
    }

    @Test
    public void pickedColourReachesHomeAndChartAndSurvivesRestart() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        // Opening the Chart tab before Me adds the Chart fragment before any colour is changed;
        // the later checks read that same fragment.
        click(main, R.id.main_ll_2);
        click(main, R.id.main_ll_3);
        click(main, R.id.customChannelColorsLl);
        // The colour screen is built from the intent the Me screen started, because Robolectric
        // only records that intent and does not start the activity.
        CustomColorsActivity colors = Robolectric.buildActivity(CustomColorsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = colors.findViewById(R.id.customColorsRv);
        int[] layouts = {R.id.selectClickArl6, R.id.selectClickArl4, R.id.selectClickArl8};
        int[] icons = {R.id.iv_icon6, R.id.iv_icon4, R.id.iv_icon8};
        int[] counts = {6, 4, 8};
        // Each layout tap must mark only its own icon and make the list show that many rows: 6, 4,
        // then 8, so the loop ends with the 8-channel layout selected.
        for (int i = 0; i < 3; i++) {
            click(colors, layouts[i]);
            for (int j = 0; j < 3; j++) {
                ImageView icon = colors.findViewById(icons[j]);
                assertEquals(i == j ? R.mipmap.blue_circle_round_32px : R.mipmap.iconquan32,
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            assertEquals(counts[i], rv.getAdapter().getItemCount());
        }
        // Row 0 (cold white) of the 8-channel layout becomes red: Home's and the Chart's first sliders follow.
        rv.getChildAt(0).findViewById(R.id.customColorsTv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.lv_item_pop_home);
        // Row 6 of the colour list is chosen without an item view; the checks below expect it to
        // be the red entry.
        choices.performItemClick(null, 6, 6);
        click(colors, R.id.title_ibtn_back);
        // Each expected entry is a slider name followed by its text colour in the form sliders
        // builds; channel 1 keeps blue.
        String red = colors.getString(R.string.red) + "#f00a00", blue = colors.getString(R.string.blue) + "#0301f8";
        assertEquals(Arrays.asList(red, blue), sliders(fragment(main, HomeNewFragment.class).getView(), R.id.homeLampList).subList(0, 2));
        click(main, R.id.main_ll_2);
        View chart = fragment(main, ChartNewFragment.class).getView();
        // The Chart tab's slider row uses the same homeLampList id as Home, here looked up under
        // the Chart fragment's view.
        assertEquals(Arrays.asList(red, blue), sliders(chart, R.id.homeLampList).subList(0, 2));
        click(main, R.id.switchQuickTv);
        RecyclerView peaks = chart.findViewById(R.id.quickLampList_8);
        // The quick panel's per-lamp peak list also names its first lamp with the new colour's
        // name.
        assertEquals(colors.getString(R.string.red), ((TextView) peaks.getChildAt(0).findViewById(R.id.lampTextTv)).getText());

        // After a restart the saved colours come back.
        MainActivity again = (MainActivity) AppStart.launch();
        // The new MainActivity's Home sliders must still start with red then blue.
        assertEquals(Arrays.asList(red, blue), sliders(fragment(again, HomeNewFragment.class).getView(), R.id.homeLampList).subList(0, 2));
    }

    @Test
    public void colourListsPerChannelCount() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        click(main, R.id.main_ll_2);
        // ChartFragmentManager gives the curve colours per layout: getColor for 8 channels,
        // getColor6 for 6 and getColor4 for 4.
        ChartFragmentManager curves = fragment(main, ChartNewFragment.class).chartFragmentManager;
        // 8, 6 and 4 channels: the sliders' colours are the chart curves' colours, each with its own name.
        List<String> eight = new ArrayList<>();
        for (int road = 1; road <= 3; road++) {
            List<SeekBarRelayoutBean> list = ArrayData.getSeekBarRelayoutBean(main, road);
            // Road 1, 2 and 3 give 8, 6 and 4 sliders.
            assertEquals(new int[]{8, 6, 4}[road - 1], list.size());
            for (int i = 0; i < list.size(); i++) {
                int curve = road == 1 ? curves.getColor(i) : road == 2 ? curves.getColor6(i) : curves.getColor4(i);
                assertEquals(curve, main.getColor(list.get(i).mainColor));
                // Every fresh slider starts at 0.
                assertEquals(0, (int) list.get(i).percentageNumerical);
                String pair = list.get(i).colorText + list.get(i).mainColor;
                if (road == 1) {
                    eight.add(pair);
                }
                // The 8-channel list is filled first, so every name and colour pair of the 6- and
                // 4-channel lists must be one of the 8-channel pairs.
                assertTrue(pair, eight.contains(pair));
            }
        }
        // Each call gives fresh beans; a saved list that does not fit its layout is ignored.
        ArrayData.getSeekBarRelayoutBean(main, 1).get(0).percentageNumerical = 50;
        // Setting 50 on a returned bean leaves the next call's bean at 0, so one caller's change
        // does not reach another's list.
        assertEquals(0, (int) ArrayData.getSeekBarRelayoutBean(main, 1).get(0).percentageNumerical);
        // An 8-row list is saved under the 6-channel key, and road 2 must still give 6 rows.
        SPUtils.setObject(main, SPUtils.CUSTOMCHANNELCOLOR6,
                new SeekBarRelayoutBeanList(ArrayData.getSeekBarRelayoutBean(main, 1), "2"));
        assertEquals(6, ArrayData.getSeekBarRelayoutBean(main, 2).size());

        // The colour popup refreshed with the very list it shows keeps its rows.
        List<SeekBarRelayoutBean> rows = ArrayData.getSeekBarRelayoutBean(main, 1);
        CustomColorsWindow window = new CustomColorsWindow();
        window.initData(main, rows);
        window.showPopupWindowUtils(main, main.getWindow().getDecorView(), 0);
        // The popup is refreshed with the same list object it was built with, and all 8 rows must
        // remain.
        window.refreshData(rows);
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_item_pop_home);
        assertEquals(8, choices.getAdapter().getCount());
    }
}
