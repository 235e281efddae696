/*
 * Shows live orientation-sensor readings as three rolling line series (azimuth, pitch, roll) on an
 * androidplot XYPlot, packaged as a B4A view and designer custom view. Initialize creates the
 * plot, and AddToParent or DesignerCreateView places it in the layout. The styling setters either
 * change the plot's widgets and paints at once, or store per-line values that DrawTheGraphs reads
 * later. DrawTheGraphs builds the series and their formatters, fixes the axes, registers this
 * object as the sensor listener and creates the Redrawer. onSensorChanged then appends each
 * reading and trims the oldest, START begins periodic redraws and STOP halts both the sensor feed
 * and the redraws, so DrawTheGraphs must run before START, STOP or GraphReset.
 */
package bribenix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.androidplot.Plot;
import com.androidplot.ui.SizeLayoutType;
import com.androidplot.ui.YLayoutStyle;
import com.androidplot.ui.widget.TextLabelWidget;
import com.androidplot.util.PixelUtils;
import com.androidplot.util.PlotStatistics;
import com.androidplot.util.Redrawer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYStepMode;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;

@BA.Author("Wrapped by Sam Placeholder")
@BA.ShortName("SensorOrientationLineChart")
public class sensorOrientationChartWrapper extends ViewWrapper<XYPlot> implements Common.DesignerCustomView, SensorEventListener{

        /**
         * Kept from initialization; the plot is built with this BA's context, and DrawTheGraphs
         * gets the sensor service from its application context.
         */
        private BA ba;
        private String eventName;
        /**
         * The wrapped plot, also handed to setObject, so inherited ViewWrapper members and the
         * layout getters and setters here act on it.
         */
        private XYPlot cv;
        /**
         * Each line buffer starts with one slot holding 0; setMaxNumberOfEntriesPerLineChart
         * replaces all five with longer arrays whose slots start as null, and setLine_N_Data
         * copies caller values into them by index.
         */
        Number[] line_1_data = new Number[]{0};
        Number[] line_2_data = new Number[]{0};
        Number[] line_3_data = new Number[]{0};
        Number[] line_4_data = new Number[]{0};
        Number[] line_5_data = new Number[]{0};
        float leftBoundary;
        float rightBoundary;
        /**
         * DrawTheGraphs points series1 at the azimuth history, and GraphReset takes the domain
         * bounds from it.
         */
        XYSeries series1;
        XYSeries series2;
        XYSeries series3;
        XYSeries series4;
        XYSeries series5;
        LineAndPointFormatter formatter1;
        LineAndPointFormatter formatter2;
        LineAndPointFormatter formatter3;
        LineAndPointFormatter series1Format;
        LineAndPointFormatter series2Format;
        LineAndPointFormatter series3Format;
        LineAndPointFormatter series4Format;
        LineAndPointFormatter series5Format;
        SensorEventListener msel ;
        /**
         * Created by DrawTheGraphs in a stopped state; START starts it and STOP pauses it, so both
         * need DrawTheGraphs to have run first.
         */
        private Redrawer redrawer;
        /**
         * Upper bound on kept samples. onSensorChanged trims only while the size is above 300,
         * before appending, so a series settles at 301 points: at 301 it drops to 300, then grows
         * back to 301. With implicit x values these are x = 0 to 300, matching the fixed domain 0
         * to HISTORY_SIZE.
         */
        private static final int HISTORY_SIZE = 300;
        private SensorManager sensorMgr = null;
        private Sensor orSensor = null;
        private SimpleXYSeries azimuthHistorySeries = null;
        private SimpleXYSeries pitchHistorySeries = null;
        private SimpleXYSeries rollHistorySeries = null;
        private TextLabelWidget titleWidget;
        float zoomRatio = 2f;
        /**
         * Scratch points for GraphReset, which writes only their x fields.
         */
        private PointF minXY = new PointF();
        private PointF maxXY = new PointF();
        /**
         * Holds the array most recently passed to setXAxisLabels.
         */
        String[] xAxisLabels = new String[] {null};
        private boolean GraphPinchZoomable = false;                                                 //Graph pinch zoomable or not - false default
        private boolean    YaxisStartZero = false;                                                  //Start Y axis in zero point or not
        private int     numberoflinecharts = 1;                                                     //Number of lines to display on the chart
        private String line_1_legend_text = "";                                                     //Line1 legend text
        private String line_2_legend_text = "";                                                     //Line2 legend text
        private String line_3_legend_text = "";                                                     //Line3 legend text
        private String line_4_legend_text = "";                                                     //Line4 legend text
        private String line_5_legend_text = "";                                                     //Line5 legend text
        /**
         * DecimalFormat patterns for setYaxisValueFormat; for example "0.00" renders 12.5 as
         * "12.50" and "0" renders 12.7 as "13".
         */
        public String ValueFormat_0 = "0";
        public String ValueFormat_1 = "0.0";
        public String ValueFormat_2 = "0.00";
        public String ValueFormat_3 = "0.000";
        /**
         * Shape names for the per-line point shape settings; they spell the same as the Paint.Cap
         * constants.
         */
        public String SHAPE_ROUND = "ROUND";
        public String SHAPE_SQUARE = "SQUARE";
        public String SHAPE_BUTT = "BUTT";
        private float    Line_1_PointLabelTextSize = 10;                                            //Line1 Point Label text size
        private float    Line_2_PointLabelTextSize = 10;                                            //Line2 Point Label text size
        private float    Line_3_PointLabelTextSize = 10;                                            //Line3 Point Label text size
        private float    Line_4_PointLabelTextSize = 10;                                            //Line4 Point Label text size
        private float    Line_5_PointLabelTextSize = 10;                                            //Line5 Point Label text size
        private int      Line_1_PointLabelTextColor = Color.WHITE;                                  //Line1 Point Label text color
        private int      Line_2_PointLabelTextColor = Color.WHITE;                                  //Line2 Point Label text color
        private int      Line_3_PointLabelTextColor = Color.WHITE;                                  //Line3 Point Label text color
        private int      Line_4_PointLabelTextColor = Color.WHITE;                                  //Line4 Point Label text color
        private int      Line_5_PointLabelTextColor = Color.WHITE;                                  //Line5 Point Label text color
        private int      Line_1_LineColor = Color.WHITE;                                            //Line1 color
        private int      Line_2_LineColor = Color.WHITE;                                            //Line2 color
        private int      Line_3_LineColor = Color.WHITE;                                            //Line3 color
        private int      Line_4_LineColor = Color.WHITE;                                            //Line4 color
        private int      Line_5_LineColor = Color.WHITE;                                            //Line5 color
        private float    Line_1_LineWidth = 2;                                                      //Line1 width
        private float    Line_2_LineWidth = 2;                                                      //Line2 width
        private float    Line_3_LineWidth = 2;                                                      //Line3 width
        private float    Line_4_LineWidth = 2;                                                      //Line4 width
        private float    Line_5_LineWidth = 2;                                                      //Line5 width
        private int      Line_1_PointColor = Color.WHITE;                                           //Line1 point color
        private int      Line_2_PointColor = Color.WHITE;                                           //Line2 point color
        private int      Line_3_PointColor = Color.WHITE;                                           //Line3 point color
        private int      Line_4_PointColor = Color.WHITE;                                           //Line4 point color
        private int      Line_5_PointColor = Color.WHITE;                                           //Line5 point color
        private float    Line_1_PointSize = 10;                                                     //Line1 point size
        private float    Line_2_PointSize = 10;                                                     //Line2 point size
        private float    Line_3_PointSize = 10;                                                     //Line3 point size
        private float    Line_4_PointSize = 10;                                                     //Line4 point size
        private float    Line_5_PointSize = 10;                                                     //Line5 point size
        /**
         * Java runs instance field initializers in textual order, so SHAPE_ROUND above already
         * holds "ROUND" when these defaults are assigned.
         */
        private String   Line_1_PointShape = SHAPE_ROUND;                                              //Line1 point shape
        private String   Line_2_PointShape = SHAPE_ROUND;                                              //Line2 point shape
        private String   Line_3_PointShape = SHAPE_ROUND;                                              //Line3 point shape
        private String   Line_4_PointShape = SHAPE_ROUND;                                              //Line4 point shape
        private String   Line_5_PointShape = SHAPE_ROUND;                                              //Line5 point shape
        private boolean  Line_1_DrawDash = false;                                                   //Line1 Draw Dash
        private boolean  Line_2_DrawDash = false;                                                   //Line2 Draw Dash
        private boolean  Line_3_DrawDash = false;                                                   //Line3 Draw Dash
        private boolean  Line_4_DrawDash = false;                                                   //Line4 Draw Dash
        private boolean  Line_5_DrawDash = false;                                                   //Line5 Draw Dash
        private boolean  Line_1_DrawCubic = false;                                                  //Line1 Draw Cubic
        private boolean  Line_2_DrawCubic = false;                                                  //Line2 Draw Cubic
        private boolean  Line_3_DrawCubic = false;                                                  //Line3 Draw Cubic
        private boolean  Line_4_DrawCubic = false;                                                  //Line4 Draw Cubic
        private boolean  Line_5_DrawCubic = false;                                                  //Line5 Draw Cubic

        @Override
        public void Initialize(BA ba, String eventName) {
            // The B4A-facing entry point passes no wrapper object, which _initialize does not
            // need.
            _initialize(ba, null, eventName);
        }
        @BA.Hide
        @Override
        public void _initialize(final BA ba, Object wrapper, final String eventName) {
            // The event name is stored lower-cased with B4A's culture, so the case the caller used
            // does not matter.
            this.eventName = eventName.toLowerCase(BA.cul);
            this.ba = ba;
            // "LINE CHART" is only the initial title; setGraphTitle replaces it.
            this.cv = new XYPlot(ba.context,"LINE CHART");
            // Registers the plot as this wrapper's underlying view, which inherited ViewWrapper
            // members act on.
            setObject(cv);
        }
        @BA.Hide
        public void AddToParent(ViewGroup parent, @BA.Pixel int Left, @BA.Pixel int Top, @BA.Pixel int Width, @BA.Pixel int Height) {
            // The plot is added with BALayout.LayoutParams, the type that the Left, Top, Width and
            // Height accessors below cast to.
            parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
        }

        @Override
        public void DesignerCreateView(PanelWrapper Base, LabelWrapper Label, Map Properties) {
            // The designer's placeholder panel is swapped for the plot: the plot goes into the
            // panel's parent with the panel's position and size, then the panel is removed.
            ViewGroup p = (ViewGroup)Base.getObject().getParent();
            AddToParent(p, Base.getLeft(), Base.getTop(), Base.getWidth(), Base.getHeight());
            Base.RemoveView();
        }
        /**
         * Each position or size setter edits the BALayout.LayoutParams in place and asks the
         * parent to lay out again so the change shows; if the plot was added with any other params
         * type, the cast throws ClassCastException.
         */
        public void setLeft(int left){((BALayout.LayoutParams)cv.getLayoutParams()).left = left;cv.getParent().requestLayout();}
        public int getLeft() {return ((BALayout.LayoutParams)cv.getLayoutParams()).left;}
        public void setTop(int top){((BALayout.LayoutParams)cv.getLayoutParams()).top = top;cv.getParent().requestLayout();}
        public int getTop() {return ((BALayout.LayoutParams)cv.getLayoutParams()).top;}
        public void setWidth(int width){((BALayout.LayoutParams)cv.getLayoutParams()).width = width;cv.getParent().requestLayout();}
        public int getWidth() {return ((BALayout.LayoutParams)cv.getLayoutParams()).width;}
        public void setHeight(int height){((BALayout.LayoutParams)cv.getLayoutParams()).height = height;cv.getParent().requestLayout();}
        public int getHeight() {return ((BALayout.LayoutParams)cv.getLayoutParams()).height;}

        public sensorOrientationChartWrapper(){}

        //set up the orientation series and start listening to the orientation sensor
        public void DrawTheGraphs() {
            //Create the series to hold the sensor data
            this.azimuthHistorySeries = new SimpleXYSeries("Azimuth");
            // With implicit x values a point's x is its index, 0 to size - 1, so appending needs
            // no x and trimming the head shifts every x down by one.
            this.azimuthHistorySeries.useImplicitXVals();
            // The same object as azimuthHistorySeries, kept under this name for GraphReset.
            series1 = this.azimuthHistorySeries;
            this.pitchHistorySeries = new SimpleXYSeries("Pitch");
            this.pitchHistorySeries.useImplicitXVals();
            this.rollHistorySeries = new SimpleXYSeries("Roll");
            this.rollHistorySeries.useImplicitXVals();
            // A fixed range of -180 to 359 covers azimuth from 0 to 359 and negative pitch and
            // roll down to -180 without autoscaling; YaxisRange replaces it if called later, and a
            // later DrawTheGraphs sets it again.
            cv.setRangeBoundaries(-180, 359, BoundaryMode.FIXED);
            cv.setDomainBoundaries(0, HISTORY_SIZE, BoundaryMode.FIXED);
            formatter1 = new LineAndPointFormatter(Line_1_LineColor, null, null, null);
            formatter1.getLinePaint().setStrokeWidth(Line_1_LineWidth);
            if(Line_1_DrawDash)
            {
                // A dash of 6 dp followed by a 3 dp gap with phase 0, converted to pixels so it
                // looks the same at every screen density.
                formatter1.getLinePaint().setPathEffect(new DashPathEffect(new float[] { PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
            cv.addSeries(this.azimuthHistorySeries, formatter1);
            formatter2 = new LineAndPointFormatter(Line_2_LineColor, null, null, null);
            formatter2.getLinePaint().setStrokeWidth(Line_2_LineWidth);
            if(Line_2_DrawDash)
            {
                formatter2.getLinePaint().setPathEffect(new DashPathEffect(new float[] { PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
            cv.addSeries(this.pitchHistorySeries, formatter2);
            formatter3 = new LineAndPointFormatter(Line_3_LineColor, null, null, null);
            formatter3.getLinePaint().setStrokeWidth(Line_3_LineWidth);
            if(Line_3_DrawDash)
            {
                formatter3.getLinePaint().setPathEffect(new DashPathEffect(new float[] { PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
            cv.addSeries(this.rollHistorySeries, formatter3);
             // reduce domain tick labels by only showing every 30th value.
            cv.setDomainStepMode(XYStepMode.INCREMENT_BY_VAL);
            // On the fixed 0 to 300 domain a step of 30 puts labels at 0, 30, ..., 300, eleven in
            // all.
            cv.setDomainStepValue(30);
            // Every third range tick carries a label.
            cv.setTicksPerRangeLabel(3);
            // Packing shrinks the axis title widgets to fit their text.
            cv.getDomainLabelWidget().pack();
            cv.getRangeLabelWidget().pack();
            // "#" prints whole numbers only, for example 12.7 as "13".
            cv.setRangeValueFormat(new DecimalFormat("#"));
            cv.setDomainValueFormat(new DecimalFormat("#"));
            cv.getGraphWidget().setPaddingRight(15);
            cv.getGraphWidget().setPaddingTop(10);
            cv.getGraphWidget().setMarginTop(10);
            cv.getGraphWidget().setPaddingBottom(15);
            cv.getGraphWidget().setMarginBottom(15);
            cv.setGridPadding(15, 0, 15, 0);
             // position the legend:
            cv.getLegendWidget().getPositionMetrics().getYPositionMetric().set(5, YLayoutStyle.ABSOLUTE_FROM_BOTTOM);
            cv.getLegendWidget().getHeightMetric().set(15, SizeLayoutType.ABSOLUTE);
            // The statistics object is registered as a plot listener, so it receives the plot's
            // render callbacks.
            PlotStatistics levelStats = new PlotStatistics(1000, false);
            cv.addListener(levelStats);
            sensorMgr = (SensorManager) ba.applicationContext.getSystemService(Context.SENSOR_SERVICE);
            // If more than one orientation sensor is listed, the last one wins.
            for (Sensor sensor : sensorMgr.getSensorList(Sensor.TYPE_ORIENTATION)) {
                if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        orSensor = sensor;
                }
            }
            // With no orientation sensor found, the failure is logged and the listener is
            // unregistered.
            if (orSensor == null) {
                BA.Log("Failed to attach to orSensor.");
                cleanup();
            }
            // SENSOR_DELAY_UI sets a rate suited to user-interface updates, and each reading
            // arrives in onSensorChanged.
            sensorMgr.registerListener(this, orSensor, SensorManager.SENSOR_DELAY_UI);
            // redraw the plot periodically once started; a redrawer from an earlier DrawTheGraphs is
            // finished first, so its thread ends
            if (redrawer != null) redrawer.finish();
            // Up to 100 redraws per second; false leaves the redrawer idle until START, while
            // readings keep arriving from the moment the listener registers.
            redrawer = new Redrawer(Arrays.asList(new Plot[]{cv, cv}), 100, false);
        }

        public void START()
        {
            // Only redrawing begins here; the sensor listener removed by STOP is registered again
            // only by DrawTheGraphs.
            redrawer.start();
        }

        public void STOP()
        {
            // The sensor listener is removed and the redrawer paused until the next START.
            sensorMgr.unregisterListener(this);
            redrawer.pause();
        }

        private void cleanup() {
            // unregister from the orientation sensor
            sensorMgr.unregisterListener(this);
        }

        @Override
        public synchronized void onSensorChanged(SensorEvent event) {
            // The three series always grow and shrink together, so the roll series' size stands
            // for all of them.
            if (this.rollHistorySeries.size() > HISTORY_SIZE) {
                this.rollHistorySeries.removeFirst();
                this.pitchHistorySeries.removeFirst();
                this.azimuthHistorySeries.removeFirst();
            }
            // Orientation events carry azimuth in values[0], pitch in values[1] and roll in
            // values[2]; x is null because the series use implicit x values.
            this.azimuthHistorySeries.addLast(null, event.values[0]);
            this.pitchHistorySeries.addLast(null, event.values[1]);
            this.rollHistorySeries.addLast(null, event.values[2]);
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        //reset the graph
        public void GraphReset() {
            // With implicit x the bounds are 0 and size - 1, so a full 301-point history gives a
            // domain of 0 to 300. It needs DrawTheGraphs to have run and at least one reading to
            // have arrived, since getX(0) on an empty series has no element to return.
            minXY.x = series1.getX(0).floatValue();
            maxXY.x = series1.getX(series1.size() - 1).floatValue();
            cv.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
            cv.redraw();
        }

        public void setGraphPinchZoomable(boolean Pinchzoomable){
            // Stores the flag only; no plot setting changes here.
            GraphPinchZoomable = Pinchzoomable;
        }

        public void setYaxisShowZero(boolean showYaxiszero) {
            // Stores the flag only; the range boundaries are set elsewhere.
            YaxisStartZero = showYaxiszero;
        }

        public void setGraphLegendVisibility(boolean legendVisibility){
            cv.getLegendWidget().setVisible(legendVisibility);
        }

        public void setGraphTitleTextSize(int TextSize){
            // Paint text sizes are in pixels.
            cv.getTitleWidget().getLabelPaint().setTextSize(TextSize);
            // Packs the title again, so the whole text shows at its new size.
            cv.getTitleWidget().pack();
            cv.invalidate();
        }

        public void setGraphTitleColor(int TitleColor){
            cv.getTitleWidget().getLabelPaint().setColor(TitleColor);
            cv.invalidate();
        }

        public void setGraphTitleSkewX(float TitleSkewX) {
            cv.getTitleWidget().getLabelPaint().setTextSkewX(TitleSkewX);
            cv.invalidate();
        }

        public void setGraphTitleUnderline(boolean TitleUnderline) {
            cv.getTitleWidget().getLabelPaint().setUnderlineText(TitleUnderline);
            cv.invalidate();
        }

        public void setGraphTitleBold(boolean TitleBold) {
            cv.getTitleWidget().getLabelPaint().setFakeBoldText(TitleBold);
            // Fake bold widens the glyphs, so the title widget is packed again as it is for a size
            // change.
            cv.getTitleWidget().pack();
            cv.invalidate();
        }

        public void setDomainLabelColor(int DomainLabelColor)
        {
            // No invalidate here, so the new color shows on the next redraw.
            cv.getDomainLabelWidget().getLabelPaint().setColor(DomainLabelColor);
        }

        public void setDomainLabelTextSize(float DomainLabelTextSize)
        {
            // The domain title widget gets a fixed 300 by 30 pixel box, with 5 pixel padding on
            // all sides and 5 pixel left and right margins, whatever text size is passed.
            cv.getDomainLabelWidget().setWidth(300);
            cv.getDomainLabelWidget().setHeight(30);
            cv.getDomainLabelWidget().getLabelPaint().setTextSize(DomainLabelTextSize);
            cv.getDomainLabelWidget().setPaddingLeft(5);
            cv.getDomainLabelWidget().setPaddingRight(5);
            cv.getDomainLabelWidget().setPaddingBottom(5);
            cv.getDomainLabelWidget().setPaddingTop(5);
            cv.getDomainLabelWidget().setMarginRight(5);
            cv.getDomainLabelWidget().setMarginLeft(5);
        }

        public void setXaxisLabelOrientation(float Orientation) {
            // The sign picks the alignment: a negative angle such as -45 aligns labels right, a
            // positive one left, and zero centres them. All three branches set the same angle.
            if(Orientation<0)
            {
                cv.getGraphWidget().setDomainLabelOrientation(Orientation);
                cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.RIGHT);
            }
            if(Orientation>0)
            {
                cv.getGraphWidget().setDomainLabelOrientation(Orientation);
                cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.LEFT);
            }
            if(Orientation==0)
            {
                cv.getGraphWidget().setDomainLabelOrientation(Orientation);
                cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.CENTER);
            }
            cv.invalidate();
        }

        public void setXaxisLabelTextColor(int XaxisLabelTextColor) {
            // The origin label has its own paint, so it is set too to keep the label at x = 0 the
            // same as the others.
            cv.getGraphWidget().getDomainLabelPaint().setColor(XaxisLabelTextColor);
            cv.getGraphWidget().getDomainOriginLabelPaint().setColor(XaxisLabelTextColor);
            cv.invalidate();
        }

        public void setXaxisLabelTextSize(float XaxisLabelTextSize) {
            cv.getGraphWidget().getDomainLabelPaint().setTextSize(XaxisLabelTextSize);
            cv.getGraphWidget().getDomainOriginLabelPaint().setTextSize(XaxisLabelTextSize);
            cv.invalidate();
        }

        public void setDomianLabel(String domainLabel)
        {
            // Sets the text of the domain axis title, which setDomainLabelColor and
            // setDomainLabelTextSize style.
            cv.setDomainLabel(domainLabel);
            cv.invalidate();
        }

        public void setYaxisTitle(String yaxisTitle) {
            cv.setRangeLabel(yaxisTitle);
            cv.invalidate();
        }

        public void setGraphTitle(String graphTitle) {
            cv.setTitle(graphTitle);
            cv.invalidate();
        }

        public void setGraphBackgroundColor(int BackgroundColor) {
            cv.getBackgroundPaint().setColor(BackgroundColor);
            cv.invalidate();
        }

        public void setYaxisTitleColor(int yaxisTitleColor) {
            cv.getRangeLabelWidget().getLabelPaint().setColor(yaxisTitleColor);
            cv.invalidate();
        }

        public void setYaxisTitleTextSize(float yaxisTitleTextSize) {
            cv.getRangeLabelWidget().getLabelPaint().setTextSize(yaxisTitleTextSize);
            cv.invalidate();
        }

        public void setYaxisTitleTextSkewness(float yaxisTitleSkewness) {
            cv.getRangeLabelWidget().getLabelPaint().setTextSkewX(yaxisTitleSkewness);
            cv.invalidate();
        }

        public void setYaxisTitleUnderline(boolean underLine) {
            cv.getRangeLabelWidget().getLabelPaint().setUnderlineText(underLine);
            cv.invalidate();
        }

        public void setYaxisTitleFakeBold(boolean fakeBold) {
            cv.getRangeLabelWidget().getLabelPaint().setFakeBoldText(fakeBold);
            cv.invalidate();
        }

        public void setYaxisLabelColor(int yaxisLabelColor) {
            cv.getGraphWidget().getRangeLabelPaint().setColor(yaxisLabelColor);
            cv.getGraphWidget().getRangeOriginLabelPaint().setColor(yaxisLabelColor);
            cv.invalidate();
        }

        public void setYaxisLabelTextSize(float yaxisLabelTextSize) {
            cv.getGraphWidget().getRangeLabelPaint().setTextSize(yaxisLabelTextSize);
            cv.getGraphWidget().getRangeOriginLabelPaint().setTextSize(yaxisLabelTextSize);
            cv.invalidate();
        }

        public void setYaxisLabelOrientation(float orientation) {
            cv.getGraphWidget().setRangeLabelOrientation(orientation);
            // Range labels are right-aligned at any angle.
            cv.getGraphWidget().getRangeLabelPaint().setTextAlign(Paint.Align.RIGHT);
            cv.invalidate();
        }

        public void setYaxisLabelAndTitleDistance(float distance) {
            // Sets the width given to the range tick labels, which moves the range title nearer to
            // or farther from them.
            cv.getGraphWidget().setRangeLabelWidth(distance);
            cv.invalidate();
        }

        public void setYaxisLabelTicks(int ticks) {
            // Overrides the three ticks per label set by DrawTheGraphs when called after it.
            cv.setTicksPerRangeLabel(ticks);
            cv.invalidate();
        }

        public void setXaxisLabelTicks(int ticks) {
            cv.setTicksPerDomainLabel(ticks);
            cv.invalidate();
        }

        public void setGraphFrameColor(int borderColor){
            cv.getBorderPaint().setColor(borderColor);
            cv.invalidate();
        }

        public void setGraphFrameWidth(float borderThickness){
            cv.getBorderPaint().setStrokeWidth(borderThickness);
            cv.invalidate();
        }

        public void setYaxisGridLineColor(int yaxis_grid_line_color) {
            // Domain grid lines are the vertical lines drawn at x ticks.
            cv.getGraphWidget().getDomainGridLinePaint().setColor(yaxis_grid_line_color);
            cv.invalidate();
        }

        public void setYaxisGridLineWidth(float yaxis_grid_line_thickness) {
            cv.getGraphWidget().getDomainGridLinePaint().setStrokeWidth(yaxis_grid_line_thickness);
            cv.invalidate();
        }

        public void setXaxisGridLineColor(int xaxis_grid_line_color) {
            // Range grid lines are the horizontal lines drawn at y ticks.
            cv.getGraphWidget().getRangeGridLinePaint().setColor(xaxis_grid_line_color);
            cv.invalidate();
        }

        public void setXaxisGridLineWidth(float xaxis_grid_line_thickness) {
            cv.getGraphWidget().getRangeGridLinePaint().setStrokeWidth(xaxis_grid_line_thickness);
            cv.invalidate();
        }

        public void setGraphPlotAreaBackgroundColor(int plotArea_backgroundColor) {
            cv.getGraphWidget().getGridBackgroundPaint().setColor(plotArea_backgroundColor);
            cv.invalidate();
        }

        public void setYaxisValueFormat(String formatPattern) {
            // The text must be a valid DecimalFormat pattern, such as ValueFormat_2; DecimalFormat
            // throws IllegalArgumentException on a malformed one. This replaces the "#" format set
            // by DrawTheGraphs.
            cv.setRangeValueFormat(new DecimalFormat(formatPattern));
            cv.invalidate();
        }

        public void setLine_1_Data(float[] line_1_data) {
            // Copies by index into the existing buffer, whose length comes from
            // setMaxNumberOfEntriesPerLineChart, or 1 by default. Input longer than the buffer
            // copies the part that fits, then throws ArrayIndexOutOfBoundsException; shorter input
            // leaves the later slots unchanged.
            for (int i=0;i<line_1_data.length;i++){
                this.line_1_data[i] = line_1_data[i];
            }
        }

        public void setLine_2_Data(float[] line_2_data) {
            for (int i=0;i<line_2_data.length;i++){
                this.line_2_data[i] = line_2_data[i];
            }
        }

        public void setLine_3_Data(float[] line_3_data) {
            for (int i=0;i<line_3_data.length;i++){
                this.line_3_data[i] = line_3_data[i] ;
            }
        }

        public void setLine_4_Data(float[] line_4_data){
            for (int i=0;i<line_4_data.length;i++){
                this.line_4_data[i] = line_4_data[i];
            }
        }

        public void setLine_5_Data(float[] line_5_data){
            for (int i=0;i<line_5_data.length;i++){
                this.line_5_data[i] = line_5_data[i];
            }
        }

        public void setMaxNumberOfEntriesPerLineChart(int MaxNumberOfEntriesPerLineChart){
            // All five buffers are replaced with fresh arrays of this length whose slots are null,
            // discarding data copied in before; a negative count throws
            // NegativeArraySizeException.
            this.line_1_data = new Number[MaxNumberOfEntriesPerLineChart];
            this.line_2_data = new Number[MaxNumberOfEntriesPerLineChart];
            this.line_3_data = new Number[MaxNumberOfEntriesPerLineChart];
            this.line_4_data = new Number[MaxNumberOfEntriesPerLineChart];
            this.line_5_data = new Number[MaxNumberOfEntriesPerLineChart];
        }

        public void setNumberOfLineCharts(int NumberOfLineCharts){
            // Stored only; the number of series drawn is set by DrawTheGraphs.
            this.numberoflinecharts = NumberOfLineCharts;
        }

        public void setLine_1_LegendText(String line1LegendText){
            this.line_1_legend_text = line1LegendText;
        }

        public void setLine_2_LegendText(String line2LegendText){
            this.line_2_legend_text = line2LegendText;
        }

        public void setLine_3_LegendText(String line3LegendText){
            this.line_3_legend_text = line3LegendText;
        }

        public void setLine_4_LegendText(String line4LegendText){
            this.line_4_legend_text = line4LegendText;
        }

        public void setLine_5_LegendText(String line5LegendText){
            this.line_5_legend_text = line5LegendText;
        }

         //line 1
        public void setLine_1_PointLabelTextSize(float line1PointLabelTextSize){
            this.Line_1_PointLabelTextSize = line1PointLabelTextSize;
        }

        public void setLine_1_PointLabelTextColor(int line_1_PointLabelTextColor){
            this.Line_1_PointLabelTextColor = line_1_PointLabelTextColor;
        }

        public void setLine_1_LineColor(int line1Color){
            // Read only when DrawTheGraphs builds formatter1, so a change made afterwards does not
            // recolor the existing line.
            this.Line_1_LineColor = line1Color;
        }

        public void setLine_1_LineWidth(float line1Width){
            // Also read only by DrawTheGraphs, as the stroke width of the azimuth line.
            this.Line_1_LineWidth = line1Width;
        }

        public void setLine_1_PointColor(int line1PointColor){
            this.Line_1_PointColor = line1PointColor;
        }

        public void setLine_1_PointSize(float line1PointSize){
            this.Line_1_PointSize = line1PointSize;
        }

        public void setLine_1_PointShape(String line1PointShape){
            this.Line_1_PointShape = line1PointShape;
        }

        public void setLine_1_DrawDash(boolean line1DrawDash){
            // Checked only by DrawTheGraphs to decide whether the azimuth line gets the dash
            // effect.
            this.Line_1_DrawDash = line1DrawDash;
        }

        public void setLine_1_DrawCubic(boolean line1DrawCubic){
            this.Line_1_DrawCubic = line1DrawCubic;
        }

         //line 2
        public void setLine_2_PointLabelTextSize(float line2PointLabelTextSize){
            this.Line_2_PointLabelTextSize = line2PointLabelTextSize;
        }

        public void setLine_2_PointLabelTextColor(int line_2_PointLabelTextColor){
            this.Line_2_PointLabelTextColor = line_2_PointLabelTextColor;
        }

        public void setLine_2_LineColor(int line2Color){
            // Read by DrawTheGraphs for the pitch line, so it must be set before that call.
            this.Line_2_LineColor = line2Color;
        }

        public void setLine_2_LineWidth(float line2Width){
            this.Line_2_LineWidth = line2Width;
        }

        public void setLine_2_PointColor(int line2PointColor){
            this.Line_2_PointColor = line2PointColor;
        }

        public void setLine_2_PointSize(float line2PointSize){
            this.Line_2_PointSize = line2PointSize;
        }

        public void setLine_2_PointShape(String line2PointShape){
            this.Line_2_PointShape = line2PointShape;
        }

        public void setLine_2_DrawDash(boolean line2DrawDash){
            this.Line_2_DrawDash = line2DrawDash;
        }

        public void setLine_2_DrawCubic(boolean line2DrawCubic){
            this.Line_2_DrawCubic = line2DrawCubic;
        }

        //line 3
        public void setLine_3_PointLabelTextSize(float line3PointLabelTextSize){
            this.Line_3_PointLabelTextSize = line3PointLabelTextSize;
        }

        public void setLine_3_PointLabelTextColor(int line_3_PointLabelTextColor){
            this.Line_3_PointLabelTextColor = line_3_PointLabelTextColor;
        }

        public void setLine_3_LineColor(int line3Color){
            // Read by DrawTheGraphs for the roll line, so it must be set before that call.
            this.Line_3_LineColor = line3Color;
        }

        public void setLine_3_LineWidth(float line3Width){
            this.Line_3_LineWidth = line3Width;
        }

        public void setLine_3_PointColor(int line3PointColor){
            this.Line_3_PointColor = line3PointColor;
        }

        public void setLine_3_PointSize(float line3PointSize){
            this.Line_3_PointSize = line3PointSize;
        }

        public void setLine_3_PointShape(String line3PointShape){
            this.Line_3_PointShape = line3PointShape;
        }

        public void setLine_3_DrawDash(boolean line3DrawDash){
            this.Line_3_DrawDash = line3DrawDash;
        }

        public void setLine_3_DrawCubic(boolean line3DrawCubic){
            this.Line_3_DrawCubic = line3DrawCubic;
        }

        //line 4
        public void setLine_4_PointLabelTextSize(float line4PointLabelTextSize){
            this.Line_4_PointLabelTextSize = line4PointLabelTextSize;
        }

        public void setLine_4_PointLabelTextColor(int line_4_PointLabelTextColor){
            this.Line_4_PointLabelTextColor = line_4_PointLabelTextColor;
        }

        public void setLine_4_LineColor(int line4Color){
            this.Line_4_LineColor = line4Color;
        }

        public void setLine_4_LineWidth(float line4Width){
            this.Line_4_LineWidth = line4Width;
        }

        public void setLine_4_PointColor(int line4PointColor){
            this.Line_4_PointColor = line4PointColor;
        }

        public void setLine_4_PointSize(float line4PointSize){
            this.Line_4_PointSize = line4PointSize;
        }

        public void setLine_4_PointShape(String line4PointShape){
            this.Line_4_PointShape = line4PointShape;
        }

        public void setLine_4_DrawDash(boolean line4DrawDash){
            this.Line_4_DrawDash = line4DrawDash;
        }

        public void setLine_4_DrawCubic(boolean line4DrawCubic){
            this.Line_4_DrawCubic = line4DrawCubic;
        }

        //line 5
        public void setLine_5_PointLabelTextSize(float line5PointLabelTextSize){
            this.Line_5_PointLabelTextSize = line5PointLabelTextSize;
        }

        public void setLine_5_PointLabelTextColor(int line_5_PointLabelTextColor){
            this.Line_5_PointLabelTextColor = line_5_PointLabelTextColor;
        }

        public void setLine_5_LineColor(int line5Color){
            this.Line_5_LineColor = line5Color;
        }

        public void setLine_5_LineWidth(float line5Width){
            this.Line_5_LineWidth = line5Width;
        }

        public void setLine_5_PointColor(int line5PointColor){
            this.Line_5_PointColor = line5PointColor;
        }

        public void setLine_5_PointSize(float line5PointSize){
            this.Line_5_PointSize = line5PointSize;
        }

        public void setLine_5_PointShape(String line5PointShape){
            this.Line_5_PointShape = line5PointShape;
        }

        public void setLine_5_DrawDash(boolean line5DrawDash){
            this.Line_5_DrawDash = line5DrawDash;
        }

        public void setLine_5_DrawCubic(boolean line5DrawCubic){
            this.Line_5_DrawCubic = line5DrawCubic;
        }

        public void YaxisRange(float min,float max){
            // The fixed range lasts only until DrawTheGraphs runs again, since that call sets -180
            // to 359 again.
            cv.setRangeBoundaries(min, max, BoundaryMode.FIXED);
        }

        public void setYaxisDivisions(int divisions){
            // The step value passed is one more than the count given, so 4 divisions becomes a
            // step value of 5.
            cv.setRangeStepValue(divisions+1);
        }

        public void setLegendBackgroundColor(int legendBackgroundColor){
            Paint paint = new Paint();
            paint.setColor(legendBackgroundColor);
            paint.setStyle(Paint.Style.FILL);
            // setAlpha replaces the alpha of the color just set, so even an opaque color is drawn
            // at 100 out of 255, about 39% opacity. A new Paint is made on every call.
            paint.setAlpha(100);
            cv.getLegendWidget().setBackgroundPaint(paint);
        }

        public void setLegendTextSize(float textsize){
            cv.getLegendWidget().getTextPaint().setTextSize(textsize);
            // The legend height is fixed at 45 pixels whatever the text size; a later
            // DrawTheGraphs sets it back to 15.
            cv.getLegendWidget().setHeight(45);
            cv.getLegendWidget().setPaddingBottom(5);
        }

        public void setLegendTextColor(int textcolor){
            cv.getLegendWidget().getTextPaint().setColor(textcolor);
        }

        public void setXAxisLabels(String[] labels) {
            xAxisLabels = labels;
            // A new formatter holds the labels, so each call replaces the domain label format on
            // the graph widget.
            MyIndexFormat format = new MyIndexFormat();
            format.Labels=labels;
            cv.getGraphWidget().setDomainValueFormat(format);
        }

        @BA.Hide
        public class MyIndexFormat extends Format {

            /**
             * Set by setXAxisLabels; while null, every value formats as an empty string.
             */
            public String[] Labels = null;


            @Override
            public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {

                // A value counts as an index only if it lies within 0.1 of a whole number and the
                // array is long enough. For example 3.05 rounds to 3 and yields Labels[3], 3.4
                // rounds to 3 but is off by 0.4 and yields "", and 5.0 yields "" when there are
                // only five labels.
                float f = ((Number) object).floatValue();
                int i = Math.round(f);

                if (Labels != null && Labels.length>i && !(Math.abs(f - i) > .1))
                {
                    return new StringBuffer(Labels[i]);
                }
                else
                    return new StringBuffer("");

            }

            @Override
            public Object parseObject(String string, ParsePosition position) {
                // Returns the position of the first label equal to the text, as an Integer, or -1
                // when there is no such label; the parse position is not advanced.
                return Arrays.asList(Labels).indexOf(string);
            }

        }
}
