/*
 * Checks the real-time line chart. DrawTheGraphs builds one styled series per active line, and
 * addData keeps a bounded window of the newest values. The y range is either fixed or follows the
 * data. START, ClearAllData and a second DrawTheGraphs each change how the plot redraws. The
 * helpers read each series' y values and the plot's calculated y window straight from the XYPlot.
 */
package bribenix;

import android.graphics.Color;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.LineAndPointRenderer;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYStepMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RealTimeLineChartTest extends AppHost {

    /**
     * There is no idle here, since these tests read series and data bounds, not view bounds.
     */
    realTimeLineChartWrapper newChart() {
        realTimeLineChartWrapper chart = new realTimeLineChartWrapper();
        chart.Initialize(ba, "Live");
        chart.AddToParent(root, 0, 0, 400, 300);
        return chart;
    }

    static List<XYSeries> lines(XYPlot plot) {
        return plot.getSeriesListForRenderer(LineAndPointRenderer.class);
    }

    static List<Float> ys(XYSeries series) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {
            ys.add(series.getY(i).floatValue());
        }
        return ys;
    }

    static List<Float> yWindow(XYPlot plot) {
        plot.calculateMinMaxVals();
        // calculateMinMaxVals runs first so the bounds reflect the latest data and boundaries.
        return List.of(plot.getCalculatedMinY().floatValue(), plot.getCalculatedMaxY().floatValue());
    }

    @Test
    public void drawTheGraphsBuildsTheStyledLines() {
        realTimeLineChartWrapper chart = newChart();
        chart.setNumberOfLineCharts(5);
        chart.setLine_1_LegendText("one");
        chart.setLine_2_LegendText("two");
        chart.setLine_3_LegendText("three");
        chart.setLine_4_LegendText("four");
        chart.setLine_5_LegendText("five");
        chart.setLine_2_LineColor(Color.RED);
        chart.setLine_2_LineWidth(5f);
        chart.setLine_2_DrawDash(true);
        chart.DrawTheGraphs();
        // The divisions are set after DrawTheGraphs, and with 9 the domain step is expected to be
        // 10 samples, by value.
        chart.setXaxisDivisions(9);
        XYPlot plot = chart.getObject();
        List<String> titles = new ArrayList<>();
        for (XYSeries line : lines(plot)) {
            titles.add(line.getTitle());
        }
        assertEquals(List.of("one", "two", "three", "four", "five"), titles);
        LineAndPointFormatter first = (LineAndPointFormatter) plot.getFormatter(lines(plot).get(0), LineAndPointRenderer.class);
        LineAndPointFormatter second = (LineAndPointFormatter) plot.getFormatter(lines(plot).get(1), LineAndPointRenderer.class);
        assertEquals(Color.RED, second.getLinePaint().getColor());
        assertEquals(5f, second.getLinePaint().getStrokeWidth(), 0);
        assertNotNull(second.getLinePaint().getPathEffect());
        assertNull(first.getLinePaint().getPathEffect());
        // A tick every 10 samples.
        assertEquals(XYStepMode.INCREMENT_BY_VAL, plot.getDomainStepMode());
        assertEquals(10.0, plot.getDomainStepValue(), 0);
    }

    @Test
    public void addDataKeepsTheNewestValuesOfEachActiveLine() {
        realTimeLineChartWrapper chart = newChart();
        chart.setNumberOfLineCharts(3);
        chart.setGraphBufferSize(4);
        chart.DrawTheGraphs();
        // Ten calls go into a buffer of 4, and each line keeps the last five values: 6 to 10 times
        // its factor, at x 0 to 4. The fourth and fifth values are dropped, since only three lines
        // exist.
        for (int i = 1; i <= 10; i++) {
            chart.addData(i, 10 * i, 100 * i, 1000, 1000);
        }
        List<XYSeries> lines = lines(chart.getObject());
        assertEquals(3, lines.size());
        assertEquals(List.of(6f, 7f, 8f, 9f, 10f), ys(lines.get(0)));
        assertEquals(List.of(60f, 70f, 80f, 90f, 100f), ys(lines.get(1)));
        assertEquals(List.of(600f, 700f, 800f, 900f, 1000f), ys(lines.get(2)));
        assertEquals(List.of(0f, 4f), ChartsTest.xWindow(chart.getObject()));
    }

    @Test
    public void yaxisRangeModeFixesOrScalesTheRange() {
        realTimeLineChartWrapper fixed = newChart();
        fixed.YaxisRange(-2, 2);
        fixed.setYaxisRangeMode(fixed.YaxisMode_FIXED);
        fixed.DrawTheGraphs();
        realTimeLineChartWrapper auto = newChart();
        auto.YaxisRange(-2, 2);
        auto.setYaxisRangeMode(auto.YaxisMode_AUTO);
        auto.DrawTheGraphs();
        for (float value : new float[]{5, 10}) {
            fixed.addData(value, 0, 0, 0, 0);
            auto.addData(value, 0, 0, 0, 0);
        }
        // Fixed mode keeps -2 to 2 though both values lie above it; auto mode fits the data, 5 to
        // 10.
        assertEquals(List.of(-2f, 2f), yWindow(fixed.getObject()));
        assertEquals(List.of(5f, 10f), yWindow(auto.getObject()));
    }

    @Test
    public void startRedrawsAndClearAllDataEmptiesTheLines() throws Exception {
        realTimeLineChartWrapper chart = newChart();
        chart.DrawTheGraphs();
        chart.addData(1, 0, 0, 0, 0);
        XYPlot plot = chart.getObject();
        idle();
        shadowOf(plot).clearWasInvalidated();
        Thread.sleep(100);
        idle();
        // Without START, adding data invalidates nothing within 100 ms.
        assertFalse(shadowOf(plot).wasInvalidated());
        chart.START();
        Thread.sleep(100);
        idle();
        // START begins periodic redraws, seen within the next 100 ms.
        assertTrue(shadowOf(plot).wasInvalidated());
        chart.ClearAllData();
        // ClearAllData empties the line, and the next addData starts it afresh.
        assertEquals(List.of(), ys(lines(plot).get(0)));
        chart.addData(2, 0, 0, 0, 0);
        assertEquals(List.of(2f), ys(lines(plot).get(0)));
        // Drawing the graphs again ends the earlier redrawer's thread.
        long redrawers = threadsRunning("com.androidplot.util.Redrawer");
        chart.DrawTheGraphs();
        // The wait gives the old thread time to leave its run method before the threads are
        // counted.
        Thread.sleep(100);
        assertEquals(redrawers, threadsRunning("com.androidplot.util.Redrawer"));
    }
}
