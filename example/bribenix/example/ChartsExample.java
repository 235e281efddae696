/*
 * Builds one screen holding all four charts and saves it as a picture. The real-time chart, the
 * dynamic chart and the bar chart are added with AddToParent. The orientation line chart takes the
 * place of a panel through DesignerCreateView. Each chart is styled first, then DrawTheGraphs and
 * START are called. The real-time chart is fed by addData, and both sensor charts get orientation
 * readings sent through the shadow sensor manager. At mdpi one dp is one pixel, so the 1200 by 700
 * screen fits the 700 and 500 wide charts in two rows of 300.
 */
package bribenix.example;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import bribenix.dynamicLineChartWrapper;
import bribenix.realTimeLineChartWrapper;
import bribenix.sensorOrientationBarWrapper;
import bribenix.sensorOrientationChartWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The B4A app's part, with Robolectric as the Android host: an Activity holds the four charts in a
 * BALayout, one of them placed by the designer, each styled, drawn, started and fed; the screen is
 * then saved as target/charts-example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1200dp-h700dp-mdpi")
public class ChartsExample {

    @Test
    public void run() throws Exception {
        // setup() takes the Activity through creation and resume, so it can take a content view at
        // once.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BALayout root = new BALayout(activity);
        activity.setContentView(root);
        BA ba = new BA(activity);
        // The device's orientation sensor.
        SensorManager sensors = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no sensors of its own, so this makes an orientation sensor. addSensor
        // below registers it with the application's SensorManager so that readings can be sent to
        // its listeners.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        ShadowSensorManager device = shadowOf(sensors);
        device.addSensor(orientation);

        realTimeLineChartWrapper live = new realTimeLineChartWrapper();
        live.Initialize(ba, "Live");
        live.AddToParent(root, 0, 0, 700, 300);
        live.setGraphTitle("Live lines");
        live.setGraphTitleTextSize(20);
        live.setNumberOfLineCharts(2);
        live.setLine_1_LegendText("sin");
        live.setLine_1_LineColor(Color.YELLOW);
        live.setLine_2_LegendText("cos");
        live.setLine_2_LineColor(Color.CYAN);
        live.setLine_2_DrawDash(true);
        live.setGraphBufferSize(100);
        live.YaxisRange(-1.5f, 1.5f);
        // In fixed mode the y axis stays at -1.5 to 1.5 whatever the data, which holds the unit
        // sine and cosine with a margin.
        live.setYaxisRangeMode(live.YaxisMode_FIXED);
        live.DrawTheGraphs();
        live.setXaxisDivisions(9);
        live.setYaxisValueFormat(live.ValueFormat_1);
        live.START();
        // 150 samples go into a buffer of 100, so only the newest stay on screen. The angle i/10
        // runs to 14.9 radians, a little over two periods.
        for (int i = 0; i < 150; i++) {
            live.addData((float) Math.sin(i / 10.0), (float) Math.cos(i / 10.0), 0, 0, 0);
        }

        dynamicLineChartWrapper waves = new dynamicLineChartWrapper();
        waves.Initialize(ba, "Waves");
        waves.AddToParent(root, 700, 0, 500, 300);
        waves.setGraphTitle("Dynamic sines");
        waves.setLine_1_LineColor(Color.GREEN);
        waves.setLine_2_LineColor(Color.MAGENTA);
        waves.setLine_2_DrawDash(true);
        waves.DrawTheGraphs();
        waves.setFrequency(8);
        waves.START();

        // The designer's panel, which the orientation line chart takes the place of.
        PanelWrapper panel = new PanelWrapper();
        // The panel stands where the designer would have put it, at x 0, y 300, 700 by 300.
        // DesignerCreateView takes it out and puts the plot in its place with the same bounds.
        panel.setObject(new BALayout(activity));
        root.addView(panel.getObject(), new BALayout.LayoutParams(0, 300, 700, 300));
        sensorOrientationChartWrapper angles = new sensorOrientationChartWrapper();
        // A designer view is set up through _initialize, with null as its second argument, instead
        // of Initialize.
        angles._initialize(ba, null, "Angles");
        angles.DesignerCreateView(panel, new LabelWrapper(), new Map());
        angles.setGraphTitle("Orientation");
        angles.setLine_1_LineColor(Color.RED);
        angles.setLine_2_LineColor(Color.GREEN);
        angles.setLine_3_LineColor(Color.BLUE);
        angles.DrawTheGraphs();
        angles.START();

        sensorOrientationBarWrapper bars = new sensorOrientationBarWrapper();
        bars.Initialize(ba, "Bars");
        bars.AddToParent(root, 700, 300, 500, 300);
        bars.setGraphTitle("Latest reading");
        bars.setLine_1_LineColor(Color.RED);
        bars.setLine_2_LineColor(Color.GREEN);
        bars.setLine_3_LineColor(Color.BLUE);
        bars.DrawTheGraphs();
        bars.START();

        // Azimuth swings from 30 to 330 degrees about 180, pitch by ±60 and roll by ±30, each at
        // its own rate, so the three lines and bars move apart.
        for (int i = 0; i < 200; i++) {
            device.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(orientation).setTimestamp(i)
                    .setValues(new float[]{180 + 150 * (float) Math.sin(i / 30.0), 60 * (float) Math.sin(i / 20.0), 30 * (float) Math.cos(i / 15.0)})
                    .build());
        }

        // Gives the dynamic chart's waves time to move before STOP freezes them for the picture.
        Thread.sleep(300);
        waves.STOP();
        // Runs the redraws and layout passes posted to the main thread, so the views hold their
        // latest state when drawn.
        shadowOf(Looper.getMainLooper()).idle();

        // The height of 600 covers the two rows of 300; the width comes from the laid-out root.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), 600, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File picture = new File("target/charts-example.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + picture.getAbsolutePath());
    }
}
