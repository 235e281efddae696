/*
 * Wraps an Androidplot XYPlot as a B4A view that plots up to five lines of streaming values,
 * keeping only a fixed number of recent samples per line. The view is created by Initialize or,
 * from the designer, by DesignerCreateView, which takes the place and size of a placeholder panel.
 * Per-line settings and the line count are stored in fields, and DrawTheGraphs reads them once to
 * build the series, their formatters, the axis bounds, the layout and a Redrawer. START then runs
 * that Redrawer, and addData appends one value per active line, trimming the oldest once the
 * buffer is full. The many styling setters act on the plot's paints and widgets directly.
 */
package bribenix;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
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
import com.androidplot.ui.XLayoutStyle;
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
import java.text.ParsePosition;
import java.util.Arrays;

@BA.Author("Wrapped by Sam Example")
@BA.ShortName("RealTimeLineChart")

public class realTimeLineChartWrapper extends ViewWrapper<XYPlot> implements Common.DesignerCustomView
{
    /**
     * The plot being wrapped; it is created in _initialize and used by the methods below, so
     * initialization has to come first.
     */
    private XYPlot cv;
    private BA ba;
    private String eventName;
    /**
     * Initializes the chart from code.
     */
    public void Initialize(final BA ba, String eventName) {
    	// Passes no wrapped object, so _initialize builds a new plot.
    	_initialize(ba, null, eventName);
    }
    /**
     * Creates the underlying XYPlot and wraps it.
     */
    @BA.Hide
    public void _initialize(final BA ba, Object wrapped, String eventName) {
    	// Stored in lower case, using the B4A culture.
    	this.eventName = eventName.toLowerCase(BA.cul);
    	this.ba = ba;
    	// The plot starts with the title LINE CHART until setGraphTitle replaces it.
    	cv = new XYPlot(ba.context, "LINE CHART");
    	// Registers the plot as the wrapped object, so the members inherited from ViewWrapper act
    	// on it.
    	setObject(cv);
    }
    @BA.Hide
    public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
    	// BALayout params carry left and top as well as size, and the layout setters below read
    	// and change them.
    	parent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
    }
    
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper prop,
			Map props) {
		// Puts the plot into the placeholder panel's parent at the panel's exact bounds, then
		// removes the panel so that only the plot remains.
		AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}
    public void setLeft(int left) {
		// Works only once the plot sits in a BALayout parent through AddToParent, because the cast
		// needs BALayout params and the plot needs a parent.
		BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
		lp.left = left;
		// Changing the params alone does not move the view; the parent has to lay out again.
		cv.getParent().requestLayout();
    }
    public int getLeft() {
    	// Returns the stored layout param rather than a measured position.
    	return ((BALayout.LayoutParams)cv.getLayoutParams()).left;
    }
    public void setTop(int top) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
		lp.top = top;
		cv.getParent().requestLayout();
    }
    public int getTop() {
    	return ((BALayout.LayoutParams)cv.getLayoutParams()).top;
    }
    public void setWidth(int width) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
		lp.width = width;
		cv.getParent().requestLayout();
    }
    public int getWidth() {
    	return ((BALayout.LayoutParams)cv.getLayoutParams()).width;
    }
    public void setHeight(int height) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
		lp.height = height;
		cv.getParent().requestLayout();
    }
    public int getHeight() {
    	return ((BALayout.LayoutParams)cv.getLayoutParams()).height;
    }
	
    /** Enum types for types of axis */
    
    public String YaxisMode_AUTO    = "AUTO";
    /**
     * These are the values accepted by setYaxisRangeMode. DrawTheGraphs compares against them with
     * equals, so any other string sets no range bounds at all.
     */
    public String YaxisMode_FIXED   = "FIXED";
    
    /**
     * Hold the x span that GraphReset computes.
     */
    private PointF minXY = new PointF();
    private PointF maxXY = new PointF();
    /**
     * Number of samples kept per line before the oldest is dropped; it is also the right edge of
     * the fixed domain set in DrawTheGraphs.
     */
    private int HISTORY_SIZE = 360;
    
    /**
     * Created by DrawTheGraphs; series past numberoflinecharts are not created there.
     */
    SimpleXYSeries series1;
    SimpleXYSeries series2;
    SimpleXYSeries series3;
    SimpleXYSeries series4;
    SimpleXYSeries series5;
    
    /**
     * One formatter per series, holding the line paint built from that line's settings.
     */
    LineAndPointFormatter formatter1;
    LineAndPointFormatter formatter2;
    LineAndPointFormatter formatter3;
    LineAndPointFormatter formatter4;
    LineAndPointFormatter formatter5;
    
    /**
     * Built in DrawTheGraphs and started by START.
     */
    private Redrawer redrawer;
    private TextLabelWidget titleWidget;
    
    float leftBoundary;
    float rightBoundary;
    float zoomRatio = 2f;
    /**
     * Replaced by setXAxisLabels.
     */
    String[] xAxisLabels = new String[]{null};
    
    private String line_1_legend_text = "";
    private String line_2_legend_text = "";
    private String line_3_legend_text = "";
    private String line_4_legend_text = "";
    private String line_5_legend_text = "";
    
    
    
    /** Enum types for the number format */
    
    public String ValueFormat_0            = "0";
    /**
     * DecimalFormat patterns for setYaxisValueFormat; with 0.00, a value of 2.5 shows as 2.50.
     */
    public String ValueFormat_1            = "0.0";
    public String ValueFormat_2            = "0.00";
    public String ValueFormat_3            = "0.000";
    
    /** Enum types for the PointShape */
    
    public String SHAPE_ROUND   = "ROUND";
    /**
     * Values for the setLine_n_PointShape setters.
     */
    public String SHAPE_SQUARE  = "SQUARE";
    public String SHAPE_BUTT    = "BUTT";
    
    private boolean GraphPinchZoomable = false;
    private boolean YaxisStartZero =  false;
    
    /**
     * How many series DrawTheGraphs builds and addData feeds, from 1 to 5.
     */
    private int numberoflinecharts = 1;
    
    private float Line_1_PointLabelTextSize = 10.0f;
    private float Line_2_PointLabelTextSize = 10.0f;
    private float Line_3_PointLabelTextSize = 10.0f;
    private float Line_4_PointLabelTextSize = 10.0f;
    private float Line_5_PointLabelTextSize = 10.0f;
    
    private int Line_1_PointLabelTextColor = Color.WHITE;
    private int Line_2_PointLabelTextColor = Color.WHITE;
    private int Line_3_PointLabelTextColor = Color.WHITE;
    private int Line_4_PointLabelTextColor = Color.WHITE;
    private int Line_5_PointLabelTextColor = Color.WHITE;
    
    /**
     * Line colors that DrawTheGraphs reads when it builds each formatter, so they must be set
     * before it runs.
     */
    private int Line_1_LineColor = Color.WHITE;
    private int Line_2_LineColor = Color.WHITE;
    private int Line_3_LineColor = Color.WHITE;
    private int Line_4_LineColor = Color.WHITE;
    private int Line_5_LineColor = Color.WHITE;
    
    /**
     * Stroke widths that DrawTheGraphs applies to each line paint.
     */
    private float Line_1_LineWidth = 2f;
    private float Line_2_LineWidth = 2f;
    private float Line_3_LineWidth = 2f;
    private float Line_4_LineWidth = 2f;
    private float Line_5_LineWidth = 2f;
    
    private int Line_1_PointColor = Color.WHITE;
    private int Line_2_PointColor = Color.WHITE;
    private int Line_3_PointColor = Color.WHITE;
    private int Line_4_PointColor = Color.WHITE;
    private int Line_5_PointColor = Color.WHITE;
    
    private float Line_1_PointSize = 10f;
    private float Line_2_PointSize = 10f;
    private float Line_3_PointSize = 10f;
    private float Line_4_PointSize = 10f;
    private float Line_5_PointSize = 10f;
    
    private String Line_1_PointShape = SHAPE_ROUND;
    private String Line_2_PointShape = SHAPE_ROUND;
    private String Line_3_PointShape = SHAPE_ROUND;
    private String Line_4_PointShape = SHAPE_ROUND;
    private String Line_5_PointShape = SHAPE_ROUND;
    
    /**
     * When true, DrawTheGraphs gives that line a dash effect.
     */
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
     * Range bounds that DrawTheGraphs passes to setRangeBoundaries, together with the mode held in
     * YaxisRangeMode.
     */
    private float yminimumvalue = 0f;
    private float ymaximumvalue = 1f;
    private String YaxisRangeMode = YaxisMode_AUTO;
    
    /**
     * Run this after setting the line count and the per-line settings, and before addData, START
     * or GraphReset, since it creates the series and the redrawer they use. Each active line gets
     * a series named by its legend text and using implicit x values, so x is the sample index 0,
     * 1, 2 and so on.
     */
    public void DrawTheGraphs()
    {
    	if(numberoflinecharts >= 1)
    	{
    	 
            series1 = new SimpleXYSeries(line_1_legend_text);
            series1.useImplicitXVals();
            
            // Only the line color is given; the vertex color, fill color and point-label formatter
            // are passed as null.
            formatter1 = new LineAndPointFormatter(Line_1_LineColor, null, null, null);

            formatter1.getLinePaint().setStrokeWidth(Line_1_LineWidth);

            if(Line_1_DrawDash)
            {
            // Dashes of 6 dp drawn and 3 dp skipped, starting at phase 0, converted to pixels for
            // the device density.
            formatter1.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                        PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }

    		cv.addSeries(series1, formatter1);
    	}
    	if(numberoflinecharts >= 2)
    	{
    		series2 = new SimpleXYSeries(line_2_legend_text);
            series2.useImplicitXVals();
            
            formatter2 = new LineAndPointFormatter(Line_2_LineColor, null, null, null);

            formatter2.getLinePaint().setStrokeWidth(Line_2_LineWidth);

            if(Line_2_DrawDash)
            {
            formatter2.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                        PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
    		
    		cv.addSeries(series2, formatter2);
    	}
    	if(numberoflinecharts >= 3)
    	{
       		series3 = new SimpleXYSeries(line_3_legend_text);
            series3.useImplicitXVals();
            
            formatter3 = new LineAndPointFormatter(Line_3_LineColor, null, null, null);

            formatter3.getLinePaint().setStrokeWidth(Line_3_LineWidth);

            if(Line_3_DrawDash)
            {
            formatter3.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                        PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
    		
    		cv.addSeries(series3, formatter3);
    	}
    	if(numberoflinecharts >= 4)
    	{
       		series4 = new SimpleXYSeries(line_4_legend_text);
            series4.useImplicitXVals();
            
            formatter4 = new LineAndPointFormatter(Line_4_LineColor, null, null, null);

            formatter4.getLinePaint().setStrokeWidth(Line_4_LineWidth);

            if(Line_4_DrawDash)
            {
            formatter4.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                        PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
    		
    		cv.addSeries(series4, formatter4);
    	}
    	// The fifth line is built only when the count is exactly 5.
    	if(numberoflinecharts == 5)
    	{
       		series5 = new SimpleXYSeries(line_5_legend_text);
            series5.useImplicitXVals();
            
            formatter5 = new LineAndPointFormatter(Line_5_LineColor, null, null, null);

            formatter5.getLinePaint().setStrokeWidth(Line_5_LineWidth);

            if(Line_5_DrawDash)
            {
            formatter5.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                        PixelUtils.dpToPix(6),PixelUtils.dpToPix(3)}, 0));
            }
    		
    		cv.addSeries(series5, formatter5);
       	}
    	
        // Auto Y scale
        if(YaxisRangeMode.equals(YaxisMode_AUTO))
        {
        	// In AUTO mode the plot fits the range to the data; in FIXED mode the range stays at
        	// the given minimum and maximum.
        	cv.setRangeBoundaries(yminimumvalue, ymaximumvalue, BoundaryMode.AUTO);	
        } 
        // Fixed Y scale
        if(YaxisRangeMode.equals(YaxisMode_FIXED))
        {
        	cv.setRangeBoundaries(yminimumvalue, ymaximumvalue, BoundaryMode.FIXED);	
        }
        
 		// The x axis spans 0 to HISTORY_SIZE, e.g. 0 to 360 by default. A buffer size set after
 		// this call changes trimming in addData but not these bounds.
 		cv.setDomainBoundaries(0, HISTORY_SIZE, BoundaryMode.FIXED);
 		// With this step mode, the value from setXaxisDivisions is the distance between domain
 		// ticks, in index units.
 		cv.setDomainStepMode(XYStepMode.INCREMENT_BY_VAL);
 		
 		cv.getDomainLabelWidget().pack();
 		cv.getRangeLabelWidget().pack();
 		// Shows up to three decimals, so 1.23456 shows as 1.235 and 2.5 as 2.5. This overwrites
 		// any setYaxisValueFormat call made earlier.
 		cv.setRangeValueFormat(new DecimalFormat("#.###"));
 		cv.getGraphWidget().setPaddingRight(15);
 		
 		// Style inside the grid
 		cv.getGraphWidget().setPaddingTop(10);
 		cv.getGraphWidget().setMarginTop(10);
 		cv.getGraphWidget().setPaddingBottom(15);
 		cv.getGraphWidget().setMarginBottom(15);
 		// Gap inside the grid to the left and right of the plotted lines.
 		cv.setGridPadding(15, 0, 15, 0);
 		cv.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);

        // Style legend box
        cv.getLegendWidget().getPositionMetrics().getYPositionMetric().set(5, YLayoutStyle.ABSOLUTE_FROM_BOTTOM);
        // The legend is placed 5 px up from the bottom and at offset 0 from the right, 600 px wide
        // and 15 px high.
        cv.getLegendWidget().getHeightMetric().set(15, SizeLayoutType.ABSOLUTE);
        cv.getLegendWidget().getPositionMetrics().getXPositionMetric().set(0, XLayoutStyle.RELATIVE_TO_RIGHT);
        cv.getLegendWidget().getWidthMetric().set(600, SizeLayoutType.ABSOLUTE);

 		// Place the domain label relative to the left edge
 		cv.getDomainLabelWidget().getPositionMetrics().getXPositionMetric().set(0.1f, XLayoutStyle.RELATIVE_TO_LEFT);
 		
        // Collects redraw statistics over 1000 ms windows without annotating the plot; it is added
        // as a listener so that it sees each render.
        PlotStatistics histStats = new PlotStatistics(1000, false);
        cv.addListener(histStats);
		// The Redrawer is created stopped (false), at up to 100 redraws per second; START begins
		// it. START before DrawTheGraphs finds redrawer still null. A redrawer from an earlier
		// DrawTheGraphs is finished first, so its thread ends.
		if (redrawer != null) redrawer.finish();
		redrawer = new Redrawer(Arrays.asList(new Plot[] { cv }), 100, false);
    }
    
    public void START()
    {
    	// Starts periodic redraws, so values added by addData appear without explicit redraw
    	// calls.
    	redrawer.start();
    }
    
    public void ClearAllData()
    {
    	// Empties each line but keeps it on the plot, so later addData calls show again.
    	for (XYSeries series : cv.getSeriesSet())
    		((SimpleXYSeries) series).setModel(null, SimpleXYSeries.ArrayFormat.Y_VALS_ONLY);
    }
    
    public void setGraphBufferSize(int bufferSize ){
    	// addData reads this on each call, so trimming follows a new size at once. The domain
    	// bounds follow only if DrawTheGraphs runs afterwards.
    	HISTORY_SIZE = bufferSize;
    }
    /* Appends one value to each active line */
    public void addData(float LineValue1, float LineValue2, float LineValue3, float LineValue4, float LineValue5)
    {
    	// Removing from beginning of list, before adding to end
        if(series1.size() > HISTORY_SIZE)
        {
        	// The trim test looks only at series1, since every active series grows by one value
        	// per call. Removing before adding keeps each line at HISTORY_SIZE + 1 points: with
        	// 360, a series at 361 drops to 360 and returns to 361, filling domain indices 0 to
        	// 360. DrawTheGraphs must have run, with at least one line, so that series1 exists.
        	if(numberoflinecharts >= 1)
        	series1.removeFirst();
        	if(numberoflinecharts >= 2)
        	series2.removeFirst();
        	if(numberoflinecharts >= 3)
        	series3.removeFirst();
        	if(numberoflinecharts >= 4)
        	series4.removeFirst();
        	if(numberoflinecharts == 5)
        	series5.removeFirst();
        }
        //add to the end
    	if(numberoflinecharts >= 1)
    	{
    	// The x argument is null because the series uses implicit x values. After a removal every
    	// index shifts down by one, so the line scrolls left.
    	series1.addLast(null, LineValue1);
    	}
    	if(numberoflinecharts >= 2)
    	{
        // Values for lines beyond the active count are ignored.
        series2.addLast(null, LineValue2);
    	}
    	if(numberoflinecharts >= 3)
    	{
        series3.addLast(null, LineValue3);
    	}
    	if(numberoflinecharts >= 4)
    	{
        series4.addLast(null, LineValue4);
    	}
    	if(numberoflinecharts == 5)
    	{
        series5.addLast(null, LineValue5);
    	}
    }
    
    public void GraphReset()
    {
        // With implicit x values these are the first and last indices, e.g. 0 and 360 for a full
        // buffer of 361 points. At least one value must have been added, or getX(0) has no element
        // to read.
        minXY.x = series1.getX(0).floatValue();
        maxXY.x = series1.getX(series1.size() - 1).floatValue();
        // Fixes the x axis to exactly the span of the stored data, then asks for a redraw.
        cv.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
        cv.redraw();
    }
    
    public void setGraphPinchZoomable(boolean graphpinchzoomable)
    {
    	// Stores the flag only.
    	GraphPinchZoomable = graphpinchzoomable;
    }
    
    public void setYaxisShowZero(boolean yaxisshowzero)
    {
    	YaxisStartZero = yaxisshowzero;
    }
    
    public void setGraphLegendVisibility(boolean legendisvisible)
    {
    	// Hides or shows the legend at once.
    	cv.getLegendWidget().setVisible(legendisvisible);
    }
    
    public void setGraphTitleTextSize(int titletextsize)
    {
    	cv.getTitleWidget().getLabelPaint().setTextSize(titletextsize);
    	// Packs the title again, so the whole text shows at its new size.
    	cv.getTitleWidget().pack();
    	// invalidate schedules a redraw, so the paint change shows.
    	cv.invalidate();
    }
    public void setGraphTitleColor(int titlecolor)
    {
    	cv.getTitleWidget().getLabelPaint().setColor(titlecolor);
    	cv.invalidate();
    }
    public void setGraphTitleSkewX(float titleskewx)
    {
    	cv.getTitleWidget().getLabelPaint().setTextSkewX(titleskewx);
    	cv.invalidate();
    }
    public void setGraphTitleUnderline(boolean titleunderlined)
    {
    	cv.getTitleWidget().getLabelPaint().setUnderlineText(titleunderlined);
    	cv.invalidate();
    }
    public void setGraphTitleBold(boolean titlebolded)
    {
    	cv.getTitleWidget().getLabelPaint().setFakeBoldText(titlebolded);
    	// Bold text is wider, so the title widget is packed again to fit it.
    	cv.getTitleWidget().pack();
    	cv.invalidate();
    }
    
    public void setDomainLabelColor(int labelcolor)
    {
    	// Colors the domain title widget, not the tick labels.
    	cv.getDomainLabelWidget().getLabelPaint().setColor(labelcolor);
    }
    public void setDomainLabelTextSize(float textsize)
    {
 	    // Gives the domain title a fixed 300 by 30 box with 5 px padding and margins, so a larger
 	    // text size has room.
 	    cv.getDomainLabelWidget().setWidth(300);
 		cv.getDomainLabelWidget().setHeight(30);
 		cv.getDomainLabelWidget().getLabelPaint().setTextSize(textsize);
 		cv.getDomainLabelWidget().setPaddingLeft(5);
 		cv.getDomainLabelWidget().setPaddingRight(5);
 		cv.getDomainLabelWidget().setPaddingBottom(5);
 		cv.getDomainLabelWidget().setPaddingTop(5);
 		cv.getDomainLabelWidget().setMarginRight(5);
 		cv.getDomainLabelWidget().setMarginLeft(5);
    }
    
    public void setXaxisLabelOrientation(float labelorientation)
    {
		// The sign of the angle picks the alignment: negative angles anchor labels at their right
		// end, positive angles at their left end, and zero centers them. A NaN angle matches none
		// of the tests, so the method only invalidates.
		if (labelorientation < 0f)
		{
			// From RIGHT to LEFT
			cv.getGraphWidget().setDomainLabelOrientation(labelorientation);
			cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Align.RIGHT);
		}
		if (labelorientation > 0f)
		{
			// From LEFT to RIGHT
			cv.getGraphWidget().setDomainLabelOrientation(labelorientation);
			cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Align.LEFT);
		}
		if (labelorientation == 0f)
		{
			// Upright
			cv.getGraphWidget().setDomainLabelOrientation(labelorientation);
			cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Align.CENTER);
		}
		cv.invalidate();
    }
    
    public void setXaxisLabelTextColor(int xaxislabelcolor)
    {
    	// Field labels
		cv.getGraphWidget().getDomainLabelPaint().setColor(xaxislabelcolor);
		// Origin labels along bottom edge
		cv.getGraphWidget().getDomainOriginLabelPaint().setColor(xaxislabelcolor);
		cv.invalidate();
    }
    
    public void setXaxisLabelTextSize(float xaxislabeltextsize)
    {
    	// Field labels
		cv.getGraphWidget().getDomainLabelPaint().setTextSize(xaxislabeltextsize);
		// Origin labels along bottom edge
		cv.getGraphWidget().getDomainOriginLabelPaint().setTextSize(xaxislabeltextsize);
		cv.invalidate();
    }
    
    public void setDomianLabel(String domainlabel)
    {
    	// Sets the domain title text.
    	cv.setDomainLabel(domainlabel);
    	cv.invalidate();
    }
    
    public void setYaxisTitle(String yaxistitle)
    {
    	cv.setRangeLabel(yaxistitle);
    	cv.invalidate();
    }
    
    public void setGraphTitle(String graphtitle)
    {
		cv.setTitle(graphtitle);
		cv.invalidate();
    }
    
    public void setGraphBackgroundColor(int graphbackgroundcolor)
    {
		// Paint for the plot's own background, as opposed to the grid background set by
		// setGraphPlotAreaBackgroundColor.
		cv.getBackgroundPaint().setColor(graphbackgroundcolor);
		cv.invalidate();
    }
    
    public void setYaxisTitleColor(int yaxiscaptioncolor)
    {
		cv.getRangeLabelWidget().getLabelPaint().setColor(yaxiscaptioncolor);
    	cv.invalidate();
    }
    
    public void setYaxisTitleTextSize(float yaxiscaptiontextsize)
    {
		cv.getRangeLabelWidget().getLabelPaint().setTextSize(yaxiscaptiontextsize);
    	cv.invalidate();
    }
    
    public void setYaxisTitleTextSkewness(float yaxiscaptiontextskewness)
    {
		cv.getRangeLabelWidget().getLabelPaint().setTextSkewX(yaxiscaptiontextskewness);
    	cv.invalidate();
    }
    
    public void setYaxisTitleUnderline(boolean yaxiscaptionunderline)
    {
		cv.getRangeLabelWidget().getLabelPaint().setUnderlineText(yaxiscaptionunderline);
    	cv.invalidate();
    }
    
    public void setYaxisTitleFakeBold(boolean yaxiscaptionfakebold)
    {
		cv.getRangeLabelWidget().getLabelPaint().setFakeBoldText(yaxiscaptionfakebold);
    	cv.invalidate();
    }

    public void setYaxisLabelColor(int yaxislabelcolor)
    {
		cv.getGraphWidget().getRangeLabelPaint().setColor(yaxislabelcolor);
        // Origin labels have their own paint, so both paints are set to keep all y labels alike.
        cv.getGraphWidget().getRangeOriginLabelPaint().setColor(yaxislabelcolor);
        cv.invalidate();
    }
    
    public void setYaxisLabelTextSize(float yaxislabeltextsize)
    {
		cv.getGraphWidget().getRangeLabelPaint().setTextSize(yaxislabeltextsize);
		cv.getGraphWidget().getRangeOriginLabelPaint().setTextSize(yaxislabeltextsize);
		cv.invalidate();
        
    }
    
    public void setYaxisLabelOrientation(float labelorientation)
    {
    	cv.getGraphWidget().setRangeLabelOrientation(labelorientation);
    	// Labels are right-aligned whatever the angle.
    	cv.getGraphWidget().getRangeLabelPaint().setTextAlign(Align.RIGHT);
    	cv.invalidate();
    }
    
    public void setYaxisLabelAndTitleDistance(float labelandtitledistance)
    {
		// Width reserved for the y tick labels, which sets how far they sit from the y title.
		cv.getGraphWidget().setRangeLabelWidth(labelandtitledistance);
    	cv.invalidate();
    }
    
    public void setYaxisLabelTicks(int yaxislabelticks)
    {
		// A label is printed every n ticks; e.g. 2 puts a label on every second tick.
		cv.setTicksPerRangeLabel(yaxislabelticks);
    	cv.invalidate();
    }
    
    public void setXaxisLabelTicks(int xaxislabelticks)
    {
		cv.setTicksPerDomainLabel(xaxislabelticks);
    	cv.invalidate();
    }
    
    public void setGraphFrameColor(int graphframecolor)
    {
		// Border paint drawn around the plot.
		cv.getBorderPaint().setColor(graphframecolor);
    	cv.invalidate();
    }
    
    public void setGraphFrameWidth(float graphframewidth)
    {
		cv.getBorderPaint().setStrokeWidth(graphframewidth);
    	cv.invalidate();
    }
    
    public void setYaxisGridLineColor(int yaxisgridlinecolor)
    {
		// Acts on the domain grid-line paint, which draws the lines at x ticks.
		cv.getGraphWidget().getDomainGridLinePaint().setColor(yaxisgridlinecolor);
    	cv.invalidate();
    }
    
    public void setYaxisGridLineWidth(float yaxisgridlinewidth)
    {
		cv.getGraphWidget().getDomainGridLinePaint().setStrokeWidth(yaxisgridlinewidth);
    	cv.invalidate();
    }
    
    public void setXaxisGridLineColor(int xaxisgridlinecolor)
    {
		// Acts on the range grid-line paint, which draws the lines at y ticks.
		cv.getGraphWidget().getRangeGridLinePaint().setColor(xaxisgridlinecolor);
    	cv.invalidate();
    }
    
    public void setXaxisGridLineWidth(float xaxisgridlinewidth)
    {
		cv.getGraphWidget().getRangeGridLinePaint().setStrokeWidth(xaxisgridlinewidth);
    	cv.invalidate();
    }
    
    public void setGraphPlotAreaBackgroundColor(int graphplotareabackgroundcolor)
    {
		cv.getGraphWidget().getGridBackgroundPaint().setColor(graphplotareabackgroundcolor);
    	cv.invalidate();
    }
    
    public void setYaxisValueFormat(String yaxisvalueformat)
    {
		// The pattern is a DecimalFormat pattern such as the ValueFormat_ fields; an invalid
		// pattern throws from the DecimalFormat constructor.
		cv.setRangeValueFormat(new DecimalFormat(yaxisvalueformat));
    	cv.invalidate();
    }

    public void setNumberOfLineCharts(int nm)
    {
    	// Set this before DrawTheGraphs and leave it unchanged afterwards, since addData feeds
    	// exactly the series that this count says were built.
    	numberoflinecharts = nm;
    }
    
    public void setLine_1_LegendText(String text)
    {
    	// Becomes the series title shown in the legend; it is read only when DrawTheGraphs builds
    	// the series.
    	line_1_legend_text = text;
    }
    public void setLine_2_LegendText(String text)
    {
    	line_2_legend_text = text;
    }
    public void setLine_3_LegendText(String text)
    {
    	line_3_legend_text = text;
    }
    public void setLine_4_LegendText(String text)
    {
    	line_4_legend_text = text;
    }
    public void setLine_5_LegendText(String text)
    {
    	line_5_legend_text = text;
    }
    
    public void setLine_1_PointLabelTextSize(float size)
    {
    	Line_1_PointLabelTextSize = size;
    }
    public void setLine_2_PointLabelTextSize(float size)
    {
    	Line_2_PointLabelTextSize = size;
    }
    public void setLine_3_PointLabelTextSize(float size)
    {
    	Line_3_PointLabelTextSize = size;
    }
    public void setLine_4_PointLabelTextSize(float size)
    {
    	Line_4_PointLabelTextSize = size;
    }
    public void setLine_5_PointLabelTextSize(float size)
    {
    	Line_5_PointLabelTextSize = size;
    }
    
    public void setLine_1_PointLabelTextColor(int color)
    {
    	Line_1_PointLabelTextColor = color;
    }
    public void setLine_2_PointLabelTextColor(int color)
    {
    	Line_2_PointLabelTextColor = color;
    }
    public void setLine_3_PointLabelTextColor(int color)
    {
    	Line_3_PointLabelTextColor = color;
    }
    public void setLine_4_PointLabelTextColor(int color)
    {
    	Line_4_PointLabelTextColor = color;
    }
    public void setLine_5_PointLabelTextColor(int color)
    {
    	Line_5_PointLabelTextColor = color;
    }
    
    public void setLine_1_LineColor(int color)
    {
    	// Takes effect only at the next DrawTheGraphs, which builds the formatter from it.
    	Line_1_LineColor = color;
    }
    public void setLine_2_LineColor(int color)
    {
    	Line_2_LineColor = color;
    }
    public void setLine_3_LineColor(int color)
    {
    	Line_3_LineColor = color;
    }
    public void setLine_4_LineColor(int color)
    {
    	Line_4_LineColor = color;
    }
    public void setLine_5_LineColor(int color)
    {
    	Line_5_LineColor = color;
    }

    public void setLine_1_LineWidth(float width)
    {
    	// The stroke width is read when DrawTheGraphs builds the formatter.
    	Line_1_LineWidth = width;
    }
    public void setLine_2_LineWidth(float width)
    {
    	Line_2_LineWidth = width;
    }
    public void setLine_3_LineWidth(float width)
    {
    	Line_3_LineWidth = width;
    }
    public void setLine_4_LineWidth(float width)
    {
    	Line_4_LineWidth = width;
    }
    public void setLine_5_LineWidth(float width)
    {
    	Line_5_LineWidth = width;
    }
    
    public void setLine_1_PointColor(int color)
    {
    	Line_1_PointColor = color;
    }
    public void setLine_2_PointColor(int color)
    {
    	Line_2_PointColor = color;
    }
    public void setLine_3_PointColor(int color)
    {
    	Line_3_PointColor = color;
    }
    public void setLine_4_PointColor(int color)
    {
    	Line_4_PointColor = color;
    }
    public void setLine_5_PointColor(int color)
    {
    	Line_5_PointColor = color;
    }
    
    public void setLine_1_PointSize(float size)
    {
    	Line_1_PointSize = size;
    }
    public void setLine_2_PointSize(float size)
    {
    	Line_2_PointSize = size;
    }
    public void setLine_3_PointSize(float size)
    {
    	Line_3_PointSize = size;
    }
    public void setLine_4_PointSize(float size)
    {
    	Line_4_PointSize = size;
    }
    public void setLine_5_PointSize(float size)
    {
    	Line_5_PointSize = size;
    }
    
    public void setLine_1_PointShape(String shape)
    {
    	Line_1_PointShape = shape;
    }
    public void setLine_2_PointShape(String shape)
    {
    	Line_2_PointShape = shape;
    }
    public void setLine_3_PointShape(String shape)
    {
    	Line_3_PointShape = shape;
    }
    public void setLine_4_PointShape(String shape)
    {
    	Line_4_PointShape = shape;
    }
    public void setLine_5_PointShape(String shape)
    {
    	Line_5_PointShape = shape;
    }

    /* True = Draw dash */
    public void setLine_1_DrawDash(boolean enabled)
    {
    	// Read in DrawTheGraphs; changing it afterwards leaves the existing line paint as it was.
    	Line_1_DrawDash = enabled;
    }
    public void setLine_2_DrawDash(boolean enabled)
    {
    	Line_2_DrawDash = enabled;
    }
    public void setLine_3_DrawDash(boolean enabled)
    {
    	Line_3_DrawDash = enabled;
    }
    public void setLine_4_DrawDash(boolean enabled)
    {
    	Line_4_DrawDash = enabled;
    }
    public void setLine_5_DrawDash(boolean enabled)
    {
    	Line_5_DrawDash = enabled;
    }
    
    /* True = Draw curve */
    public void setLine_1_DrawCubic(boolean enabled)
    {
    	Line_1_DrawCubic = enabled;
    }
    public void setLine_2_DrawCubic(boolean enabled)
    {
    	Line_2_DrawCubic = enabled;
    }
    public void setLine_3_DrawCubic(boolean enabled)
    {
    	Line_3_DrawCubic = enabled;
    }
    public void setLine_4_DrawCubic(boolean enabled)
    {
    	Line_4_DrawCubic = enabled;
    }
    public void setLine_5_DrawCubic(boolean enabled)
    {
    	Line_5_DrawCubic = enabled;
    }
    
    public void YaxisRange(float minimumvalue, float maximumvalue)
    {
    	// Stored until DrawTheGraphs passes both values to setRangeBoundaries.
    	yminimumvalue = minimumvalue;
    	ymaximumvalue = maximumvalue;
    }
    
    public void setYaxisRangeMode(String rangemode)
    {
    	// Expects YaxisMode_AUTO or YaxisMode_FIXED.
    	YaxisRangeMode = rangemode;
    }
    
    public void setYaxisDivisions(int divisions)
    {
		// Passes divisions + 1, so 4 divisions give a step value of 5.
		cv.setRangeStepValue(divisions + 1);
    }
    
    public void setXaxisDivisions(int divisions)
    {
		// Passes divisions + 1. With the increment step mode set in DrawTheGraphs, a value of 4
		// gives a tick every 5 samples.
		cv.setDomainStepValue(divisions + 1);
    }
    
    public void setLegendBackgroundColor(int color)
    {
    	// Each call replaces the legend's background paint with a fresh filled paint.
    	Paint paintBackground = new Paint();
    	paintBackground.setColor(color);
    	paintBackground.setStyle(Paint.Style.FILL);
    	cv.getLegendWidget().setBackgroundPaint(paintBackground);
    }
    
    public void setLegendTextSize(float size)
    {
    	cv.getLegendWidget().getTextPaint().setTextSize(size);
    	// Raises the legend to 45 px, with 5 px bottom padding, so larger text fits.
    	cv.getLegendWidget().setHeight(45);
    	cv.getLegendWidget().setPaddingBottom(5);
    }
    
    public void setLegendTextColor(int color)
    {
    	cv.getLegendWidget().getTextPaint().setColor(color);
    }
    
    public void setXAxisLabels(String[] labels)
    {
    	// Kept in xAxisLabels and also handed to a formatter, which maps each domain tick value to
    	// a label.
    	xAxisLabels = labels;
		// Since x values are indices, label i sits under position i, not under a given sample as
		// the line scrolls.
		MyIndexFormat mif = new MyIndexFormat();
		mif.Labels = labels;
		cv.getGraphWidget().setDomainValueFormat(mif);
    }
    
    /**
     * Turns a numeric x value into the label at the nearest index, or into an empty string when no
     * label applies.
     */
    @BA.Hide
	public class MyIndexFormat extends java.text.Format {

		/**
		 * Set by setXAxisLabels; while it is null, every label is empty.
		 */
		public String[] Labels = null;

		public StringBuffer format(Object object, StringBuffer buffer, FieldPosition position) {
			// Only values within 0.1 of a whole index get a label. For example, 2.05 rounds to 2
			// and shows Labels[2], while 2.5 rounds to 3 with a gap of 0.5 and shows nothing.
			// Indices at or past the array length also give an empty string.
			float index = ((Number) object).floatValue();
			// round index to the nearest integer
			int fIndex = Math.round(index);
			if (Labels != null && Labels.length > fIndex) {
				if (Math.abs(index - fIndex) > 0.1)
				{
					return new StringBuffer("");
				} 
				else
				{
					return new StringBuffer(Labels[fIndex]);
				}
			} 
			else
			{
				return new StringBuffer("");
			}
		}

		public Object parseObject(String string, ParsePosition position) {
			// Maps a label back to its index, or to -1 if the label is not in the array.
			return Arrays.asList(Labels).indexOf(string);
		}
	}
}
