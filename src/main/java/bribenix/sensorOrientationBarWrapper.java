/*
 * Shows live orientation-sensor readings as a bar chart inside an Androidplot XYPlot, wrapped as a
 * custom view for BA code. Initialize creates the plot, and DesignerCreateView or AddToParent
 * places it in a parent layout with absolute pixel bounds. DrawTheGraphs then sets up the axes,
 * adds three one-value bar series, registers this object as the sensor listener and builds the
 * redrawer, so it must run before START, STOP or GraphReset, which use objects it creates.
 * onSensorChanged replaces each series' value with the first three sensor values. The setters
 * either change the plot's paints and widgets at once, or store per-line style values in fields,
 * of which DrawTheGraphs reads the first three line colors.
 */
package bribenix;

import android.content.Context;
import android.graphics.Color;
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
import com.androidplot.util.PlotStatistics;
import com.androidplot.util.Redrawer;
import com.androidplot.xy.BarFormatter;
import com.androidplot.xy.BarRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;

/**
 * ShortName is the name under which BA code sees this class.
 */
@BA.Author("Wrapped by Sample Maker")
@BA.ShortName("SensorOrientationBarChart")

public class sensorOrientationBarWrapper extends ViewWrapper<XYPlot> implements Common.DesignerCustomView, SensorEventListener {
	/**
	 * Set in _initialize; its context is used to build the plot.
	 */
	private BA ba;
	/**
	 * Holds the event name passed to Initialize, lowercased.
	 */
	private String eventName;

	/**
	 * The wrapped plot. The layout getters and setters cast its LayoutParams to
	 * BALayout.LayoutParams, so it must have been added through AddToParent or DesignerCreateView
	 * before they are called.
	 */
	private XYPlot cv;

	/**
	 * Both are set in DrawTheGraphs; STOP and cleanup call sensorMgr, so they need DrawTheGraphs
	 * to have run first.
	 */
	private SensorManager sensorMgr = null;
	private Sensor orSensor = null;
	/**
	 * Each of these three series holds one value, replaced on every sensor event.
	 */
	private SimpleXYSeries aLvlSeries;
	private SimpleXYSeries rLvlSeries;
	private SimpleXYSeries pLvlSeries;

	private TextLabelWidget titleWidget;



    /**
     * DrawTheGraphs points series1 at the azimuth series, and GraphReset reads its x values.
     */
    XYSeries series1;
    XYSeries series2;
    XYSeries series3;
	XYSeries series4;
	XYSeries series5;
	LineAndPointFormatter series1Format;
	LineAndPointFormatter series2Format;
	LineAndPointFormatter series3Format;
	LineAndPointFormatter series4Format;
	LineAndPointFormatter series5Format;
    /**
     * Hold the domain bounds that GraphReset computes from series1.
     */
    private PointF minXY = new PointF();
    private PointF maxXY = new PointF();
	LineAndPointFormatter formatter1;
    LineAndPointFormatter formatter2;
    LineAndPointFormatter formatter3;
    SensorEventListener msel;	
    float leftBoundary;
    float rightBoundary;



	/**
	 * Each starts as a one-element array holding 0. setMaxNumberOfEntriesPerLineChart replaces all
	 * five with larger arrays, and the setLine_N_Data methods copy values into them.
	 */
	Number[] line_1_data = {0};
	Number[] line_2_data = {0};
	Number[] line_3_data = {0};
	Number[] line_4_data = {0};
	Number[] line_5_data = {0};

	private SimpleXYSeries azimuthHistorySeries = null;
	private SimpleXYSeries pitchHistorySeries = null;
	private SimpleXYSeries rollHistorySeries = null;

	private static final int HISTORY_SIZE = 300;
	float zoomRatio = 2;

	private Redrawer redrawer;

	/**
	 * DecimalFormat patterns for setYaxisValueFormat: "0.00" prints 3.14159 as "3.14", and "0"
	 * prints it as "3".
	 */
	public String  ValueFormat_0 = "0";
	public String  ValueFormat_1 = "0.0";
	public String  ValueFormat_2 = "0.00";
	public String  ValueFormat_3 = "0.000";
	/**
	 * These names match the Paint.Cap constants. They are the values expected by the
	 * setLine_N_PointShape setters.
	 */
	public String  SHAPE_ROUND = "ROUND";
	public String  SHAPE_SQUARE = "SQUARE";
	public String  SHAPE_BUTT = "BUTT";	

	/**
	 * Written by setGraphPinchZoomable and setYaxisShowZero.
	 */
	private boolean GraphPinchZoomable = false;
	private boolean YaxisStartZero = false;
	private int   numberoflinecharts = 1;
	/**
	 * Per-line style values, set by the setLine_N_ methods. DrawTheGraphs reads Line_1 to
	 * Line_3_LineColor when it builds the bar formatters, so those colors must be set before it
	 * runs.
	 */
	private float Line_1_PointLabelTextSize = 10;
	private float Line_2_PointLabelTextSize = 10;	
	private float Line_3_PointLabelTextSize = 10;
	private float Line_4_PointLabelTextSize = 10;
	private float Line_5_PointLabelTextSize = 10;
	private int   Line_1_PointLabelTextColor = Color.WHITE;
	private int   Line_2_PointLabelTextColor = Color.WHITE;
	private int   Line_3_PointLabelTextColor = Color.WHITE;
	private int   Line_4_PointLabelTextColor = Color.WHITE;
	private int   Line_5_PointLabelTextColor = Color.WHITE;
	private int   Line_1_LineColor = Color.WHITE;
	private int   Line_2_LineColor = Color.WHITE;
	private int   Line_3_LineColor = Color.WHITE;
	private int   Line_4_LineColor = Color.WHITE;
	private int   Line_5_LineColor = Color.WHITE;
	private float Line_1_LineWidth = 2;
	private float Line_2_LineWidth = 2;	
	private float Line_3_LineWidth = 2;
	private float Line_4_LineWidth = 2;
	private float Line_5_LineWidth = 2;
	private int   Line_1_PointColor = Color.WHITE;
	private int   Line_2_PointColor = Color.WHITE;
	private int   Line_3_PointColor = Color.WHITE;
	private int   Line_4_PointColor = Color.WHITE;
	private int   Line_5_PointColor = Color.WHITE;
	private float Line_1_PointSize = 10;
	private float Line_2_PointSize = 10;	
	private float Line_3_PointSize = 10;
	private float Line_4_PointSize = 10;
	private float Line_5_PointSize = 10;
	/**
	 * Instance fields are initialized in textual order, so SHAPE_ROUND already holds "ROUND" here.
	 */
	private String Line_1_PointShape = SHAPE_ROUND;
	private String Line_2_PointShape = SHAPE_ROUND;	
	private String Line_3_PointShape = SHAPE_ROUND;
	private String Line_4_PointShape = SHAPE_ROUND;
	private String Line_5_PointShape = SHAPE_ROUND;
	private boolean Line_1_DrawDash = false;
	private boolean Line_2_DrawDash = false;	
	private boolean Line_3_DrawDash = false;
	private boolean Line_4_DrawDash = false;
	private boolean Line_5_DrawDash = false;
	private boolean Line_1_DrawCubic = false;
	private boolean Line_2_DrawCubic = false;	
	private boolean Line_3_DrawCubic = false;
	private boolean Line_4_DrawCubic = false;
	private boolean Line_5_DrawCubic = false;


	/**
	 * Delegates with no wrapped object; _initialize always builds a new plot.
	 */
	@Override
	public void Initialize(BA ba, String EventName) {
		_initialize(ba, null,EventName );
	}  
	@Override
	@BA.Hide
	public void _initialize(BA ba, Object wrapped, String EventName) {
		// Lowercasing with BA.cul gives the same result whatever the device locale.
		eventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;
		// "LINE CHART" is the starting title; setGraphTitle replaces it.
		cv = new XYPlot(ba.context, "LINE CHART");
		// Makes the plot the object this ViewWrapper wraps, so inherited ViewWrapper members act
		// on it.
		this.setObject(cv);     
    	}
	@BA.Hide
	public void  AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
		parent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
	} 
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,Map props) {
		// Reads the placeholder panel's parent and bounds before RemoveView detaches it, so the
		// plot takes the panel's exact place.
		ViewGroup parent = (ViewGroup)base.getObject().getParent();
		AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();

	}
	// SETTER and GETTER for the X-COORDINATE ----------------------------------------------------------------
	@Override
	public void setLeft(@BA.Pixel int l) {
		((BALayout.LayoutParams)cv.getLayoutParams()).left = l;
		// Changing a field of the existing LayoutParams does not by itself trigger a new layout,
		// so each setter asks the parent to lay out again.
		cv.getParent().requestLayout();
	}
	/**
	 * Each getter reads the stored LayoutParams value, not the measured size of the view.
	 */
	@Override
	public @BA.Pixel int getLeft() {
		return ((BALayout.LayoutParams)cv.getLayoutParams()).left;
	}

	// SETTER and GETTER for the Y-COORDINATE ----------------------------------------------------------------
	@Override
	public void setTop(@BA.Pixel int t) {
		((BALayout.LayoutParams)cv.getLayoutParams()).top = t;
		cv.getParent().requestLayout();
	}
	@Override
	public @BA.Pixel int getTop() {
		return ((BALayout.LayoutParams)cv.getLayoutParams()).top;
	}

	// SETTER and GETTER for the WIDTH of the View ----------------------------------------------------------------
	@Override
	public void setWidth(@BA.Pixel int w) {
		((BALayout.LayoutParams)cv.getLayoutParams()).width = w;
		cv.getParent().requestLayout();
	}
	@Override
	public @BA.Pixel int getWidth() {
		return ((BALayout.LayoutParams)cv.getLayoutParams()).width;
	}

	// SETTER and GETTER for the HEIGHT of the View ----------------------------------------------------------------
	@Override
	public void setHeight(@BA.Pixel int h) {
		((BALayout.LayoutParams)cv.getLayoutParams()).height = h;
		cv.getParent().requestLayout();
	}
	@Override
	public @BA.Pixel int getHeight() {
		return ((BALayout.LayoutParams)cv.getLayoutParams()).height;
	}
	
	
	/**
	 * Sets up the chart and starts sensor input. Calling it again adds three more series to the
	 * plot and finishes the old redrawer before it makes a new one.
	 */
	public void DrawTheGraphs() {

		// The domain is fixed at -1 to 1 and each series holds one value at x 0, so the bars sit
		// in the middle. Domain tick labels are painted transparent because their numbers mean
		// nothing here.
		cv.setDomainBoundaries(-1, 1, BoundaryMode.FIXED);
		cv.getGraphWidget().getDomainLabelPaint().setColor(Color.TRANSPARENT);
		

		// series1 aliases the azimuth series so that GraphReset can read its x range.
		aLvlSeries = new SimpleXYSeries("A");
		series1 = aLvlSeries;
		pLvlSeries = new SimpleXYSeries("P");
		rLvlSeries = new SimpleXYSeries("R");


		// BarFormatter takes a fill color and a border color: the fill comes from Line_1 to
		// Line_3_LineColor and the border is black.
		cv.addSeries(aLvlSeries, new BarFormatter(Line_1_LineColor, Color.BLACK));
		cv.addSeries(pLvlSeries, new BarFormatter(Line_2_LineColor, Color.BLACK));
		cv.addSeries(rLvlSeries, new BarFormatter(Line_3_LineColor, Color.BLACK));


		// reduce the number of range labels
		cv.setDomainStepValue(3);
		// With three ticks per range label, a value is printed at every third range grid line.
		cv.setTicksPerRangeLabel(3);

		// The fixed range from -180 to 359 covers the orientation sensor's standard ranges:
		// azimuth from 0 to 359, pitch from -180 to 180 and roll from -90 to 90.
		cv.setRangeBoundaries(-180, 359, BoundaryMode.FIXED);
		cv.setDomainLabel("");
		cv.getDomainLabelWidget().pack();
		cv.getRangeLabelWidget().pack();
		cv.setGridPadding(15, 0, 15, 0);
		// The "#" pattern prints whole numbers, so 12.7 is shown as "13".
		cv.setRangeValueFormat(new DecimalFormat("#"));
        cv.setDomainValueFormat(new DecimalFormat("#"));
		cv.getGraphWidget().setPaddingRight(15);
		cv.getGraphWidget().setPaddingTop(10);
		cv.getGraphWidget().setMarginTop(10);
		cv.getGraphWidget().setPaddingBottom(15);
		cv.getGraphWidget().setMarginBottom(15);
		// Places the legend 5 px above the plot's bottom edge and gives it a fixed height of 15
		// px.
		cv.getLegendWidget().getPositionMetrics().getYPositionMetric().set(5, YLayoutStyle.ABSOLUTE_FROM_BOTTOM);
		cv.getLegendWidget().getHeightMetric().set(15, SizeLayoutType.ABSOLUTE);
        // Statistics are gathered over 1000 ms windows. The false argument keeps them from being
        // drawn on the plot.
        PlotStatistics histStats = new PlotStatistics(1000, false);
        cv.addListener(histStats);
        // getRenderer returns null when no series uses that renderer. The BarFormatters added
        // above make a BarRenderer present, so the width is set.
        BarRenderer<BarFormatter> barRenderer = (BarRenderer<BarFormatter>) cv.getRenderer(BarRenderer.class);
        if(barRenderer != null) {    // modify the above statement if you change the type of plot
            // set the bar width:
            barRenderer.setBarWidth(25);
        }
	    
        
        
	    // Get a reference to the SensorManager
		sensorMgr = (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);

		// find the orientation sensor
		for (Sensor sensor : sensorMgr.getSensorList(Sensor.TYPE_ORIENTATION)) {
			// The list is already filtered by type. If it holds several sensors, the last one in
			// the list is kept.
			if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
				orSensor = sensor;
			}
		}

		// if we can't access the orientation sensor then unregister:
		if (orSensor == null) {
			BA.Log("Failed to attach to orSensor.");
			cleanup();
		}

		// SENSOR_DELAY_UI asks for readings at a rate suited to screen updates, and
		// onSensorChanged receives them.
		sensorMgr.registerListener(this, orSensor,SensorManager.SENSOR_DELAY_UI);

		// A redraw rate of 100 caps how often the plots are redrawn. The false flag keeps the
		// redrawer stopped until START is called. A redrawer from an earlier DrawTheGraphs is
		// finished first, so its thread ends.
		if (redrawer != null) redrawer.finish();
		redrawer = new Redrawer(Arrays.<Plot>asList(cv,cv),100, false);
	}


	
	/**
	 * Resumes redrawing only; it throws if DrawTheGraphs has not created the redrawer. The sensor
	 * listener that STOP removes is registered again only by DrawTheGraphs.
	 */
	public void START() {
		redrawer.start();
	}
	/**
	 * Detaches the sensor listener, so the bars keep their last values, and pauses the redrawer
	 * until the next START.
	 */
	public void STOP() {
		sensorMgr.unregisterListener(this);
		redrawer.pause();
	}
	/**
	 * Removes this listener from every sensor it was registered for on sensorMgr.
	 */
	private void cleanup() {
		// unregister from the orientation sensor:
		sensorMgr.unregisterListener(this);
	}

	/**
	 * Synchronized so that replacing the three models cannot interleave between calls. Y_VALS_ONLY
	 * makes each list index the x value, so each single value sits at x 0. For values {270.0,
	 * -12.5, 3.0}, the bars become 270, -12.5 and 3 high.
	 */
	@Override
	public synchronized void onSensorChanged(SensorEvent sensorEvent) {
		// show the latest azimuth, pitch and roll readings as bars:
		aLvlSeries.setModel(Arrays.asList(new Number[]{sensorEvent.values[0]}),SimpleXYSeries.ArrayFormat.Y_VALS_ONLY);
		pLvlSeries.setModel(Arrays.asList(new Number[]{sensorEvent.values[1]}),SimpleXYSeries.ArrayFormat.Y_VALS_ONLY);
		rLvlSeries.setModel(Arrays.asList(new Number[]{sensorEvent.values[2]}),SimpleXYSeries.ArrayFormat.Y_VALS_ONLY);
	}

	/**
	 * Accuracy changes are not acted on; the bars show each reading as it arrives.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

	/**
	 * Needs DrawTheGraphs and at least one sensor event first; otherwise series1 is null or empty
	 * and getX(0) throws. It sets the domain to span series1's first to last x value and redraws
	 * at once.
	 */
	public void GraphReset()	{
        minXY.x = series1.getX(0).floatValue();
        maxXY.x = series1.getX(series1.size() - 1).floatValue();
        cv.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
        cv.redraw();
	}
	public void setGraphPinchZoomable(boolean zoom)	{
		GraphPinchZoomable = zoom;		
	}
	public void setYaxisShowZero(boolean yon)	{
		YaxisStartZero = yon;		
	}
	public void setGraphLegendVisibility(boolean yon)	{
	    cv.getLegendWidget().setVisible(yon);
	}		
	/**
	 * The new size changes the title's text bounds, which is why pack is called next.
	 */
	public void setGraphTitleTextSize(int size)	{
        cv.getTitleWidget().getLabelPaint().setTextSize(size);
        // Packs the title again, so the whole text shows at its new size.
        cv.getTitleWidget().pack();
        cv.invalidate();
	}		
	public void setGraphTitleColor(int color)	{		
		cv.getTitleWidget().getLabelPaint().setColor(color);
		cv.invalidate();
	}		
	public void setGraphTitleSkewX(float skew)	{
	    cv.getTitleWidget().getLabelPaint().setTextSkewX(skew);
	    cv.invalidate();
	}		
	public void setGraphTitleUnderline(boolean yon)	{
        cv.getTitleWidget().getLabelPaint().setUnderlineText(yon);
        cv.invalidate();
	}		
	/**
	 * Fake bold widens the text, so the title is packed again to fit it.
	 */
	public void setGraphTitleBold(boolean yon)	{
		cv.getTitleWidget().getLabelPaint().setFakeBoldText(yon);
		cv.getTitleWidget().pack();
		cv.invalidate();
	}		
	public void setDomainLabelColor(int color)	{
		cv.getDomainLabelWidget().getLabelPaint().setColor(color);
	}		
	/**
	 * Fixes the domain label widget at 300 by 30 px, with 5 px padding on each side and 5 px left
	 * and right margins, then applies the size.
	 */
	public void setDomainLabelTextSize(float size)	{
	    cv.getDomainLabelWidget().setWidth(300);
	    cv.getDomainLabelWidget().setHeight(30);
		cv.getDomainLabelWidget().getLabelPaint().setTextSize(size);
		cv.getDomainLabelWidget().setPaddingLeft(5);
		cv.getDomainLabelWidget().setPaddingRight(5);
		cv.getDomainLabelWidget().setPaddingBottom(5);
		cv.getDomainLabelWidget().setPaddingTop(5);
		cv.getDomainLabelWidget().setMarginRight(5);
		cv.getDomainLabelWidget().setMarginLeft(5);
	}		
	/**
	 * The sign of the angle picks the text alignment: -45 right-aligns the labels, 30 left-aligns
	 * them and 0 centres them. A NaN angle matches none of the three tests and changes nothing.
	 */
	public void setXaxisLabelOrientation(float orientation)	{
	    if (orientation  < 0)
        	{
                cv.getGraphWidget().setDomainLabelOrientation(orientation);
                cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.RIGHT);
            }
        if (orientation  > 0)
            {
                cv.getGraphWidget().setDomainLabelOrientation(orientation);
                cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.LEFT);
            }
        if (orientation  == 0)
            {
                cv.getGraphWidget().setDomainLabelOrientation(orientation);
                cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.CENTER);
            }
        cv.invalidate();
	}		
	public void setXaxisLabelTextColor(int color)	{
	    // The origin label has its own paint, so both paints are set to keep it matching the
	    // others.
	    cv.getGraphWidget().getDomainLabelPaint().setColor(color);
	    cv.getGraphWidget().getDomainOriginLabelPaint().setColor(color);
		cv.invalidate();
	}		
	public void setXaxisLabelTextSize(float size)	{
		cv.getGraphWidget().getDomainLabelPaint().setTextSize(size);
		cv.getGraphWidget().getDomainOriginLabelPaint().setTextSize(size);
		cv.invalidate();
	}	
	/**
	 * Sets the axis title text under the domain axis.
	 */
	public void setDomianLabel(String label)	{
		cv.setDomainLabel(label);
		cv.invalidate();
	}		
	public void setYaxisTitle(String title)	{
		cv.setRangeLabel(title);
		cv.invalidate();
	}		
	public void setGraphTitle(String title)	{
	    cv.setTitle(title);
		cv.invalidate();		
	}		
	public void setGraphBackgroundColor(int color)	{
		cv.getBackgroundPaint().setColor(color);
		cv.invalidate();		
	}		
	public void setYaxisTitleColor(int color)	{
		cv.getRangeLabelWidget().getLabelPaint().setColor(color);
		cv.invalidate();		
	}		
	public void setYaxisTitleTextSize(float size)	{
		cv.getRangeLabelWidget().getLabelPaint().setTextSize(size);
		cv.invalidate();		
	}		
	public void setYaxisTitleTextSkewness(float skew)	{
		cv.getRangeLabelWidget().getLabelPaint().setTextSkewX(skew);
		cv.invalidate();		
	}		
	public void setYaxisTitleUnderline(boolean yon)	{
		cv.getRangeLabelWidget().getLabelPaint().setUnderlineText(yon);
		cv.invalidate();		
	}		
	public void setYaxisTitleFakeBold(boolean yon)	{
		cv.getRangeLabelWidget().getLabelPaint().setFakeBoldText(yon);
		cv.invalidate();		
	}		
	public void setYaxisLabelColor(int color)	{
	    cv.getGraphWidget().getRangeLabelPaint().setColor(color);
	    cv.getGraphWidget().getRangeOriginLabelPaint().setColor(color);
		cv.invalidate();		
	}		
	
	public void setYaxisLabelTextSize(float size)	{
		cv.getGraphWidget().getRangeLabelPaint().setTextSize(size);
		cv.getGraphWidget().getRangeOriginLabelPaint().setTextSize(size);
		cv.invalidate();		
	}		
	 

	
	/**
	 * Applies the angle and right-aligns the range labels whatever the angle.
	 */
	public void setYaxisLabelOrientation(float orientation)	{
		cv.getGraphWidget().setRangeLabelOrientation(orientation);
		cv.getGraphWidget().getRangeLabelPaint().setTextAlign(Paint.Align.RIGHT);
		cv.invalidate();		
	}		
	public void setYaxisLabelAndTitleDistance(float width)	{
		// Sets the width given to the range tick labels, which sets the gap between the axis title
		// and the plot area.
		cv.getGraphWidget().setRangeLabelWidth(width);
		cv.invalidate();		
	}		
	
	public void setYaxisLabelTicks(int ticks)	{
		// For example, 3 prints a range label at every third tick; the x-axis version below works
		// the same on the domain.
		cv.setTicksPerRangeLabel(ticks);
		cv.invalidate();		
	}		
	public void setXaxisLabelTicks(int ticks)	{
		cv.setTicksPerDomainLabel(ticks);
		cv.invalidate();		
	}		
	
	public void setGraphFrameColor(int color)	{
		cv.getBorderPaint().setColor(color);
		cv.invalidate();		
	}		
	public void setGraphFrameWidth(float width)	{
		cv.getBorderPaint().setStrokeWidth(width);
		cv.invalidate();		
	}		
	public void setYaxisGridLineColor(int color)	{
		// Changes the domain grid lines, the vertical lines drawn at domain ticks.
		cv.getGraphWidget().getDomainGridLinePaint().setColor(color);
		cv.invalidate();		
	}		
	public void setYaxisGridLineWidth(float width)	{
		cv.getGraphWidget().getDomainGridLinePaint().setStrokeWidth(width);
		cv.invalidate();		
	}		
	public void setXaxisGridLineColor(int color)	{
		// Changes the range grid lines, the horizontal lines drawn at range ticks.
		cv.getGraphWidget().getRangeGridLinePaint().setColor(color);
		cv.invalidate();		
	}		
	public void setXaxisGridLineWidth(float width)	{
		cv.getGraphWidget().getRangeGridLinePaint().setStrokeWidth(width);
		cv.invalidate();		
	}		
	public void setGraphPlotAreaBackgroundColor(int color)	{
		cv.getGraphWidget().getGridBackgroundPaint().setColor(color);
		cv.invalidate();		
	}		
	public void setYaxisValueFormat(String format)	{
		// DecimalFormat throws IllegalArgumentException for a malformed pattern, and the current
		// format is then kept.
		cv.setRangeValueFormat(new DecimalFormat(format));
		cv.invalidate();		
	}		
	
	/**
	 * Copies a_data into line_1_data from index 0, boxing each float as a Float. a_data must be no
	 * longer than line_1_data, which has one slot unless setMaxNumberOfEntriesPerLineChart was
	 * called. Slots past a_data.length keep their old values. With 5 slots and {1, 2}, the result
	 * is [1.0, 2.0, null, null, null]. The other four setters work the same.
	 */
	public void setLine_1_Data(float[] a_data)	{

		 for (int i = 0; i < a_data.length; i++)
	     {  
			 line_1_data[i] = a_data[i];	 			 
	     }
	}		
	public void setLine_2_Data(float[] b_data)	{
		 for (int i = 0; i < b_data.length; i++)
	     {  
			 line_2_data[i] = b_data[i];	 			 
	     }
	}		
	public void setLine_3_Data(float[] c_data)	{
		 for (int i = 0; i < c_data.length; i++)
	     {  
			 line_3_data[i] = c_data[i];	 			 
	     }
	}		
	public void setLine_4_Data(float[] d_data)	{
		 for (int i = 0; i < d_data.length; i++)
	     {  
			 line_4_data[i] = d_data[i];	 			 
	     }
	}		
	public void setLine_5_Data(float[] e_data)	{
		 for (int i = 0; i < e_data.length; i++)
	     {  
			 line_5_data[i] = e_data[i];	 			 
	     }
	}	
	
	/**
	 * Replaces all five arrays, dropping any data copied in before. New slots hold null, and a
	 * negative number throws NegativeArraySizeException.
	 */
	public void setMaxNumberOfEntriesPerLineChart(int number)	{
		  line_1_data = new Number[number];
		  line_2_data = new Number[number];
		  line_3_data = new Number[number];
		  line_4_data = new Number[number];
		  line_5_data = new Number[number];
	}	
	
	/**
	 * Stored in numberoflinecharts.
	 */
	public void setNumberOfLineCharts(int no_charts)	{
		numberoflinecharts = no_charts;		
	}		
	/**
	 * Stores the legend text for each line in the fields declared at the end of the class.
	 */
	public void setLine_1_LegendText(String line_1_text)	{
		line_1_legend_text = line_1_text;		
	}		
	public void setLine_2_LegendText(String line_2_text)	{
		line_2_legend_text = line_2_text;		
	}		
	public void setLine_3_LegendText(String line_3_text)	{
		line_3_legend_text = line_3_text;		
	}		
	public void setLine_4_LegendText(String line_4_text)	{
		line_4_legend_text = line_4_text;		
	}		
	public void setLine_5_LegendText(String line_5_text)	{
		line_5_legend_text = line_5_text;		
	}		
	
	/**
	 * Each setter in this group only stores its value in the matching field; nothing is redrawn.
	 */
	public void setLine_1_PointLabelTextSize(float text_size)	{
		Line_1_PointLabelTextSize = text_size;		
	}		
	public void setLine_2_PointLabelTextSize(float text_size)	{
		Line_2_PointLabelTextSize = text_size;		
	}		
	public void setLine_3_PointLabelTextSize(float text_size)	{
		Line_3_PointLabelTextSize = text_size;		
	}		
	public void setLine_4_PointLabelTextSize(float text_size)	{
		Line_4_PointLabelTextSize = text_size;		
	}		
	public void setLine_5_PointLabelTextSize(float text_size)	{
		Line_5_PointLabelTextSize = text_size;		
	}		
	
	public void setLine_1_PointLabelTextColor(int color)	{
		Line_1_PointLabelTextColor = color;		
	}		
	public void setLine_2_PointLabelTextColor(int color)	{
		Line_2_PointLabelTextColor = color;		
	}		
	public void setLine_3_PointLabelTextColor(int color)	{
		Line_3_PointLabelTextColor = color;		
	}		
	public void setLine_4_PointLabelTextColor(int color)	{
		Line_4_PointLabelTextColor = color;		
	}		
	public void setLine_5_PointLabelTextColor(int color)	{
		Line_5_PointLabelTextColor = color;		
	}		
	
	/**
	 * Only takes effect on the bars if set before DrawTheGraphs builds their formatters.
	 */
	public void setLine_1_LineColor(int color)	{
		Line_1_LineColor = color;		
	}		
	public void setLine_2_LineColor(int color)	{
		Line_2_LineColor = color;		
	}		

	public void setLine_3_LineColor(int color)	{
		Line_3_LineColor = color;		
	}		
	public void setLine_4_LineColor(int color)	{
		Line_4_LineColor = color;		
	}		
	public void setLine_5_LineColor(int color)	{
		Line_5_LineColor = color;		
	}			
	
	public void setLine_1_LineWidth(float width)	{
		Line_1_LineWidth = width;		
	}		
	public void setLine_2_LineWidth(float width)	{
		Line_2_LineWidth = width;		
	}		
	public void setLine_3_LineWidth(float width)	{
		Line_3_LineWidth = width;		
	}		
	public void setLine_4_LineWidth(float width)	{
		Line_4_LineWidth = width;		
	}		
	public void setLine_5_LineWidth(float width)	{
		Line_5_LineWidth = width;		
	}		
	
	public void setLine_1_PointColor(int color)	{
		Line_1_PointColor = color;		
	}		
	public void setLine_2_PointColor(int color)	{
		Line_2_PointColor = color;		
	}		
	public void setLine_3_PointColor(int color)	{
		Line_3_PointColor = color;		
	}		
	public void setLine_4_PointColor(int color)	{
		Line_4_PointColor = color;		
	}		
	public void setLine_5_PointColor(int color)	{
		Line_5_PointColor = color;		
	}		
	
	public void setLine_1_PointSize(float size)	{
		Line_1_PointSize = size;		
	}		
	public void setLine_2_PointSize(float size)	{
		Line_2_PointSize = size;		
	}		
	public void setLine_3_PointSize(float size)	{
		Line_3_PointSize = size;		
	}		
	public void setLine_4_PointSize(float size)	{
		Line_4_PointSize = size;		
	}		
	public void setLine_5_PointSize(float size)	{
		Line_5_PointSize = size;		
	}		
	
	public void setLine_1_PointShape(String shape)	{
		Line_1_PointShape = shape;		
	}		
	public void setLine_2_PointShape(String shape)	{
		Line_2_PointShape = shape;		
	}		
	public void setLine_3_PointShape(String shape)	{
		Line_3_PointShape = shape;		
	}		
	public void setLine_4_PointShape(String shape)	{
		Line_4_PointShape = shape;		
	}		
	public void setLine_5_PointShape(String shape)	{
		Line_5_PointShape = shape;		
	}		
	
	public void setLine_1_DrawDash(boolean yon)	{
		Line_1_DrawDash = yon;		
	}		
	public void setLine_2_DrawDash(boolean yon)	{
		Line_2_DrawDash = yon;		
	}		
	public void setLine_3_DrawDash(boolean yon)	{
		Line_3_DrawDash = yon;
	}		
	public void setLine_4_DrawDash(boolean yon)	{
		Line_4_DrawDash = yon;		
	}		
	public void setLine_5_DrawDash(boolean yon)	{
		Line_5_DrawDash = yon;		
	}		
	
	public void setLine_1_DrawCubic(boolean yon)	{
		Line_1_DrawCubic = yon;		
	}		
	public void setLine_2_DrawCubic(boolean yon)	{
		Line_2_DrawCubic = yon;		
	}		
	public void setLine_3_DrawCubic(boolean yon)	{
		Line_3_DrawCubic = yon;		
	}		
	public void setLine_4_DrawCubic(boolean yon)	{
		Line_4_DrawCubic = yon;		
	}		
	public void setLine_5_DrawCubic(boolean yon)	{
		Line_5_DrawCubic = yon;		
	}		
	
	/**
	 * Fixes the range to from..to. DrawTheGraphs sets its own range, so a call made before it is
	 * replaced.
	 */
	public void YaxisRange(float from, float to)	{
		 cv.setRangeBoundaries(from, to, BoundaryMode.FIXED);
	}		
	public void setYaxisDivisions(int number)	{
		// Passes one more than the requested count as the range step value: 4 becomes 5.
		cv.setRangeStepValue(number+1);
	}		
	public void setLegendBackgroundColor(int color)	{
		// A new Paint is built on each call. setAlpha runs after setColor, so any color ends up at
		// alpha 100 of 255, about 39 % opaque; opaque red becomes translucent red.
		Paint myPaint = new Paint();
		myPaint.setColor(color);
		myPaint.setStyle(Paint.Style.FILL);
		myPaint.setAlpha(100);		
		cv.getLegendWidget().setBackgroundPaint(myPaint);
	}		
	public void setLegendTextSize(float size)	{
		cv.getLegendWidget().getTextPaint().setTextSize(size);
		// Sets a fixed legend height of 45 px with 5 px bottom padding to make room for larger
		// text.
		cv.getLegendWidget().setHeight(45);
		cv.getLegendWidget().setPaddingBottom(5);
	}		
	
	public void setLegendTextColor(int color)	{
		cv.getLegendWidget().getTextPaint().setColor(color);
	}		

	/**
	 * Holds the last array passed to setXAxisLabels.
	 */
	String[] xAxisLabels = {null};
	
	public void setXAxisLabels(String[] Labels)	{
		xAxisLabels = Labels;		
		// Replaces the graph widget's domain value format with an index-to-label format. Each call
		// builds a new instance that holds the given array.
		MyIndexFormat format = new MyIndexFormat();
		format.Labels=Labels;
        cv.getGraphWidget().setDomainValueFormat(format);
 	 }	
    @BA.Hide
    public class MyIndexFormat extends Format {
        public String[] Labels = null;
        
		@Override
		public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
			// Use object.floatValue because round and floor expects floats.
			float number = ((Number) object).floatValue();
			// Rounds to the nearest index, and the check below accepts it only within 0.1 of that
			// index: 2.05 gives Labels[2], while 2.3 and -0.4 give an empty label. Values at or
			// past Labels.length also give an empty label.
			int value = Math.round(number);
			if ((Labels != null) && (value >= 0) && (Labels.length > value) && !(Math.abs(number - value) > 0.1))
				
				{  
					return new StringBuffer(Labels[value]);
				}
			  else  
				{
					return new StringBuffer("");
				}
		}
        @Override
        public Object parseObject(String string, ParsePosition position) {
            // Maps a label back to its index through a list view of Labels, returning -1 when the
            // string is not among them.
            return Arrays.asList(Labels).indexOf(string);
        }
    }
	/**
	 * Written by the setLine_N_LegendText methods. Field initializers run before any method can be
	 * called, so declaring them after the inner class makes no difference.
	 */
	private String line_1_legend_text = "";
	private String line_2_legend_text = "";
	private String line_3_legend_text = "";
	private String line_4_legend_text = "";
	private String line_5_legend_text = "";
}
