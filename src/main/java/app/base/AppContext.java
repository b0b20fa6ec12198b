/*
 * Holds a process-wide Context in a public static field and returns its application Context or
 * Resources, throwing until that field is set.
 */
package app.base;

import android.content.Context;
import android.content.res.Resources;

/*
 * Singleton to hold ApplicationContext.
 */
public class AppContext {
    public static Context context;

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static Context getContext() {
        synchronized (AppContext.class) {
            // Checked under the class lock on every call, so getResources throws the same way
            // while context is null.
            if (context == null) throw new NullPointerException("Call Base.initialize(context) within your Application onCreate() method.");
            return context.getApplicationContext();
        }
    }
}
