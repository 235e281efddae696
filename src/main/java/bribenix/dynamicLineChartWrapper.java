/*
 * Wraps an androidplot XYPlot as a B4A custom view that draws two animated sine waves and lets the
 * user pan and pinch-zoom along x. DrawTheGraphs builds one SampleDynamicXYDatasource, shows it
 * through two SampleDynamicSeries views styled from the stored line settings, and registers
 * MyPlotUpdater so that each notification from the datasource redraws the plot. START runs the
 * datasource loop on its own thread, which advances phase and amplitude about every 10 ms and
 * notifies; STOP ends that loop. onTouch shifts or scales the shared minXY/maxXY window and
 * applies it as fixed domain boundaries, kept within series1's first and last x. DrawTheGraphs
 * must run before START, STOP, GraphReset, setFrequency, setSampleSize or any pan or zoom, because
 * those use data or series1.
 */
package bribenix;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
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
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYStepMode;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

@BA.Author("Wrapped by Sam Placeholder")
@BA.ShortName("DynamicLineChart")
public class dynamicLineChartWrapper extends ViewWrapper<XYPlot> implements Common.DesignerCustomView, View.OnTouchListener {

    /**
     * Kept from initialization; it supplies the Android context that the plot is built with.
     */
    private BA ba;
    private String eventName;

    /**
     * Thread running the datasource loop; START replaces it after ending the previous one.
     */
    private Thread myThread;

    private TextLabelWidget titleWidget;
    /**
     * The plot view itself, also registered as this wrapper's object, so every setter below works
     * on the same view.
     */
    private XYPlot cv;
    private MyPlotUpdater plotUpdater;
    /**
     * Created only in DrawTheGraphs; null until then, so data-driven calls made earlier fail.
     */
    SampleDynamicXYDatasource data;

    /**
     * Holds the first sine series; reset, zoom and scroll read its first and last x values as the
     * domain limits.
     */
    XYSeries series1;
    XYSeries series2;
    XYSeries series3;
    XYSeries series4;
    XYSeries series5;

    /**
     * Fixed-length buffers filled by setLine_N_Data; their size comes from
     * setMaxNumberOfEntriesPerLineChart and starts at one slot.
     */
    Number[]  line_1_data= new Number[]{0};
    Number[]  line_2_data= new Number[]{0};
    Number[]  line_3_data= new Number[]{0};
    Number[]  line_4_data= new Number[]{0};
    Number[]  line_5_data= new Number[]{0};

    /**
     * Only the x parts are used: minXY.x and maxXY.x hold the visible x window while a gesture
     * runs or on reset.
     */
    private PointF minXY = new PointF();
    private PointF maxXY = new PointF();

    LineAndPointFormatter series1Format;
    LineAndPointFormatter series2Format;
    LineAndPointFormatter series3Format;
    LineAndPointFormatter series4Format;
    LineAndPointFormatter series5Format;
    float zoomRatio = 2;
    /**
     * Gesture states for mode: no active gesture, panning with one finger, or pinching with two.
     */
    static final int NONE = 0;
    static final int ONE_FINGER_DRAG = 1;
    static final int TWO_FINGERS_DRAG = 2;
    int mode = NONE;
    boolean stopThread = false;

    /**
     * Last position of the first finger, used to turn each move into a pixel delta.
     */
    PointF firstFinger;
    /**
     * Pixel distance between the first two pointers at the last pinch step; the ratio of old to
     * new sets the zoom factor.
     */
    float distBetweenFingers;
    float leftBoundary;
    float rightBoundary;
    /**
     * Last labels given to setXAxisLabels; the domain formatter receives the same array.
     */
    String[] xAxisLabels = new String[]{null};

    private String line_1_legend_text= "";
    private String line_2_legend_text= "";
    private String line_3_legend_text= "";
    private String line_4_legend_text= "";
    private String line_5_legend_text= "";

    LineAndPointFormatter formatter1;
    LineAndPointFormatter formatter2;

    /**
     * DecimalFormat patterns for zero to three decimals, ready to pass to setYaxisValueFormat.
     */
    public String ValueFormat_0= "0";
    public String ValueFormat_1= "0.0";
    public String ValueFormat_2= "0.00";
    public String ValueFormat_3= "0.000";

    /**
     * Names for point shapes; the per-line shape fields start as SHAPE_ROUND, which works because
     * that field is declared and set first.
     */
    public String SHAPE_ROUND = "ROUND";
    public String SHAPE_SQUARE ="SQUARE";
    public String SHAPE_BUTT ="BUTT";


    private boolean GraphPinchZoomable = false;
    private boolean YaxisStartZero = false;

    private int numberoflinecharts = 1;


       private float Line_1_PointLabelTextSize = 10;
       private float Line_2_PointLabelTextSize = 10;
       private float Line_3_PointLabelTextSize = 10;
       private float Line_4_PointLabelTextSize = 10;
       private float Line_5_PointLabelTextSize = 10;

       private int Line_1_PointLabelTextColor = Color.WHITE;
       private int Line_2_PointLabelTextColor = Color.WHITE;
       private int Line_3_PointLabelTextColor = Color.WHITE;
       private int Line_4_PointLabelTextColor = Color.WHITE;
       private int Line_5_PointLabelTextColor = Color.WHITE;

       private int Line_1_LineColor = Color.WHITE;
       private int Line_2_LineColor = Color.WHITE;
       private int Line_3_LineColor = Color.WHITE;
       private int Line_4_LineColor = Color.WHITE;
       private int Line_5_LineColor = Color.WHITE;

       private float Line_1_LineWidth= 2;
       private float Line_2_LineWidth= 2;
       private float Line_3_LineWidth= 2;
       private float Line_4_LineWidth= 2;
       private float Line_5_LineWidth= 2;

       private int Line_1_PointColor = Color.WHITE;
       private int Line_2_PointColor = Color.WHITE;
       private int Line_3_PointColor = Color.WHITE;
       private int Line_4_PointColor = Color.WHITE;
       private int Line_5_PointColor = Color.WHITE;

       private float Line_1_PointSize = 10;
       private float Line_2_PointSize = 10;
       private float Line_3_PointSize = 10;
       private float Line_4_PointSize = 10;
       private float Line_5_PointSize= 10;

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

        private boolean  Line_1_DrawCubic = false;
        private boolean  Line_2_DrawCubic = false;
        private boolean  Line_3_DrawCubic= false;
        private boolean  Line_4_DrawCubic = false;
        private boolean  Line_5_DrawCubic = false;



    @Override
    public void Initialize(BA ba, String EventName) {
        // Passes a null view tag, because a view created from code has no designer tag.
        _initialize(ba, null, EventName);
    }

    @Override
    @BA.Hide
    public void _initialize(BA ba, Object viewTag, String EventName) {
        // The event name is stored in lower case using B4A's culture setting.
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The second constructor argument becomes the plot title until setGraphTitle changes it.
        this.cv = new XYPlot(ba.context, "LINE CHART");
        setObject(cv);
    }

    @BA.Hide
    public void AddToParent(ViewGroup Parent,@BA.Pixel int Left,@BA.Pixel int Top,@BA.Pixel int Width,@BA.Pixel int Height ) {
        // B4A absolute layout parameters place the plot at the given pixel rectangle in the
        // parent.
        Parent.addView(cv, new BALayout.LayoutParams(Left,Top,Width,Height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper label,
                                   Map props) {
        // The designer's placeholder panel decides where the chart goes: the plot is added to the
        // placeholder's parent at the same bounds, and then the placeholder is removed so only the
        // chart is left.
        ViewGroup vg = (ViewGroup) base.getObject().getParent();
        AddToParent(vg,base.getLeft(),base.getTop(), base.getWidth(), base.getHeight()); //IMPORTANT!
        base.RemoveView(); //IMPORTANT!

    }



    /**
     * The position and size accessors read and write the plot's BALayout.LayoutParams directly, so
     * the plot must already have those params and a parent, as set by AddToParent; a layout pass
     * on the parent applies each change.
     */
    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).left = left;
        cv.getParent().requestLayout();
    }
    @Override
    public  int getLeft() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).left;

    }
    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).top = top;
        cv.getParent().requestLayout();
    }
    @Override
    public  int getTop() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).top;

    }

    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).width =  width;
        cv.getParent().requestLayout();
    }
    @Override
    public  int getWidth() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).width;

    }
    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).height =  height;
        cv.getParent().requestLayout();
    }
    @Override
    public  int getHeight() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).height;

    }

    /**
     * Builds the two animated series and all default plot styling in one pass; calling it again
     * creates a new datasource and adds two more series to the plot.
     */
    public void DrawTheGraphs()
	{

        // The updater redraws this plot each time the datasource notifies.
        plotUpdater = new MyPlotUpdater(cv);

        // Whole-number domain labels; setXAxisLabels later replaces this formatter with a label
        // lookup.
        cv.getGraphWidget().setDomainValueFormat(new DecimalFormat("0"));



        // Both series read from this single datasource, so they share one phase and amplitude and
        // move in step.
        data = new SampleDynamicXYDatasource();
        final SampleDynamicSeries sine1Series = new SampleDynamicSeries(data, SampleDynamicXYDatasource.SINE1, "Sine 1");
        final SampleDynamicSeries sine2Series = new SampleDynamicSeries(data, SampleDynamicXYDatasource.SINE2, "Sine 2");
        // Only the first series is kept in a field, because it alone serves as the reference for
        // domain limits.
        series1 = sine1Series;

       // The line colour comes from the stored setting; null vertex, fill and point-label
       // arguments leave points, fill and value labels off.
       formatter1 =
                new LineAndPointFormatter(Line_1_LineColor, null, null, null);

          formatter1.getLinePaint().setStrokeJoin(Paint.Join.ROUND);
          formatter1.getLinePaint().setStrokeWidth(Line_1_LineWidth);

          // A dashed line alternates 20 dp drawn with 15 dp blank, converted to pixels for the
          // device.
          if (Line_1_DrawDash) {formatter1.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                  // always use DP when specifying pixel sizes, to keep things consistent across devices:
                  PixelUtils.dpToPix(20),
                  PixelUtils.dpToPix(15)}, 0));}

           // The first series is registered with the plot, and the formatter decides how it is
           // drawn.
           cv.addSeries(sine1Series, formatter1);



             formatter2 =
                new LineAndPointFormatter(Line_2_LineColor, null, null, null);

                 formatter2.getLinePaint().setStrokeWidth(Line_2_LineWidth);
                 formatter2.getLinePaint().setStrokeJoin(Paint.Join.ROUND);



                 if (Line_2_DrawDash) {formatter2.getLinePaint().setPathEffect(new DashPathEffect(new float[] {
                 // always use DP when specifying pixel sizes, to keep things consistent across devices:
                 PixelUtils.dpToPix(20),
                 PixelUtils.dpToPix(15)}, 0));}


        cv.addSeries(sine2Series, formatter2);

       // From here each datasource notification leads to a redraw.
       data.addObserver(plotUpdater);

        // draw a domain tick every 5 values:
        cv.setDomainStepMode(XYStepMode.INCREMENT_BY_VAL);
        cv.setDomainStepValue(5);

        // customize our domain/range labels
        cv.setRangeStepMode(XYStepMode.INCREMENT_BY_VAL);
        // Together with the fixed range of -100 to 100 below, a step of 20 gives eleven range
        // ticks, from -100 through 0 to 100.
        cv.setRangeStepValue(20);

            // Range labels show at most one decimal, for example 40 as "40" and 12.5 as "12.5".
            cv.setRangeValueFormat(new DecimalFormat("###.#"));


        // The datasource amplitude goes no higher than 100, so this fixed range fits both waves
        // without rescaling.
        cv.setRangeBoundaries(-100, 100, BoundaryMode.FIXED);

        // dashed grid lines:

        DashPathEffect dashFx = new DashPathEffect(new float[]{PixelUtils.dpToPix(3), PixelUtils.dpToPix(3)}, 0);
        // A single dash effect, 3 dp on and 3 dp off, is shared by the grid lines on both axes.
        cv.getGraphWidget().getDomainGridLinePaint().setPathEffect(dashFx);
        cv.getGraphWidget().getRangeGridLinePaint().setPathEffect(dashFx);


        // set padding and margins around the graph

        cv.getGraphWidget().setPaddingRight(15);
        // These padding and margin values are raw numbers handed to androidplot, with no dp
        // conversion.
        cv.getGraphWidget().setPaddingTop(10);
        cv.getGraphWidget().setMarginTop(10);

        cv.getGraphWidget().setPaddingBottom(15);
        cv.getGraphWidget().setMarginBottom(15);

        // Left and right grid padding of 15 with none at top or bottom.
        cv.setGridPadding(15,0, 15,0);

        // The legend is placed 5 units above the bottom edge and given a fixed height of 15.
        cv.getLegendWidget().getPositionMetrics().getYPositionMetric().set(5,YLayoutStyle.ABSOLUTE_FROM_BOTTOM);


        cv.getLegendWidget().getHeightMetric().set(15,SizeLayoutType.ABSOLUTE);

	}


  /**
   * Writes the angle divisor used by getY, so it needs data from DrawTheGraphs; with 0, the
   * division by FREQUENCY gives an infinite or NaN angle and every y value becomes NaN.
   */
  public void setFrequency(int val)
  {
      data.FREQUENCY = val;
  }

    /**
     * Sets how many points each series reports; x then runs from 0 to val minus 1, and getX or
     * getY throws for any index at or beyond val.
     */
    public void setSampleSize(int val)

    {data.SAMPLE_SIZE= val;}


    public void START()
    {
        // A thread left from an earlier START is ended and waited for first, so only one thread
        // moves the waves and a STOP just before this call is not undone.
        if (myThread != null) {
            myThread.interrupt();
            try { myThread.join(); } catch (InterruptedException e) { e.printStackTrace(); }
        }
        // Each START runs the datasource's run loop on a new thread; data must already exist.
        myThread = new Thread(data);
        myThread.start();



    }

    /**
     * Only clears the loop flag; the thread exits after its current sleep and notify step
     * finishes.
     */
    public void STOP()
    {

        data.stopThread();

    }

    /**
     * Restores the full x window from series1's first to last x, which is 0 to 59 with the default
     * sample size.
     */
    public void GraphReset()
      {
          minXY.x = series1.getX(0).floatValue();
          maxXY.x = series1.getX(series1.size()-1).floatValue();
          // Fixed boundaries stop the plot from picking its own domain, so the reset window stays
          // until a gesture changes it.
          cv.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
          cv.redraw();
      }

     public void setGraphPinchZoomable(boolean val)
    {
        GraphPinchZoomable = val;
        // Touches on the plot reach onTouch only while pinch zoom is on.
        cv.setOnTouchListener(val ? this : null);

    }


   public void setYaxisShowZero(boolean val)
   {
       YaxisStartZero = val;
   }


    /**
     * The legend widget also keeps its size and position from DrawTheGraphs and the legend
     * setters.
     */
    public void setGraphLegendVisibility(boolean val)
    {
        cv.getLegendWidget().setVisible(val);
    }

    public void setGraphTitleTextSize(int val)

    {

        cv.getTitleWidget().getLabelPaint().setTextSize(val);
        // Packs the title again, so the whole text shows at its new size.
        cv.getTitleWidget().pack();
        cv.invalidate();

    }

    public void setGraphTitleColor (int val)
    {
        cv.getTitleWidget().getLabelPaint().setColor(val);
        cv.invalidate();
    }

    /**
     * A negative skew slants the title text to the right, the usual faux italic, and a positive
     * skew slants it to the left.
     */
    public void setGraphTitleSkewX(float val)
    {
        cv.getTitleWidget().getLabelPaint().setTextSkewX(val);
        cv.invalidate();
    }


    /**
     * Underlining keeps the text width the same, so no pack is needed; fake bold widens glyphs, so
     * the bold setter packs the title again.
     */
    public void setGraphTitleUnderline(boolean val) {cv.getTitleWidget().getLabelPaint().setUnderlineText(val); cv.invalidate();}

    public void setGraphTitleBold(boolean val) {cv.getTitleWidget().getLabelPaint().setFakeBoldText(val); cv.getTitleWidget().pack(); cv.invalidate();}

    /**
     * No invalidate here, so the new colour shows on the next redraw.
     */
    public void setDomainLabelColor(int val)
    {
        cv.getDomainLabelWidget().getLabelPaint().setColor(val);
    }

    /**
     * Besides the text size, this sets a fixed 300 by 30 widget size and 5 units of padding and
     * side margins, whatever value is passed.
     */
    public void setDomainLabelTextSize(float val)
    {
        cv.getDomainLabelWidget().setWidth(300);
        cv.getDomainLabelWidget().setHeight(30);
        cv.getDomainLabelWidget().getLabelPaint().setTextSize(val);

        cv.getDomainLabelWidget().setPaddingLeft(5);
        cv.getDomainLabelWidget().setPaddingRight(5);
        cv.getDomainLabelWidget().setPaddingBottom(5);
        cv.getDomainLabelWidget().setPaddingTop(5);


        cv.getDomainLabelWidget().setMarginRight(5);
        cv.getDomainLabelWidget().setMarginLeft(5);

    }





    public void setXaxisLabelOrientation(float val)
    {
        // Text alignment follows the rotation sign so the label's anchored end sits at its tick:
        // for example, -45 rotates and right-aligns, +45 left-aligns, and 0 centres the label
        // under the tick.
        if (val<0) {cv.getGraphWidget().setDomainLabelOrientation(val); cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.RIGHT);}
        if (val>0) {cv.getGraphWidget().setDomainLabelOrientation(val); cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.LEFT);}
        if (val==0) {cv.getGraphWidget().setDomainLabelOrientation(val); cv.getGraphWidget().getDomainLabelPaint().setTextAlign(Paint.Align.CENTER);}

        cv.invalidate();
    }

    public void setXaxisLabelTextColor(int val)
    {
        // Both the normal domain labels and the origin label are styled, so the label at the
        // origin matches the rest.
        cv.getGraphWidget().getDomainLabelPaint().setColor(val);
        cv.getGraphWidget().getDomainOriginLabelPaint().setColor(val);
        cv.invalidate();



    }

    public void setXaxisLabelTextSize(float val)
    {

        cv.getGraphWidget().getDomainLabelPaint().setTextSize(val);
        cv.getGraphWidget().getDomainOriginLabelPaint().setTextSize(val);
        cv.invalidate();
    }





    /**
     * Sets the domain axis title text, not the tick labels.
     */
    public void setDomianLabel(String val)
    {
        cv.setDomainLabel(val);
        cv.invalidate();
    }

    public void setYaxisTitle(String val)
    	{
            cv.setRangeLabel(val);
		    cv.invalidate();
		}

	public void setGraphTitle(String val)
		{
		    cv.setTitle(val);
		    cv.invalidate();
		}

	public void setGraphBackgroundColor(int val){

        cv.getBackgroundPaint().setColor(val);
        cv.invalidate();

		
	}
    public void setYaxisTitleColor(int val){

        cv.getRangeLabelWidget().getLabelPaint().setColor(val);
        cv.invalidate();

    }

    public void setYaxisTitleTextSize(float val){

        cv.getRangeLabelWidget().getLabelPaint().setTextSize(val);
        cv.invalidate();

    }

    public void setYaxisTitleTextSkewness(float val){

        cv.getRangeLabelWidget().getLabelPaint().setTextSkewX(val);
        cv.invalidate();

    }

    public void setYaxisTitleUnderline(boolean val){

        cv.getRangeLabelWidget().getLabelPaint().setUnderlineText(val);
        cv.invalidate();

    }

    public void setYaxisTitleFakeBold(boolean val){
        cv.getRangeLabelWidget().getLabelPaint().setFakeBoldText(val);
        cv.invalidate();

    }

    public void setYaxisLabelColor(int val){

        cv.getGraphWidget().getRangeLabelPaint().setColor(val);
        cv.getGraphWidget().getRangeOriginLabelPaint().setColor(val);
        cv.invalidate();

    }

    public void setYaxisLabelTextSize(float val)
    {

        cv.getGraphWidget().getRangeLabelPaint().setTextSize(val);
        cv.getGraphWidget().getRangeOriginLabelPaint().setTextSize(val);
        cv.invalidate();
    }

    public void setYaxisLabelOrientation(float val)
    {

        // Unlike the x-axis version, range labels are always right-aligned whatever the angle.
        cv.getGraphWidget().setRangeLabelOrientation(val); cv.getGraphWidget().getRangeLabelPaint().setTextAlign(Paint.Align.RIGHT);
            cv.invalidate();

    }


    public void setYaxisLabelAndTitleDistance(float val)
    {

        // A wider range label column moves the y-axis title further from the tick labels.
        cv.getGraphWidget().setRangeLabelWidth(val);
        cv.invalidate();

    }



    public void setYaxisLabelTicks(int val)
    {
       // With a value of 2, only every second range tick gets a label.
       cv.setTicksPerRangeLabel(val);
       cv.invalidate();
    }

    public void setXaxisLabelTicks(int val)
    {
       cv.setTicksPerDomainLabel(val);
       cv.invalidate();
    }


    public void setGraphFrameColor(int val)
    {
        cv.getBorderPaint().setColor(val);
        cv.invalidate();
    }


    public void setGraphFrameWidth(float val)
    {
        cv.getBorderPaint().setStrokeWidth(val);
        cv.invalidate();
    }


    /**
     * This setter and setYaxisGridLineWidth style the domain grid paint, which draws the vertical
     * lines at x ticks; the two x-axis grid setters style the range paint, which draws the
     * horizontal lines.
     */
    public void setYaxisGridLineColor(int val)
    {
       cv.getGraphWidget().getDomainGridLinePaint().setColor(val);
       cv.invalidate();
    }

    public void setYaxisGridLineWidth(float val)
    {
       cv.getGraphWidget().getDomainGridLinePaint().setStrokeWidth(val);
       cv.invalidate();
    }

    public void setXaxisGridLineColor(int val)
    {
       cv.getGraphWidget().getRangeGridLinePaint().setColor(val);
       cv.invalidate();
    }

    public void setXaxisGridLineWidth(float val)
    {
       cv.getGraphWidget().getRangeGridLinePaint().setStrokeWidth(val);
       cv.invalidate();
    }


   public void setGraphPlotAreaBackgroundColor(int val){

        cv.getGraphWidget().getGridBackgroundPaint().setColor(val);
        cv.invalidate();


	}


    public void setYaxisValueFormat(String val)
     {

         // The pattern must be valid for DecimalFormat, such as "0.00"; otherwise construction
         // throws.
         cv.setRangeValueFormat(new DecimalFormat(val));
         cv.invalidate();
     }

    /**
     * Copies values into the buffer in place, with floats boxed as Numbers, and leaves slots past
     * val.length unchanged; setMaxNumberOfEntriesPerLineChart must first make the buffer at least
     * val.length long, because the default single slot takes only one value and a longer input
     * throws.
     */
    public void setLine_1_Data(float[] val)
    {
       for (int i =0; i<val.length; i++)
       {
           line_1_data[i]= val[i];
       }

    }

    public void setLine_2_Data(float[] val)
    {
       for (int i =0; i<val.length; i++)
       {
           line_2_data[i]= val[i];
       }

    }

    public void setLine_3_Data(float[] val)
    {
       for (int i =0; i<val.length; i++)
       {
           line_3_data[i]= val[i];
       }

    }


    public void setLine_4_Data(float[] val)
    {
       for (int i =0; i<val.length; i++)
       {
           line_4_data[i]= val[i];
       }

    }

    public void setLine_5_Data(float[] val)
    {
       for (int i =0; i<val.length; i++)
       {
           line_5_data[i]= val[i];
       }

    }

    /**
     * All five buffers are replaced with new arrays of val null slots, so earlier data is dropped;
     * negative val throws.
     */
    public void setMaxNumberOfEntriesPerLineChart(int val)
    {
        line_1_data = new Number[val];
        line_2_data = new Number[val];
        line_3_data = new Number[val];
        line_4_data = new Number[val];
        line_5_data = new Number[val];

    }


    public void setNumberOfLineCharts(int val)
    {
        numberoflinecharts = val;
    }


    public void setLine_1_LegendText(String val){line_1_legend_text = val;}

    public void setLine_2_LegendText(String val){line_2_legend_text = val;}

    public void setLine_3_LegendText(String val){line_3_legend_text = val;}

    public void setLine_4_LegendText(String val){line_4_legend_text = val;}

    public void setLine_5_LegendText(String val){line_5_legend_text = val;}

    public void setLine_1_PointLabelTextSize(float val){Line_1_PointLabelTextSize=val;}

    public void setLine_2_PointLabelTextSize(float val){Line_2_PointLabelTextSize=val;}

    public void setLine_3_PointLabelTextSize(float val){Line_3_PointLabelTextSize=val;}

    public void setLine_4_PointLabelTextSize(float val){Line_4_PointLabelTextSize=val;}

    public void setLine_5_PointLabelTextSize(float val){Line_5_PointLabelTextSize=val;}

    public void setLine_1_PointLabelTextColor(int val){Line_1_PointLabelTextColor=val;}

    public void setLine_2_PointLabelTextColor(int val){Line_2_PointLabelTextColor=val;}

    public void setLine_3_PointLabelTextColor(int val){Line_3_PointLabelTextColor=val;}

    public void setLine_4_PointLabelTextColor(int val){Line_4_PointLabelTextColor=val;}

    public void setLine_5_PointLabelTextColor(int val){Line_5_PointLabelTextColor=val;}

    public void setLine_1_LineColor(int val){Line_1_LineColor=val;}

    public void setLine_2_LineColor(int val){Line_2_LineColor=val;}

    public void setLine_3_LineColor(int val){Line_3_LineColor=val;}

    public void setLine_4_LineColor(int val){Line_4_LineColor=val;}

    public void setLine_5_LineColor(int val){Line_5_LineColor=val;}

    public void setLine_1_LineWidth(float val){Line_1_LineWidth=val;}

    public void setLine_2_LineWidth(float val){Line_2_LineWidth=val;}

    public void setLine_3_LineWidth(float val){Line_3_LineWidth=val;}

    public void setLine_4_LineWidth(float val){Line_4_LineWidth=val;}

    public void setLine_5_LineWidth(float val){Line_5_LineWidth=val;}

    public void setLine_1_PointColor(int val){Line_1_PointColor=val;}

    public void setLine_2_PointColor(int val){Line_2_PointColor=val;}

    public void setLine_3_PointColor(int val){Line_3_PointColor=val;}

    public void setLine_4_PointColor(int val){Line_4_PointColor=val;}

    public void setLine_5_PointColor(int val){Line_5_PointColor=val;}

    public void setLine_1_PointSize(float val){Line_1_PointSize=val;}

    public void setLine_2_PointSize(float val){Line_2_PointSize=val;}

    public void setLine_3_PointSize(float val){Line_3_PointSize=val;}

    public void setLine_4_PointSize(float val){Line_4_PointSize=val;}

    public void setLine_5_PointSize(float val){Line_5_PointSize=val;}

    public void setLine_1_PointShape(String val){Line_1_PointShape=val;}

    public void setLine_2_PointShape(String val){Line_2_PointShape=val;}

    public void setLine_3_PointShape(String val){Line_3_PointShape=val;}

    public void setLine_4_PointShape(String val){Line_4_PointShape=val;}

    public void setLine_5_PointShape(String val){Line_5_PointShape=val;}

    public void setLine_1_DrawDash(boolean val){Line_1_DrawDash=val;}

    public void setLine_2_DrawDash(boolean val){Line_2_DrawDash=val;}

    public void setLine_3_DrawDash(boolean val){Line_3_DrawDash=val;}

    public void setLine_4_DrawDash(boolean val){Line_4_DrawDash=val;}

    public void setLine_5_DrawDash(boolean val){Line_5_DrawDash=val;}

    public void setLine_1_DrawCubic(boolean val){Line_1_DrawCubic=val;}

    public void setLine_2_DrawCubic(boolean val){Line_2_DrawCubic=val;}

    public void setLine_3_DrawCubic(boolean val){Line_3_DrawCubic=val;}

    public void setLine_4_DrawCubic(boolean val){Line_4_DrawCubic=val;}

    public void setLine_5_DrawCubic(boolean val){Line_5_DrawCubic=val;}

/**
 * Fixed range boundaries replace the -100 to 100 set in DrawTheGraphs; the range step of 20 is
 * unchanged.
 */
public void YaxisRange(float min, float max)
{
    cv.setRangeBoundaries(min, max, BoundaryMode.FIXED);
}

public void setYaxisDivisions(int val)
{
    // The value is used as a range step in axis units, not a count: for example 4 gives a tick
    // every 5 units, so -100 to 100 then has 41 ticks.
    cv.setRangeStepValue(val +1);
}


public void setLegendBackgroundColor(int val)
{
    // A fresh filled paint replaces the legend's background paint each call.
    Paint legendBackgroundPaint = new Paint();
    legendBackgroundPaint.setColor(val);
    legendBackgroundPaint.setStyle(Paint.Style.FILL);
    // Alpha is set after setColor because setColor also overwrites alpha; this forces about 39
    // percent opacity (100 of 255) whatever alpha the given colour had.
    legendBackgroundPaint.setAlpha(100);
    cv.getLegendWidget().setBackgroundPaint(legendBackgroundPaint);
}


public void setLegendTextSize(float val)
{
  cv.getLegendWidget().getTextPaint().setTextSize(val);
  // The legend height is set to 45 and bottom padding to 5 on each call, whatever text size is
  // given.
  cv.getLegendWidget().setHeight(45);
  cv.getLegendWidget().setPaddingBottom(5);
}

public void setLegendTextColor(int val)
{
    cv.getLegendWidget().getTextPaint().setColor(val);
}


/**
 * Domain values now print as entries of the array: value 2 shows val[2], and values between
 * indices show nothing, as worked through in MyIndexFormat.
 */
public void setXAxisLabels(String [] val)
{
      xAxisLabels = val;
      MyIndexFormat mf = new MyIndexFormat();
      mf.Labels = val;
      cv.getGraphWidget().setDomainValueFormat(mf);

}




/**
 * Produces two mirrored sine waves whose phase and amplitude change over time. run is the writer,
 * on its own thread, while getItemCount, getX and getY are read during drawing; both sides share
 * phase, sinAmp, FREQUENCY and SAMPLE_SIZE, and observers hear of each step.
 */
class SampleDynamicXYDatasource implements Runnable {

	    // encapsulates management of the observers watching this datasource for update:
	    class MyObservable extends Observable {
	        /**
	         * setChanged is required first because Observable skips notifying when its changed
	         * flag is not set, so without it the plot would never redraw.
	         */
	        @Override
	        public void notifyObservers() {
	            setChanged();
	            super.notifyObservers();
	        }
	    }

	    /**
	     * Series indexes understood by getY; any other index throws.
	     */
	    public static final int SINE1 = 0;
	    public static final int SINE2 = 1;
        /**
         * After an initial climb from 1, the amplitude moves between 10 and 100 one unit per step.
         */
        private static final int MAX_AMP_SEED = 100;
	    private static final int MIN_AMP_SEED = 10;
	    private static final int AMP_STEP = 1;

	    private double FREQUENCY = 5;  // larger is lower frequency
	    private int SAMPLE_SIZE = 60;
	    /**
	     * Both counters are written only by the run thread and read while drawing.
	     */
	    private int phase = 0;
	    private int sinAmp = 1;
        /**
         * Volatile, so a stopThread call from another thread is seen by the loop test on its next
         * pass.
         */
        private volatile boolean keepRunning = false;

	    private MyObservable notifier;

	    public void stopThread(){
	        keepRunning = false;

      }

	    SampleDynamicXYDatasource() {
	        notifier = new MyObservable();
	    }

	    /**
	     * Each pass sleeps, advances phase by one, moves sinAmp one unit toward its current limit,
	     * and notifies observers, which triggers a redraw. Leaving the loop also clears the flag,
	     * so STOP ends it at the next check and an interrupt ends it during the sleep.
	     */
	    @Override
	    public void run() {
	        try {
	            // Setting the flag here means a stopThread call made before the thread starts is
	            // overridden.
	            keepRunning = true;
	            boolean isRising = true;
	            while (keepRunning) {
	                Thread.sleep(10); // decrease or remove to speed up the refresh rate.
	                phase++;
	                // Direction flips only at the limits: at 100 it starts falling and at 10 it
	                // starts rising, so one full swing from 10 to 100 and back takes 180 steps.
	                if (sinAmp >= MAX_AMP_SEED) {
	                    isRising = false;
	                } else if (sinAmp <= MIN_AMP_SEED) {
	                    isRising = true;
	                }

	                if (isRising) {
	                    sinAmp++;
	                } else {
	                    sinAmp--;
	                }
	                notifier.notifyObservers();
	            }
	        } catch (InterruptedException e) {
	            // An interrupt, such as the one START sends to an old thread, ends the loop
	            // through this path.
	            e.printStackTrace();
	        }
	    }

	    /**
	     * Both series report the same count, whichever index is asked for.
	     */
	    public int getItemCount(int series) {
	        return SAMPLE_SIZE;
	    }

	    /**
	     * x is simply the index, so the domain runs from 0 to SAMPLE_SIZE minus 1; only the upper
	     * end is checked.
	     */
	    public Number getX(int series, int index) {
	        if (index >= SAMPLE_SIZE) {
	            throw new IllegalArgumentException();
	        }
	        return index;
	    }

	    public Number getY(int series, int index) {
	        if (index >= SAMPLE_SIZE) {
	            throw new IllegalArgumentException();
	        }
	        // index plus phase is an int, and dividing by the double FREQUENCY gives a real angle.
	        // For example, with index 0, phase 10 and FREQUENCY 5 the angle is 2.0; with sinAmp 50
	        // that gives 50 × sin 2.0, about 45.5.
	        double angle = (index + (phase)) / FREQUENCY;
	        double amp = sinAmp * Math.sin(angle);
	        // SINE2 is the exact mirror image: in the example above it returns about -45.5.
	        switch (series) {
	            case SINE1:
	                return amp;
	            case SINE2:
	                return -amp;
	            default:
	                throw new IllegalArgumentException();
	        }
	    }

	    /**
	     * Observers go through the inner notifier, so callers never see the Observable directly.
	     */
	    public void addObserver(Observer observer) {
	        notifier.addObserver(observer);
	    }

	    public void removeObserver(Observer observer) {
	        notifier.deleteObserver(observer);
	    }

	}

	    /**
	     * Adapts one series index of the shared datasource to androidplot's XYSeries; it holds no
	     * points itself, so every read shows the datasource's current phase and amplitude.
	     */
	    class SampleDynamicSeries implements XYSeries {
	        private SampleDynamicXYDatasource datasource;
	        private int seriesIndex;
	        private String title;

	        public SampleDynamicSeries(SampleDynamicXYDatasource datasource, int seriesIndex, String title) {
	            this.datasource = datasource;
	            this.seriesIndex = seriesIndex;
	            this.title = title;
	        }

	        @Override
	        public String getTitle() {
	            return title;
	        }

	        @Override
	        public int size() {
	            return datasource.getItemCount(seriesIndex);
	        }

	        @Override
	        public Number getX(int index) {
	            return datasource.getX(seriesIndex, index);
	        }

	        @Override
	        public Number getY(int index) {
	            return datasource.getY(seriesIndex, index);
	        }
	    }

	    /**
	     * Observer that redraws the given plot on every datasource notification; it runs on the
	     * datasource thread.
	     */
	    private class MyPlotUpdater implements Observer {
	        Plot plot;

	        public MyPlotUpdater(Plot plot) {
	            this.plot = plot;
	        }

	        @Override
	        public void update(Observable o, Object arg) {
	            plot.redraw();
	        }
	    }


    // override onTouch to set zooming, scroll action
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The masked action keeps the pointer index out, so secondary-pointer events match the
        // POINTER cases. Returning true at the end consumes each event, so the plot keeps
        // receiving the moves that follow.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Records where the drag starts; moves compare against this point and then replace
                // it.
                firstFinger = new PointF(event.getX(), event.getY());
                // The gesture starts from the x window the plot shows now.
                cv.calculateMinMaxVals();
                // The domain that androidplot calculated becomes the starting window, so a gesture
                // picks up from what is on screen.
                minXY.x = cv.getCalculatedMinX().floatValue();
                maxXY.x = cv.getCalculatedMaxX().floatValue();
                mode = ONE_FINGER_DRAG;
                stopThread = true;
                break;
            // Lifting any finger ends the gesture; a finger still down does nothing until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            // Pinch mode starts only when the two pointers are more than 5 pixels apart, which
            // also keeps spacing from being near zero as a divisor later.
            case MotionEvent.ACTION_POINTER_DOWN:
                distBetweenFingers = spacing(event);
                // if distance greater than 5 pixels then assume there are two fingers
                if (distBetweenFingers > 5f) {
                    mode = TWO_FINGERS_DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ONE_FINGER_DRAG) {
                    PointF oldFirstFinger = firstFinger;
                    firstFinger = new PointF(event.getX(), event.getY());
                    // Pan is old x minus new x: dragging left by 50 px gives +50, which moves the
                    // window toward larger x.
                    scroll(oldFirstFinger.x - firstFinger.x);
                    // The shifted window is applied as fixed boundaries and drawn at once.
                    cv.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);

                    cv.redraw();

                } else if (mode == TWO_FINGERS_DRAG) {
                    // Spreading fingers from 100 to 200 px passes 0.5, halving the visible span
                    // (zoom in); pinching from 200 to 100 passes 2, doubling it.
                    float oldDist = distBetweenFingers;
                    distBetweenFingers = spacing(event);
                    zoom(oldDist / distBetweenFingers);
                    cv.setDomainBoundaries(minXY.x, maxXY.x, BoundaryMode.FIXED);
                    cv.redraw();
                }
                break;
        }
        return true;
    }

    /**
     * Scales the window around its midpoint. Example: window 0 to 59 with scale 0.5 gives span 59,
     * midpoint 29.5, offset 14.75, so the window becomes 14.75 to 44.25.
     */
    private void zoom(float scale) {
        float domainSpan = maxXY.x - minXY.x;
        float domainMidPoint = maxXY.x - domainSpan / 2.0f;
        float offset = domainSpan * scale / 2.0f;
        minXY.x = domainMidPoint - offset;
        maxXY.x = domainMidPoint + offset;
        // The left edge may not pass the third-to-last x and the right edge may not fall below the
        // second x, so the window keeps reaching into the data; with 60 samples that is 57 and 1.
        minXY.x = Math.min(minXY.x, series1.getX(series1.size()-3).floatValue());
        maxXY.x = Math.max(maxXY.x, series1.getX(1).floatValue());
        // The clamp gets the span from before scaling, so if the new window crosses either end, it
        // is rebuilt at the old width against that end.
        clampToDomainBounds(domainSpan);


    }

    /**
     * Converts a pixel drag into x units and shifts both edges by the same amount, so the span
     * does not change.
     */
    private void scroll(float pan) {
        float domainSpan = maxXY.x - minXY.x;
        // Domain units per pixel of plot width: for example a span of 59 over 590 px gives 0.1, so
        // a 50 px drag shifts the window by 5.
        float step = domainSpan / cv.getWidth();
        float offset = pan * step;
        minXY.x = minXY.x + offset;
        maxXY.x = maxXY.x + offset;
        clampToDomainBounds(domainSpan);
    }

    /**
     * Pushes the window back inside series1's first and last x while keeping the given width; when
     * the width exceeds the whole data range, the left end takes priority.
     */
    private void clampToDomainBounds(float domainSpan) {
        float leftBoundary = series1.getX(0).floatValue();
        float rightBoundary = series1.getX(series1.size()-1).floatValue();
        // enforce left and right scroll boundaries:
        if (minXY.x < leftBoundary) {
            // Example: a window from -3 to 17 with width 20 becomes 0 to 20.
            minXY.x = leftBoundary;
            maxXY.x = leftBoundary + domainSpan;
        } else if (maxXY.x > series1.getX(series1.size()-1).floatValue() ) {
            // Example: with the last x at 59, a window from 45 to 65 with width 20 becomes 39 to
            // 59.
            maxXY.x = rightBoundary;
            minXY.x = rightBoundary - domainSpan;
        }
    }

    /**
     * Euclidean pixel distance between pointer 0 and pointer 1; the event must hold at least two
     * pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.hypot(x, y);
    }


    /**
     * Domain label formatter that shows a text label for values at or near a whole-number index.
     */
    @BA.Hide
    public class MyIndexFormat extends  Format{

        public String[] Labels = null;

        @Override
        public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
            // The value is rounded to the nearest index and shown only when it lies within 0.1 of
            // it. For example 2.04 shows Labels[2], while 2.5 rounds to 3, is 0.5 away, and shows
            // an empty string.
            float val = ((Number)object).floatValue();
            int i = Math.round(val);
            if (Labels != null) {
                // Indexes at or beyond the array length, or with no labels set, produce an empty
                // string.
                if (Labels.length > i) {
                    if (Math.abs(val - i) > 0.1) {
                        return new StringBuffer("");
                    }

                    // The label text is used as it is, so a null array entry goes to StringBuffer
                    // as null.
                    return new StringBuffer(Labels[i]);
                }
            }
            return new StringBuffer("");
        }

        /**
         * Parsing maps a label back to its index as an Integer, -1 when it is absent; the position
         * argument is not used.
         */
        @Override
        public Object parseObject(String str, ParsePosition position) {
            return  Arrays.asList(Labels).indexOf(str);
        }
    }

}
