/*
 * Holds a single process-wide AllianceApp that keeps the application context, and drives optional
 * SDK start-up by class name. Two fixed lists name provider classes. initializeSdks loads each of
 * them by reflection and calls its public static init(Context) and then onPostInit(Context),
 * logging and skipping any that are absent or fail. The class only exposes which list is which and
 * an async-done flag, and callers choose when and on which thread each list runs.
 */
package com.vallavel.alliance.sys.bootstrap;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class AllianceApp {

    /**
     * Changed only through setAsnycInitted; it is not tied to initializeSdks finishing.
     */
    private static boolean isAsnycInitted;
    private Context applicationContext;
    private static AllianceApp INSTANCE;
    /**
     * Loaded by name, so a provider absent from the build is skipped with a debug log rather than
     * failing; entries run in list order.
     */
    private static final List<String> ASYNC_INITIALIZERS = Arrays.asList(
            "com.vallavel.alliance.sdks.ticketmaster.providers.TicketmasterProvider",
            "com.vallavel.alliance.sdks.ticketmaster.providers.PurchaseProvider",
            "com.vallavel.alliance.sdks.gameplayer.providers.GamePlayerProvider",
            "com.vallavel.alliance.sdks.venuenext.providers.VenueNextProvider",
            "com.vallavel.alliance.sdks.fannex.providers.FannexProvider",
            "com.vallavel.alliance.sdks.igotit.providers.IGotItProvider",
            "com.vallavel.alliance.sdks.rushsports.RushSportsProvider",
            "com.vallavel.alliance.sdks.firebaseauth.FirebaseAuthProvider",
            "com.vallavel.alliance.sdks.fanmaker.providers.FanMakerProvider"
    );
    private static final List<String> SYNC_INITIALIZERS = Arrays.asList(
            "com.vallavel.alliance.sdks.firebasemessages.providers.FirebaseMessagingProvider",
            "com.vallavel.alliance.sdks.adobe.analytics.AdobeProvider",
            "com.vallavel.alliance.sdks.rover.providers.RoverProvider",
            "com.vallavel.alliance.sdks.judo.providers.JudoProvider",
            "com.vallavel.alliance.sdks.verizon.superstadium.providers.SuperStadiumProvider",
            "com.vallavel.alliance.sdks.zappar.ZapparProvider",
            "com.vallavel.alliance.sys.ott.provider.CleengProvider"

    );


    private AllianceApp(Context context) {
        // Keeping the application context means a passed Activity is not retained by the
        // singleton.
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * Primary entry point into the {@link AllianceApp}
     */
    public static AllianceApp initializeApp(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (INSTANCE != null) {
            return getInstance();
        }
        return init(context);
    }

    public static AllianceApp getInstance() {
        return INSTANCE;
    }

    private static AllianceApp init(Context context) {
        INSTANCE = new AllianceApp(context);
        return INSTANCE;
    }

    public static boolean isAsyncInitted() {
        return isAsnycInitted;
    }

    public static void setAsnycInitted(boolean asnycInitted) {
        isAsnycInitted = asnycInitted;
    }

    public static List<String> getSyncInitializers() {
        return SYNC_INITIALIZERS;
    }

    public static List<String> getAsyncInitializers() {
        return ASYNC_INITIALIZERS;
    }

    public static void initializeSdks(Context context, List<String> initializers) {
        // onPostInit is looked up only after init was found, so a class with no init never gets
        // its post-init call.
        for (String className : initializers) {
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

                // check for post init method
                final Method onPostInit = providerClass.getMethod("onPostInit", Context.class);
                int postInitModifiers = onPostInit.getModifiers();
                if (Modifier.isPublic(postInitModifiers) && Modifier.isStatic(postInitModifiers)) {
                    Timber.d(className + " invoking post init");
                    onPostInit.invoke(null, context);
                    Timber.d(className + " post init invoked");
                }

            } catch (ClassNotFoundException ignored) {
                Timber.d(className + " not found. Skipping init");
            } catch (NoSuchMethodException ignored) {
                Timber.d(className + " init method not found. Skipping init");
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

}
