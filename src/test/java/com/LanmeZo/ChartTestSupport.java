package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.LanmeZo.base.SetListBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.manager.chart.QuickSetupManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import lamp.LampDevice;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Chart tab helpers; as a base class, it starts the stand-in and the app and opens the quick panel. */
public abstract class ChartTestSupport {
    protected LampDevice lamp;
    protected MainActivity activity;
    protected ChartNewFragment chart;
    protected QuickSetupManager quick;
    protected View panel;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        MainActivity.road = 1;
        lamp = new LampDevice(8080, 0).start();
        activity = AppTestSupport.launchConnected();
        chart = openChart(activity);
        // The quick panel is opened only once the opening curve read has finished, so its fields
        // start from a complete read.
        awaitRead(chart);
        tap(chart.getView(), R.id.switchQuickTv);
        quick = chart.quickSetupManager;
        panel = quick.outerLayout();
    }

    @After
    public void tearDown() {
        lamp.close();
        // Road 1 is also what setUp sets, so a test that changes it cannot leak into the next one.
        MainActivity.road = 1;
    }

    /** Taps the Chart tab and returns its fragment. */
    static ChartNewFragment openChart(MainActivity activity) {
        tap(activity.getWindow().getDecorView(), R.id.main_ll_2);
        // get() throws if no ChartNewFragment was added, which means the tab tap did not open the
        // Chart.
        return (ChartNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChartNewFragment).findFirst().get();
    }

    /** Waits until the curve read in progress is complete (its progress popup closes). */
    static void awaitRead(ChartNewFragment chart) {
        // Fails the test if the popup is still open after 5000 ms.
        assertTrue(AppTestSupport.pumpUntil(() -> !chart.popupProgressShowWindow.getPopupIsShow(), 5000));
    }

    /**
     * The data set index is the channel and the entry index is the hour, so hour must be 0 to 23.
     */
    static float y(LineChart chart, int channel, int hour) {
        return ((LineDataSet) chart.getData().getDataSetByIndex(channel)).getValues().get(hour).getY();
    }

    /** The device's curve equals the chart's first channels; the other channels are 0. */
    static void assertDeviceCurve(LampDevice lamp, LineChart chart, int channels) {
        for (int h = 0; h < 24; h++) {
            for (int c = 0; c < 8; c++) {
                // Delta 0: the curve must match exactly, and channels at or above the count must
                // be exactly 0.
                assertEquals(c < channels ? y(chart, c, h) : 0, lamp.curve[h][c], 0);
            }
        }
    }

    /** Clicks the view with this id under root and runs what the click posted. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Runs only tasks already due on the main looper, not later delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is the most recently shown popup, so call it right after the tap that opens the one
     * wanted.
     */
    static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types text in the open input popup and taps OK. */
    static void enter(String text) {
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.et_text)).setText(text);
        tap(popup, R.id.tv_ok);
    }

    protected String text(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** Opens the mode list, picks the row with this title and returns the list's titles. */
    protected List<String> pick(String title) {
        tap(panel, R.id.mainARL);
        tap(panel, R.id.mainTv);
        ListView list = latestPopup().findViewById(R.id.lv_item_pop_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((SetListBean) list.getAdapter().getItem(i)).title);
        }
        // If the title is missing, indexOf gives -1 and getView fails, which reports the missing
        // row.
        int row = titles.indexOf(title);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return titles;
    }

    /** Taps a field of the quick panel and enters text in its popup. */
    protected void set(int id, String text) {
        tap(panel, id);
        enter(text);
    }

    /** Taps a channel of the per-lamp peak list and enters text in its popup. */
    protected void setPeak(int channel, String text) {
        // Lets the list lay out its rows; otherwise getChildAt can return null.
        AppTestSupport.pump(50);
        ((ViewGroup) panel.findViewById(R.id.quickLampList_8)).getChildAt(channel).performClick();
        enter(text);
    }
}
