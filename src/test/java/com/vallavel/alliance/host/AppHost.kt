package com.vallavel.alliance.host

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.app.Service
import android.content.Context
import android.content.ServiceConnection
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale

/**
 * The host's part of Android for the app under Robolectric: it launches the manifest's launcher
 * activity, starts every activity the app starts (implicit links resolved through the manifest's
 * intent filters), keeps the back stack, passes taps and back presses, and tells what shows.
 */
class AppHost(private val screens: File? = null) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shot = 0
    private var permissionsAsked: Array<String>? = null
    private var relaunch = false
    private var frame: Bitmap? = null
    /** What the app started outside itself, in order: other apps, the store, the browser, the chooser. */
    val outside = ArrayList<Intent>()
    private val services = HashMap<ComponentName, Service>()

    val top: Activity? get() = stack.lastOrNull()?.get()

    init {
        // Android creates the manifest's content providers as the process starts (Picasso and
        // androidx.startup need theirs); Robolectric only when one is queried.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // no Play Store here: its review service can't be bound (Robolectric would connect it with no binder)
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
    }

    fun launch() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(main.setClassName(app, info.name), info)
        // the launcher (the splash) moves on once the configuration has loaded, or shows a dialog
        waitUntil { top?.javaClass?.name != info.name || ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    fun open(link: String) {
        deliver(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        settle()
    }

    fun back() {
        top?.onBackPressed()
        settle()
    }

    /** Installs another app with a launcher activity on the device. */
    fun install(pkg: String) {
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Answers the permission request that shows, as the user would: allow or deny. */
    fun answerPermissions(allow: Boolean) {
        val asked = permissionsAsked ?: throw IllegalStateException("no permission request shows")
        val activity = top!!
        permissionsAsked = null
        if (allow) shadowOf(app).grantPermissions(*asked)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, asked, IntArray(asked.size) { result })
        settle()
    }

    /** The user leaves the app (home): the top activity pauses and stops; the process follows 700 ms later. */
    fun leave() {
        stack.lastOrNull()?.background()
        foreground(false)
        waitFor(1_000)
    }

    /** The user comes back; after a device setting changed, the activity is relaunched with it. */
    fun comeBack() {
        val current = stack.lastOrNull() ?: return
        foreground(true)
        current.restart().resume()
        if (relaunch) current.configurationChange(app.resources.configuration).visible()
        relaunch = false
        settle()
    }

    /** The device language changes, as in the system settings. */
    fun setLocale(tag: String) {
        RuntimeEnvironment.setQualifiers("+$tag")
        Locale.setDefault(Locale.forLanguageTag(tag))
        relaunch = true
    }

    /** The device's location changes, as its GPS reports it. */
    fun locate(latitude: Double, longitude: Double) = shadowOf(app.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude })

    /** Clicks the view with this id name, or else the view showing this text or described so (or its clickable parent, or its list row). */
    fun tap(target: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, top?.window?.decorView)
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        val view = roots.firstNotNullOfOrNull { root -> if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown } else null }
            ?: roots.firstNotNullOfOrNull { root -> find(root) { it is TextView && it.isShown && it.text.toString().trim() == target } }
            ?: roots.firstNotNullOfOrNull { root -> find(root) { it is TextView && it.isShown && it.text.contains(target) } }
            ?: roots.firstNotNullOfOrNull { root -> find(root) { it.isShown && it.contentDescription?.contains(target) == true } }
            ?: throw IllegalArgumentException("nothing shows \"$target\"")
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable && clickable.parent !is AdapterView<*>) clickable = clickable.parent as? View
        val list = clickable?.takeUnless { it.isClickable }?.parent as? AdapterView<*>
        if (list != null) list.performItemClick(clickable, list.getPositionForView(clickable), 0) else (clickable ?: view).performClick()
        settle()
    }

    /** Types into the first text field that shows (the dialog's first). */
    fun type(text: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, top?.window?.decorView)
        ((roots.firstNotNullOfOrNull { root -> find(root) { it is EditText && it.isShown } } ?: throw IllegalArgumentException("no text field shows")) as EditText).setText(text)
    }

    /** FCM hands the app's messaging service an intent (a message with its data keys as sent, or a new token). */
    fun push(action: String, extras: Map<String, String>) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).first().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<FirebaseMessagingService>).create().get()
        service.handleIntent(Intent(action).apply { extras.forEach { (k, v) -> putExtra(k, v) } })
        settle()
    }

    /** The user taps the latest notification, or its button titled [button]. */
    fun openNotification(button: String = "") {
        val latest = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.maxBy { it.`when` }
        (if (button.isEmpty()) latest.contentIntent else latest.actions.first { it.title == button }.actionIntent).send()
        settle()
    }

    /** Lets the app run until [done] holds, at most [maxMs]. */
    fun waitUntil(maxMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMs
        while (!done() && System.currentTimeMillis() < end) step(50)
        settle()
    }

    /** Lets the app run: the main looper's clock moves with real time while background work goes on. */
    fun settle(maxMs: Long = 20_000, quietMs: Long = 1_500) {
        var quiet = 0L
        var last = describe()
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end && quiet < quietMs) {
            step(50)
            val now = describe()
            quiet = if (now == last) quiet + 50 else 0
            last = now
        }
    }

    /** Waits this long, the app's clock moving with it. */
    fun waitFor(ms: Long) = waitUntil(ms) { false }

    private fun step(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        drawFrame()
        follow()
        Thread.sleep(ms)
    }

    /** Draws the top window as Android does each frame: drawer slides and scrolls move on in draw. */
    private fun drawFrame() {
        val view = top?.window?.decorView?.takeIf { it.width > 0 && it.height > 0 } ?: return
        if (frame?.width != view.width || frame?.height != view.height) {
            frame = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        }
        view.draw(Canvas(frame!!))
    }

    /** Starts what the app asked to start and takes finished activities off the stack. */
    private fun follow() {
        // finishAffinity() finishes the caller and the activities below it, not those it starts
        val affinity = stack.indexOfLast { HostActivity.affinityFinished(it.get()) }
        stack.take(affinity + 1).filter { !it.get().isFinishing }.forEach { it.get().finish() }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            deliver(intent)
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            startService(intent)
        }
        if (kept.removeAll { shadowOf(it).isStoppedBySelf }) app.unbindService(keep)
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).close()
            stack.lastOrNull()?.restart()?.resume()?.visible()
        }
        stack.removeAll { c -> c.get().isFinishing.also { if (it) c.close() } }
    }

    /** Hands a started service its command: the instance bound for real if it runs, else the one the host runs. */
    private fun startService(intent: Intent) {
        val name = intent.component ?: return
        val bound = ReflectionHelpers.getField<Any>(shadowOf(InstrumentationRegistry.getInstrumentation()), "realBoundServices")
        val record = ReflectionHelpers.getField<Map<ComponentName, Any>>(bound, "records")[name]
        val service = record?.let { ReflectionHelpers.getField<Service?>(it, "service") } ?: services.getOrPut(name) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(name.className) as Class<Service>, intent).create().get()
        }
        // started, a bound service runs on when its clients unbind, until it stops itself
        if (record != null && kept.add(service)) app.bindService(Intent().setComponent(name), keep, Context.BIND_AUTO_CREATE)
        service.onStartCommand(intent, 0, services.size)
    }

    private val kept = HashSet<Service>()
    private val keep = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    /** Pauses and stops an activity that is not yet paused or stopped: Android does each once. */
    private fun ActivityController<out Activity>.background() = apply {
        val state = (get() as LifecycleOwner).lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) stop()
    }

    /** Ends an activity; Android takes its dialogs away with it. */
    private fun ActivityController<out Activity>.close() {
        background()
        ShadowDialog.getShownDialogs().filter { d ->
            generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === get() }
        }.forEach { it.dismiss() }
        destroy()
    }

    private fun deliver(intent: Intent) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            permissionsAsked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
            return
        }
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            ?: intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
        if (info == null || info.packageName != app.packageName) {
            println("(host) no activity of the app handles $intent")
            outside.add(intent)
            return
        }
        val current = stack.lastOrNull()
        if (current != null && current.get().javaClass.name == info.name &&
            (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)) {
            current.newIntent(intent)
            return
        }
        // singleTask: the instance in the task comes to the top, the activities above it finish
        val task = stack.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (task != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            stack.subList(stack.indexOf(task) + 1, stack.size).forEach { it.get().finish() }
            task.newIntent(intent)
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { it.get().finish() }
            follow()
        }
        start(intent, info)
    }

    /** The process's importance as Android reports it (FCM shows notification messages itself only in the background). */
    private fun foreground(on: Boolean) = app.getSystemService(ActivityManager::class.java).runningAppProcesses?.forEach {
        it.importance = if (on) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
    }

    private fun start(intent: Intent, info: ActivityInfo) {
        foreground(true)
        stack.lastOrNull()?.background()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        stack.add(Robolectric.buildActivity(cls, Intent(intent).setClassName(app, info.name)).setup())
    }

    /** What shows: the activity, its fragments, the dialog, the texts and the list rows. */
    fun describe(): String {
        val activity = top ?: return "(no activity)"
        val out = StringBuilder("activity: ${activity.javaClass.simpleName}\n")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.let { fragments(it, out, "  ") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            out.append("dialog:\n"); texts(it, out, "  ")
        }
        activity.window?.decorView?.let { texts(it, out, "") }
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: $it\n") }
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            out.append("notification on ${it.channelId}: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
            out.append(it.actions.orEmpty().joinToString("", transform = { a -> " [${a.title}]" }) + "\n")
        }
        permissionsAsked?.let { out.append("permission request: ${it.joinToString { p -> p.substringAfterLast('.') }}\n") }
        return out.toString()
    }

    private fun fragments(list: List<Fragment>, out: StringBuilder, indent: String) {
        list.filter { it.isAdded && !it.isHidden }.forEach {
            out.append("${indent}fragment: ${it.javaClass.simpleName}\n")
            fragments(it.childFragmentManager.fragments, out, "$indent  ")
        }
    }

    private fun texts(view: View, out: StringBuilder, indent: String) {
        if (!view.isShown) return
        when {
            view is RecyclerView -> {
                out.append("${indent}list ${name(view)}:\n")
                for (i in 0 until view.childCount) {
                    val row = StringBuilder()
                    collect(view.getChildAt(i), row)
                    out.append("$indent  - ${row.toString().trim()}\n")
                }
            }
            view is WebView -> shadowOf(view).run {
                out.append("${indent}web page: $lastLoadedUrl ${lastAdditionalHttpHeaders ?: ""}${lastLoadDataWithBaseURL?.data ?: lastLoadData?.data ?: ""}\n")
            }
            view is TextView -> if (view.text.isNotBlank()) out.append("$indent${view.text.toString().trim()}\n")
            view is ViewGroup -> for (i in 0 until view.childCount) texts(view.getChildAt(i), out, indent)
        }
    }

    private fun collect(view: View, row: StringBuilder) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) row.append(view.text.toString().trim()).append(" | ")
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), row)
    }

    private fun name(view: View) = if (view.id == View.NO_ID) "" else
        runCatching { app.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Writes a PNG of the screen where Robolectric draws natively. */
    fun screenshot(): File? {
        val dir = screens ?: return null
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return null
        val view = top?.window?.decorView ?: return null
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        val file = File(dir, String.format("%02d-%s.png", ++shot, top!!.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Marks finishAffinity(), which on Android finishes the whole task below the activity too. */
@Implements(Activity::class)
class HostActivity : ShadowActivity() {
    private var affinity = false

    @Implementation
    override fun finishAffinity() {
        affinity = true
        super.finishAffinity()
    }

    companion object {
        fun affinityFinished(activity: Activity) = (shadowOf(activity) as? HostActivity)?.affinity == true
    }
}

/** Play services' fused location on the device (missing under Robolectric): the last location the device knows. */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class HostLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context) = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name != "getLastLocation") throw UnsupportedOperationException(method.name)
            Tasks.forResult(context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
        } as FusedLocationProviderClient
    }
}
