/*
 * Runs the jobs common to all four chart kinds on a fresh instance of each. These cover placing
 * the plot by AddToParent or DesignerCreateView, moving it with the layout setters, fitting the x
 * axis with GraphReset, and styling the title, axes, frame, grid, background and legend. Most
 * setters are called by name through call, so one loop can drive all four kinds. The results are
 * read straight from the XYPlot and its widgets. Tests that check view bounds run idle first,
 * because bounds are only set by a layout pass.
 */
package bribenix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.androidplot.ui.widget.TextLabelWidget;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYLegendWidget;
import com.androidplot.xy.XYPlot;

import org.junit.Test;
import org.robolectric.shadows.ShadowSensorManager;

import java.text.Format;
import java.text.ParsePosition;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that all four charts share, run on each of them. */
public class ChartsTest extends AppHost {

    /**
     * Makes a new instance of each of the four kinds on every call, so no test sees state left by
     * another. All are ViewWrapper of XYPlot, which lets the loops reach the plot through
     * getObject.
     */
    static List<ViewWrapper<XYPlot>> newCharts() {
        return List.of(new realTimeLineChartWrapper(), new dynamicLineChartWrapper(),
                new sensorOrientationChartWrapper(), new sensorOrientationBarWrapper());
    }

    <T extends ViewWrapper<XYPlot>> T place(T chart) throws Exception {
        // Initialize is called through the ViewWrapper type and AddToParent only by name. The plot
        // goes at x 10, y 20, 300 by 200, and idle lets the layout pass give it those bounds.
        chart.Initialize(ba, "Chart");
        call(chart, "AddToParent", root, 10, 20, 300, 200);
        idle();
        return chart;
    }

    /**
     * Reads the bounds of the last layout pass, so it needs idle after any change of place or
     * size.
     */
    static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * calculateMinMaxVals runs first so the calculated x bounds reflect the current data and
     * boundaries.
     */
    static List<Float> xWindow(XYPlot plot) {
        plot.calculateMinMaxVals();
        return List.of(plot.getCalculatedMinX().floatValue(), plot.getCalculatedMaxX().floatValue());
    }

    @Test
    public void initializeAndAddToParentPutThePlotAtItsBounds() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            place(chart);
            assertSame(root, chart.getObject().getParent());
            // A 300 by 200 plot at (10, 20) ends at (310, 220).
            assertEquals(new Rect(10, 20, 310, 220), bounds(chart.getObject()));
        }
    }

    @Test
    public void designerCreateViewPutsThePlotInThePanelsPlace() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            PanelWrapper panel = new PanelWrapper();
            panel.setObject(new BALayout(activity));
            // Each chart gets its own panel at (5, 15), 250 by 150. The plot is expected to take
            // the panel out of root and sit at (5, 15, 255, 165).
            root.addView(panel.getObject(), new BALayout.LayoutParams(5, 15, 250, 150));
            Common.DesignerCustomView custom = (Common.DesignerCustomView) chart;
            custom._initialize(ba, null, "Chart");
            custom.DesignerCreateView(panel, new LabelWrapper(), new Map());
            idle();
            assertNull(panel.getObject().getParent());
            assertSame(root, chart.getObject().getParent());
            assertEquals(new Rect(5, 15, 255, 165), bounds(chart.getObject()));
        }
    }

    @Test
    public void layoutSettersMoveAndResizeThePlot() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            place(chart);
            chart.setLeft(30);
            chart.setTop(40);
            chart.setWidth(200);
            chart.setHeight(100);
            idle();
            // The getters report the new values and the bounds follow: left 30 plus width 200 is
            // 230, top 40 plus height 100 is 140.
            assertEquals(List.of(30, 40, 200, 100), List.of(chart.getLeft(), chart.getTop(), chart.getWidth(), chart.getHeight()));
            assertEquals(new Rect(30, 40, 230, 140), bounds(chart.getObject()));
        }
    }

    @Test
    public void graphResetFitsTheXAxisToTheFirstSeriesAndRedraws() throws Exception {
        // The sensor is registered before any chart is placed. The six readings below reach both
        // sensor charts without START having been called.
        ShadowSensorManager device = addOrientationSensor();
        realTimeLineChartWrapper live = place(new realTimeLineChartWrapper());
        live.DrawTheGraphs();
        for (int i = 0; i < 4; i++) {
            live.addData(i, 0, 0, 0, 0);
        }
        dynamicLineChartWrapper waves = place(new dynamicLineChartWrapper());
        waves.DrawTheGraphs();
        sensorOrientationChartWrapper angles = place(new sensorOrientationChartWrapper());
        angles.DrawTheGraphs();
        sensorOrientationBarWrapper bars = place(new sensorOrientationBarWrapper());
        bars.DrawTheGraphs();
        for (int i = 0; i < 6; i++) {
            sendReading(device, i, i, i);
        }
        // Before GraphReset the windows are fixed defaults that ignore the data: the live chart
        // shows 0 to 360 with only four samples in it.
        assertEquals(List.of(0f, 360f), xWindow(live.getObject()));
        assertEquals(List.of(0f, 300f), xWindow(angles.getObject()));
        assertEquals(List.of(-1f, 1f), xWindow(bars.getObject()));

        List<ViewWrapper<XYPlot>> charts = List.of(live, waves, angles, bars);
        // These are the last x each chart holds. Four samples end at 3, the waves end at 59, six
        // readings end at 5, and the bar chart's only x is 0.
        List<Float> lastX = List.of(3f, 59f, 5f, 0f);
        for (int i = 0; i < charts.size(); i++) {
            XYPlot plot = charts.get(i).getObject();
            // Clearing first makes wasInvalidated report only the redraw that GraphReset asks for.
            shadowOf(plot).clearWasInvalidated();
            call(charts.get(i), "GraphReset");
            idle();
            assertEquals(List.of(0f, lastX.get(i)), xWindow(plot));
            assertTrue(shadowOf(plot).wasInvalidated());
            // Drawing into a bitmap after the reset would fail the test if the plot could not
            // render its new window, including the 0 to 0 window of the bars.
            plot.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        }
        // The fitted x axis stays put when the waves get fewer samples.
        waves.setSampleSize(20);
        assertEquals(List.of(0f, 59f), xWindow(waves.getObject()));
    }

    @Test
    public void titleSettersStyleTheWholeTitle() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            place(chart);
            TextLabelWidget title = chart.getObject().getTitleWidget();
            // The size is set before the text, so small is the width of "Temperatures" at size 10.
            // At size 40 the width should be about four times that, within half of small.
            call(chart, "setGraphTitleTextSize", 10);
            call(chart, "setGraphTitle", "Temperatures");
            float small = title.getWidthMetric().getValue();
            call(chart, "setGraphTitleTextSize", 40);
            assertEquals(4 * small, title.getWidthMetric().getValue(), small / 2);
            call(chart, "setGraphTitleColor", Color.RED);
            call(chart, "setGraphTitleSkewX", -0.25f);
            call(chart, "setGraphTitleUnderline", true);
            call(chart, "setGraphTitleBold", true);
            Paint paint = title.getLabelPaint();
            assertEquals("Temperatures", chart.getObject().getTitle());
            assertEquals(Color.RED, paint.getColor());
            assertEquals(-0.25f, paint.getTextSkewX(), 0);
            assertTrue(paint.isUnderlineText() && paint.isFakeBoldText());
        }
    }

    @Test
    public void axisSettersStyleTitlesAndLabels() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            XYPlot plot = place(chart).getObject();
            XYGraphWidget graph = plot.getGraphWidget();
            call(chart, "setDomianLabel", "Time");
            call(chart, "setDomainLabelColor", Color.RED);
            call(chart, "setDomainLabelTextSize", 18f);
            assertEquals("Time", plot.getDomainLabel());
            assertPaint(plot.getDomainLabelWidget().getLabelPaint(), Color.RED, 18f);

            call(chart, "setYaxisTitle", "Degrees");
            call(chart, "setYaxisTitleColor", Color.GREEN);
            call(chart, "setYaxisTitleTextSize", 16f);
            call(chart, "setYaxisTitleTextSkewness", -0.5f);
            call(chart, "setYaxisTitleUnderline", true);
            call(chart, "setYaxisTitleFakeBold", true);
            Paint rangeTitle = plot.getRangeLabelWidget().getLabelPaint();
            assertEquals("Degrees", plot.getRangeLabel());
            assertPaint(rangeTitle, Color.GREEN, 16f);
            assertEquals(-0.5f, rangeTitle.getTextSkewX(), 0);
            assertTrue(rangeTitle.isUnderlineText() && rangeTitle.isFakeBoldText());

            call(chart, "setXaxisLabelTextColor", Color.BLUE);
            call(chart, "setXaxisLabelTextSize", 14f);
            // Both the ordinary and the origin label paints of the x axis take the colour and
            // size.
            assertPaint(graph.getDomainLabelPaint(), Color.BLUE, 14f);
            assertPaint(graph.getDomainOriginLabelPaint(), Color.BLUE, 14f);
            // The sign of the angle picks the alignment.
            call(chart, "setXaxisLabelOrientation", -45f);
            assertEquals(Paint.Align.RIGHT, graph.getDomainLabelPaint().getTextAlign());
            call(chart, "setXaxisLabelOrientation", 0f);
            assertEquals(Paint.Align.CENTER, graph.getDomainLabelPaint().getTextAlign());
            call(chart, "setXaxisLabelOrientation", 30f);
            assertEquals(Paint.Align.LEFT, graph.getDomainLabelPaint().getTextAlign());
            // The angle itself is kept as given.
            assertEquals(30f, graph.getDomainLabelOrientation(), 0);

            call(chart, "setYaxisLabelColor", Color.YELLOW);
            call(chart, "setYaxisLabelTextSize", 12f);
            call(chart, "setYaxisLabelOrientation", -20f);
            call(chart, "setYaxisLabelAndTitleDistance", 40f);
            assertPaint(graph.getRangeLabelPaint(), Color.YELLOW, 12f);
            assertPaint(graph.getRangeOriginLabelPaint(), Color.YELLOW, 12f);
            assertEquals(-20f, graph.getRangeLabelOrientation(), 0);
            // The distance setter sets the width set aside for the range labels.
            assertEquals(40f, graph.getRangeLabelWidth(), 0);

            call(chart, "setXaxisLabelTicks", 2);
            call(chart, "setYaxisLabelTicks", 4);
            call(chart, "setYaxisDivisions", 4);
            assertEquals(List.of(2, 4), List.of(plot.getTicksPerDomainLabel(), plot.getTicksPerRangeLabel()));
            // The tick counts map straight to ticks per label, and four y divisions are expected
            // to give a range step of 5.
            assertEquals(5.0, plot.getRangeStepValue(), 0);

            // ValueFormat_2 is a public field that each class declares for itself, so it is read
            // by reflection. It formats 1.5 with two decimals.
            call(chart, "setYaxisValueFormat", chart.getClass().getField("ValueFormat_2").get(chart));
            assertEquals("1.50", plot.getRangeValueFormat().format(1.5));
            // Reflection wraps what the setter throws in InvocationTargetException, so the test
            // unwraps it to find the IllegalArgumentException for the malformed pattern.
            try {
                call(chart, "setYaxisValueFormat", "0.0.0");
                fail("a malformed pattern is taken");
            } catch (java.lang.reflect.InvocationTargetException e) {
                assertTrue(e.getCause() instanceof IllegalArgumentException);
            }
            // The rejected pattern leaves the earlier format in place.
            assertEquals("1.50", plot.getRangeValueFormat().format(1.5));
        }
    }

    /**
     * Both values are compared exactly, with a delta of 0.
     */
    static void assertPaint(Paint paint, int color, float textSize) {
        assertEquals(color, paint.getColor());
        assertEquals(textSize, paint.getTextSize(), 0);
    }

    @Test
    public void frameGridAndBackgroundSettersColourThePlot() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            XYPlot plot = place(chart).getObject();
            XYGraphWidget graph = plot.getGraphWidget();
            call(chart, "setGraphFrameColor", Color.RED);
            call(chart, "setGraphFrameWidth", 3f);
            call(chart, "setXaxisGridLineColor", Color.GREEN);
            call(chart, "setXaxisGridLineWidth", 2f);
            call(chart, "setYaxisGridLineColor", Color.BLUE);
            call(chart, "setYaxisGridLineWidth", 4f);
            call(chart, "setGraphBackgroundColor", Color.BLACK);
            call(chart, "setGraphPlotAreaBackgroundColor", Color.DKGRAY);
            // The frame is the plot's border paint, checked for colour and stroke width.
            assertLine(plot.getBorderPaint(), Color.RED, 3f);
            // Horizontal grid lines run along the x axis; vertical ones along the y axis.
            assertLine(graph.getRangeGridLinePaint(), Color.GREEN, 2f);
            assertLine(graph.getDomainGridLinePaint(), Color.BLUE, 4f);
            // The graph background colours the plot's background paint, and the plot-area one the
            // grid background paint.
            assertEquals(Color.BLACK, plot.getBackgroundPaint().getColor());
            assertEquals(Color.DKGRAY, graph.getGridBackgroundPaint().getColor());
        }
    }

    static void assertLine(Paint paint, int color, float width) {
        assertEquals(color, paint.getColor());
        assertEquals(width, paint.getStrokeWidth(), 0);
    }

    @Test
    public void legendSettersStyleTheLegend() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            XYLegendWidget legend = place(chart).getObject().getLegendWidget();
            call(chart, "setGraphLegendVisibility", false);
            call(chart, "setLegendBackgroundColor", Color.GREEN);
            call(chart, "setLegendTextSize", 20f);
            call(chart, "setLegendTextColor", Color.RED);
            assertFalse(legend.isVisible());
            // Only the real-time chart keeps the colour opaque; the others make it translucent.
            int alpha = chart instanceof realTimeLineChartWrapper ? 255 : 100;
            // The expected colour is green with alpha 255 for the real-time chart and 100 for the
            // rest. The fill style means the box is painted, not outlined.
            assertEquals(Color.argb(alpha, 0, 255, 0), legend.getBackgroundPaint().getColor());
            assertEquals(Paint.Style.FILL, legend.getBackgroundPaint().getStyle());
            assertPaint(legend.getTextPaint(), Color.RED, 20f);
            // After text size 20 the legend is expected to be 45 high.
            assertEquals(45f, legend.getHeightMetric().getValue(), 0);
        }
    }

    @Test
    public void xAxisLabelsNameWholeXValuesOnly() throws Exception {
        for (ViewWrapper<XYPlot> chart : newCharts()) {
            XYPlot plot = place(chart).getObject();
            // The array is cast to Object so it is passed as one argument rather than spread over
            // the varargs.
            call(chart, "setXAxisLabels", (Object) new String[]{"Mon", "Tue", "Wed"});
            Format labels = plot.getGraphWidget().getDomainValueFormat();
            // Index 1 names Tue, and 2.05 still counts as index 2. 1.5 lies between labels and 3.0
            // is past the last one, so both give an empty string.
            assertEquals("Tue", labels.format(1.0));
            assertEquals("Wed", labels.format(2.05));
            assertEquals("", labels.format(1.5));
            assertEquals("", labels.format(3.0));
            // Parsing maps a label back to its index, and an unknown label to -1.
            assertEquals(2, labels.parseObject("Wed", new ParsePosition(0)));
            assertEquals(-1, labels.parseObject("Sun", new ParsePosition(0)));
        }
    }
}
