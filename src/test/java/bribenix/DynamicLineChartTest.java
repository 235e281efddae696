/*
 * Checks the dynamic line chart. DrawTheGraphs builds two styled sine series, and START moves them
 * on a timer until STOP. Once pinch zoom is on, two-finger and one-finger touches zoom and pan the
 * x window while keeping it inside the data. touch builds raw multi-pointer MotionEvents, which
 * twoFingers and drag string into gestures about the middle of the 400 px wide plot.
 */
package bribenix;

import android.graphics.Color;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.LineAndPointRenderer;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import org.junit.Test;

import java.util.List;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DynamicLineChartTest extends AppHost {

    /**
     * The plot is 400 px wide, so x 200 is the middle the gestures centre on, and a 100 px drag is
     * a quarter of the width.
     */
    dynamicLineChartWrapper newChart() {
        dynamicLineChartWrapper chart = new dynamicLineChartWrapper();
        chart.Initialize(ba, "Waves");
        chart.AddToParent(root, 0, 0, 400, 300);
        idle();
        return chart;
    }

    @Test
    public void drawTheGraphsStylesTheTwoSines() {
        dynamicLineChartWrapper chart = newChart();
        chart.setLine_1_LineColor(Color.GREEN);
        chart.setLine_1_LineWidth(4f);
        chart.setLine_2_LineColor(Color.MAGENTA);
        chart.setLine_2_DrawDash(true);
        chart.DrawTheGraphs();
        XYPlot plot = chart.getObject();
        List<XYSeries> sines = plot.getSeriesListForRenderer(LineAndPointRenderer.class);
        assertEquals(List.of("Sine 1", "Sine 2"), List.of(sines.get(0).getTitle(), sines.get(1).getTitle()));
        LineAndPointFormatter first = (LineAndPointFormatter) plot.getFormatter(sines.get(0), LineAndPointRenderer.class);
        LineAndPointFormatter second = (LineAndPointFormatter) plot.getFormatter(sines.get(1), LineAndPointRenderer.class);
        assertEquals(Color.GREEN, first.getLinePaint().getColor());
        assertEquals(4f, first.getLinePaint().getStrokeWidth(), 0);
        // Only the dashed line gets a path effect.
        assertNull(first.getLinePaint().getPathEffect());
        assertEquals(Color.MAGENTA, second.getLinePaint().getColor());
        assertNotNull(second.getLinePaint().getPathEffect());
    }

    @Test
    public void startMovesTheWavesUntilStop() throws Exception {
        dynamicLineChartWrapper chart = newChart();
        chart.DrawTheGraphs();
        chart.setFrequency(10);
        chart.setSampleSize(30);
        XYPlot plot = chart.getObject();
        List<XYSeries> sines = plot.getSeriesListForRenderer(LineAndPointRenderer.class);
        XYSeries sine = sines.get(0);
        // After setSampleSize the series holds 30 points.
        assertEquals(30, sine.size());
        // Before the first tick: amplitude 1, phase 0, mirrored by the second sine.
        assertEquals(Math.sin(0.5), sine.getY(5).doubleValue(), 1e-9);
        assertEquals(-Math.sin(0.5), sines.get(1).getY(5).doubleValue(), 1e-9);

        shadowOf(plot).clearWasInvalidated();
        chart.START();
        // The sleep lets the timer tick, and idle then runs the redraw it posted. After that the
        // plot is invalidated and y at index 5 has moved off sin(0.5).
        Thread.sleep(200);
        idle();
        assertTrue(shadowOf(plot).wasInvalidated());
        assertNotEquals(Math.sin(0.5), sine.getY(5).doubleValue(), 1e-6);

        chart.STOP();
        // The first wait lets any tick already under way end. After it the value must hold for
        // another 100 ms.
        Thread.sleep(50);
        double stopped = sine.getY(5).doubleValue();
        Thread.sleep(100);
        assertEquals(stopped, sine.getY(5).doubleValue(), 0);
    }

    /** Sends one touch with a finger at each x, all at y 100. */
    static void touch(View view, int action, float... xs) {
        // Pointer i gets id i and the finger tool type.
        PointerProperties[] fingers = new PointerProperties[xs.length];
        PointerCoords[] places = new PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            fingers[i] = new PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = TOOL_TYPE_FINGER;
            places[i] = new PointerCoords();
            places[i].x = xs[i];
            places[i].y = 100;
        }
        if (action == ACTION_POINTER_DOWN || action == ACTION_POINTER_UP) {
            // For a second finger going down or up, the action also carries the index of that
            // pointer, here the last one.
            action |= (xs.length - 1) << ACTION_POINTER_INDEX_SHIFT;
        }
        // Both times are 0, the precisions are 1 and the source is the touchscreen, so the plot
        // gets a plain finger touch.
        MotionEvent event = obtain(0, 0, action, xs.length, fingers, places, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        // recycle hands the event back to the MotionEvent pool once the view has handled it.
        event.recycle();
    }

    /** Two fingers start apart by from pixels about x 200 and end apart by to pixels. */
    static void twoFingers(View view, float from, float to) {
        // The order is first finger down, second down, both move, second up, first up, so the gap
        // between them goes from from to to.
        touch(view, ACTION_DOWN, 200 - from / 2);
        touch(view, ACTION_POINTER_DOWN, 200 - from / 2, 200 + from / 2);
        touch(view, ACTION_MOVE, 200 - to / 2, 200 + to / 2);
        touch(view, ACTION_POINTER_UP, 200 - to / 2, 200 + to / 2);
        touch(view, ACTION_UP, 200 - to / 2);
    }

    static void drag(View view, float fromX, float toX) {
        touch(view, ACTION_DOWN, fromX);
        touch(view, ACTION_MOVE, toX);
        touch(view, ACTION_UP, toX);
    }

    @Test
    public void pinchAndDragMoveTheXWindowInsideTheData() {
        dynamicLineChartWrapper chart = newChart();
        chart.DrawTheGraphs();
        chart.setGraphPinchZoomable(true);
        XYPlot plot = chart.getObject();
        assertEquals(List.of(0f, 59f), ChartsTest.xWindow(plot));
        // Spreading two fingers to twice their distance halves the window about its middle.
        twoFingers(plot, 100, 200);
        // The 59 wide window halves to 29.5 about its middle of 29.5, giving 29.5 ± 14.75.
        assertEquals(List.of(14.75f, 44.25f), ChartsTest.xWindow(plot));
        // Pinching them back doubles it again.
        twoFingers(plot, 200, 100);
        assertEquals(List.of(0f, 59f), ChartsTest.xWindow(plot));
        twoFingers(plot, 100, 200);
        // Dragging 100 px left on a 400 px plot moves the 29.5 wide window right by a quarter of it.
        drag(plot, 300, 200);
        // A quarter of 29.5 is 7.375, added to both ends of 14.75 to 44.25.
        assertEquals(List.of(22.125f, 51.625f), ChartsTest.xWindow(plot));
        // Past the last x the window stops there at its width, and past the first x likewise.
        drag(plot, 300, -4000);
        assertEquals(List.of(29.5f, 59f), ChartsTest.xWindow(plot));
        drag(plot, 0, 4000);
        // At either edge the window keeps its 29.5 width.
        assertEquals(List.of(0f, 29.5f), ChartsTest.xWindow(plot));
    }

    @Test
    public void touchesLeaveTheXWindowAloneUnlessPinchZoomable() {
        dynamicLineChartWrapper chart = newChart();
        chart.DrawTheGraphs();
        XYPlot plot = chart.getObject();
        twoFingers(plot, 100, 200);
        drag(plot, 300, 200);
        // Without pinch zoom the gestures change nothing.
        assertEquals(List.of(0f, 59f), ChartsTest.xWindow(plot));
        chart.setGraphPinchZoomable(true);
        // Turning pinch zoom on and then off again leaves touches ignored.
        chart.setGraphPinchZoomable(false);
        twoFingers(plot, 100, 200);
        assertEquals(List.of(0f, 59f), ChartsTest.xWindow(plot));
    }
}
