package bribenix;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The B4A app's part that each test starts from: an Activity showing a BALayout, and its BA. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h600dp-mdpi")
public abstract class AppHost {
    /**
     * Set afresh by startApp before every test, so no state carries over between tests.
     */
    Activity activity;
    BALayout root;
    BA ba;

    @Before
    public void startApp() {
        // setup() takes the Activity through create, start and resume, so it can show a content
        // view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new BALayout(activity);
        activity.setContentView(root);
        ba = new BA(activity);
    }

    /** Runs what the main thread has waiting, such as a layout pass. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a chart's method by name, as B4A code calls it, so one test can go through all four charts. */
    static Object call(Object chart, String name, Object... args) throws Exception {
        // The first public method whose name and argument count match is called, so overloads with
        // the same count cannot be told apart. Primitive arguments are boxed and unboxed by
        // invoke. An exception thrown inside arrives wrapped in InvocationTargetException.
        for (Method m : chart.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(chart, args);
            }
        }
        // Reached when no method has that name with that many parameters.
        throw new NoSuchMethodException(name);
    }

    /** How many live threads are inside the run method of the given class. */
    static long threadsRunning(String className) {
        // A thread counts once however many matching frames it has. The count is a snapshot taken
        // at the moment of the call.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(className) && frame.getMethodName().equals("run"))).count();
    }

    /** The device's orientation sensor. */
    ShadowSensorManager addOrientationSensor() {
        SensorManager sensors = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager device = shadowOf(sensors);
        device.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return device;
    }

    static void sendReading(ShadowSensorManager device, float azimuth, float pitch, float roll) {
        // Each reading carries a new orientation sensor object, not the one addOrientationSensor
        // added, and always timestamp 1.
        device.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)).setTimestamp(1)
                .setValues(new float[]{azimuth, pitch, roll}).build());
    }
}
