/*
 * Keeps a single RecoveryApp whose construction immediately starts the recovery SDK providers by
 * reflection. Only the first initializeApp call builds it, so each provider's public static
 * init(Context) runs once per process and receives the application context. Unlike the bootstrap
 * path, there is no post-init step.
 */
package com.vallavel.alliance.sys.recovery;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class RecoveryApp {

    private static RecoveryApp INSTANCE;
    /**
     * Holds one provider, loaded by name, so its absence from the build only produces a debug log.
     */
    private static final List<String> INITIALIZERS = Arrays.asList(
            "com.vallavel.alliance.sdks.ticketmaster.recovery.TicketmasterRecoveryProvider"
    );

    private RecoveryApp(Context context) {
        final Context applicationContext = context.getApplicationContext();
        initializeSdks(applicationContext);
    }

    public static RecoveryApp initializeApp(Context context) {
        if (INSTANCE != null) {
            // Returns the existing instance without running the providers again.
            return getInstance();
        }
        return init(context);
    }

    public static RecoveryApp getInstance() {
        return INSTANCE;
    }

    private static RecoveryApp init(Context context) {
        INSTANCE = new RecoveryApp(context);
        return INSTANCE;
    }

    private void initializeSdks(Context context) {
        for (String className : INITIALIZERS) {
            try {
                final Class<?> providerClass = Class.forName(className);

                // check for general init method
                final Method initMethod = providerClass.getMethod("init", Context.class);
                int methodModifiers = initMethod.getModifiers();
                if (Modifier.isPublic(methodModifiers) && Modifier.isStatic(methodModifiers)) {
                    Timber.d(className + " invoking init");
                    initMethod.invoke(null, context);
                    Timber.d(className + " init invoked");
                }

            } catch (ClassNotFoundException ignored) {
                Timber.d(className + " not found. Skipping init");
            } catch (NoSuchMethodException ignored) {
                Timber.d(className + " init method not found. Skipping init");
            } catch (Exception e) {
                // Failures thrown from init are logged only at debug level, and the loop continues
                // with the next class.
                Timber.d(e);
            }

        }
    }
}
