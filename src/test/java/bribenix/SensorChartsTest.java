/*
 * Tests the orientation line chart and bar chart by feeding readings through a shadowed
 * orientation sensor and reading back the plotted series. The summary helper reduces each series
 * to its title, size, first y and last y, so one list comparison checks a whole plot. The two
 * redraw helpers check invalidation flags on the plot's shadow: one checks that starting leads to
 * a redraw, the other that stopping ends them. Each test runs Initialize, AddToParent and
 * DrawTheGraphs before it sends readings or calls START and STOP.
 */
package bribenix;

import android.graphics.Color;

import com.androidplot.xy.BarFormatter;
import com.androidplot.xy.BarRenderer;
import com.androidplot.xy.LineAndPointRenderer;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The orientation line and bar charts, fed by the orientation sensor. */
public class SensorChartsTest extends AppHost {

    /** Each series' title, and its first and last y. */
    static List<String> summary(List<XYSeries> series) {
        List<String> lines = new ArrayList<>();
        for (XYSeries s : series) {
            // With 305 readings kept as 301, the Azimuth line becomes "Azimuth 301: 4.0..304.0".
            lines.add(s.getTitle() + " " + s.size() + ": " + s.getY(0) + ".." + s.getY(s.size() - 1));
        }
        return lines;
    }

    static void assertStartRedraws(Runnable start, XYPlot plot) throws Exception {
        idle();
        // Clearing the flag first means only an invalidation that follows start.run() makes the
        // assertion pass.
        shadowOf(plot).clearWasInvalidated();
        start.run();
        // The pause gives the redrawer's thread time to ask for a redraw before the check.
        Thread.sleep(100);
        idle();
        assertTrue(shadowOf(plot).wasInvalidated());
    }

    static void assertStopEndsRedraws(Runnable stop, XYPlot plot) throws Exception {
        stop.run();
        Thread.sleep(50);
        idle();
        // The flag is cleared only after the stop has settled, so a redraw requested just before
        // stopping is not counted; the following 100 ms must then pass with none.
        shadowOf(plot).clearWasInvalidated();
        Thread.sleep(100);
        idle();
        assertFalse(shadowOf(plot).wasInvalidated());
    }

    @Test
    public void lineChartAppendsEachReadingAndKeeps301() throws Exception {
        ShadowSensorManager device = addOrientationSensor();
        sensorOrientationChartWrapper chart = new sensorOrientationChartWrapper();
        chart.Initialize(ba, "Angles");
        chart.AddToParent(root, 0, 0, 400, 300);
        chart.DrawTheGraphs();
        assertTrue(device.hasListener(chart));
        // Readings i = 0..304 and a 301-point limit drop the first four, so azimuth runs 4..304,
        // pitch -4..-304 and roll i/2 runs 2.0..152.0.
        for (int i = 0; i < 305; i++) {
            sendReading(device, i, -i, i / 2f);
        }
        XYPlot plot = chart.getObject();
        List<String> expected = List.of("Azimuth 301: 4.0..304.0", "Pitch 301: -4.0..-304.0", "Roll 301: 2.0..152.0");
        assertEquals(expected, summary(plot.getSeriesListForRenderer(LineAndPointRenderer.class)));
        assertStartRedraws(chart::START, plot);
        chart.STOP();
        assertFalse(device.hasListener(chart));
        // After STOP has removed the listener, this reading must leave every series as it was.
        sendReading(device, 1, 1, 1);
        assertEquals(expected, summary(plot.getSeriesListForRenderer(LineAndPointRenderer.class)));
    }

    @Test
    public void barChartShowsTheLatestReading() throws Exception {
        ShadowSensorManager device = addOrientationSensor();
        sensorOrientationBarWrapper chart = new sensorOrientationBarWrapper();
        chart.Initialize(ba, "Bars");
        chart.AddToParent(root, 0, 0, 400, 300);
        chart.setLine_1_LineColor(Color.RED);
        chart.setLine_2_LineColor(Color.GREEN);
        chart.setLine_3_LineColor(Color.BLUE);
        chart.DrawTheGraphs();
        sendReading(device, 10, 20, 30);
        sendReading(device, 40, -50, 60);
        XYPlot plot = chart.getObject();
        List<XYSeries> bars = plot.getSeriesListForRenderer(BarRenderer.class);
        // Only the second reading remains, as one point per bar series, and the next line checks
        // that its x is 0.
        assertEquals(List.of("A 1: 40.0..40.0", "P 1: -50.0..-50.0", "R 1: 60.0..60.0"), summary(bars));
        assertEquals(0, bars.get(0).getX(0).intValue());
        List<Integer> colours = new ArrayList<>();
        for (XYSeries bar : bars) {
            // The bars' fill colours must follow the setLine_1 to setLine_3 colours in series
            // order.
            colours.add(((BarFormatter) plot.getFormatter(bar, BarRenderer.class)).getFillPaint().getColor());
        }
        assertEquals(List.of(Color.RED, Color.GREEN, Color.BLUE), colours);
        assertStartRedraws(chart::START, plot);
        assertStopEndsRedraws(chart::STOP, plot);
        assertFalse(device.hasListener(chart));
        // Drawing the graphs again ends the earlier redrawer's thread.
        long redrawers = threadsRunning("com.androidplot.util.Redrawer");
        chart.DrawTheGraphs();
        Thread.sleep(100);
        // Threads are counted by name before and after, so an equal count means no redrawer thread
        // was left over.
        assertEquals(redrawers, threadsRunning("com.androidplot.util.Redrawer"));
    }

    @Test
    public void withoutAnOrientationSensorTheChartsLogAndGoOn() {
        sensorOrientationChartWrapper line = new sensorOrientationChartWrapper();
        line.Initialize(ba, "Angles");
        line.AddToParent(root, 0, 0, 400, 300);
        line.DrawTheGraphs();
        line.START();
        line.STOP();
        sensorOrientationBarWrapper bars = new sensorOrientationBarWrapper();
        bars.Initialize(ba, "Bars");
        bars.AddToParent(root, 0, 300, 400, 300);
        bars.DrawTheGraphs();
        bars.START();
        bars.STOP();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A")) {
            messages.add(item.msg);
        }
        // Each chart logs once, even though each one ran DrawTheGraphs, START and STOP without a
        // sensor.
        assertEquals(List.of("Failed to attach to orSensor.", "Failed to attach to orSensor."), messages);
    }
}
