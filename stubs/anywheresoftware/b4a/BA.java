// Stand-in for B4A's runtime class BA, part of the B4A host program that no registry serves:
// only the members that the bribenix charts call, for running them outside a B4A app.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class BA {
    /** The application's context, set when the app's first BA is made. */
    public static Context applicationContext;
    /** The culture that B4A lower-cases event names with. */
    public static final Locale cul = Locale.US;
    /** The context that the app's views are made in. */
    public final Context context;

    /** Made by the app's part (its Activity) for the views it creates. */
    public BA(Context context) {
        this.context = context;
        applicationContext = context.getApplicationContext();
    }

    /** Writes a line to the app's log, under the tag B4A. */
    public static void Log(String Message) {
        Log.i("B4A", Message);
    }

    /** The library's author, as B4A's IDE shows it. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    /** The type name that B4A code uses for a class. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    /** Keeps a member out of B4A code. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }

    /** Marks a value as a number of pixels. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Pixel {
    }
}
