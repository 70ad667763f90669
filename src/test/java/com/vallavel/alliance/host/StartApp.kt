package com.vallavel.alliance.host

import com.vallavel.alliance.standin.ConfigServer
import com.vallavel.alliance.standin.SubscriptionServer
import com.vallavel.alliance.sys.bootstrap.CoreModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start command (build/start.sh): starts the stand-in servers, then the app as a user would,
 * and takes steps from the command line (system property "steps", one a line) or, without them,
 * from standard input: `open <link>`, `tap <id or text>`, `back`, `wait <ms>`, `allow` or `deny`
 * (the permission request), `install <package>` (another app on the device), `launch` (the launcher
 * again), `server down|up`, `leave` (the app goes to the background), `locale <tag>` (the device
 * language changes), `location <lat> <lng>` (the device's location), `return`, `push <title>|<body>|<link>`, `token <t>`, `notification [<button>]` (tap the
 * latest, or its button), `show`, `quit`.
 * After each step it prints what shows, and writes a PNG under target/screens where it can.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostActivity::class, HostLocation::class, HostAudioTrack::class, HostCastContext::class, HostSessionManager::class, HostCastButtonFactory::class, HostMediaSession::class, HostMediaController::class], qualifiers = "w393dp-h851dp-xhdpi")
class StartApp {
    @Test
    fun run() {
        val server = ConfigServer().start()
        val subscriptions = SubscriptionServer().start()
        try {
            // -Dlog=true: the app's own debug logging (its debug screen turns the same on)
            if (System.getProperty("log") != null) CoreModule.plantTimberLoggingTree()
            val host = AppHost(File("target/screens"))
            // a first step "server down" holds from the first launch on
            if (System.getProperty("steps")?.lines()?.firstOrNull()?.trim() == "server down") server.stop()
            host.launch()
            show(host, "start")
            val steps = System.getProperty("steps")?.lines()?.asSequence() ?: generateSequence { readLine() }
            for (line in steps.map { it.trim() }.filter { it.isNotEmpty() }) {
                val (command, argument) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
                try {
                    when (command) {
                        "open" -> host.open(argument)
                        "tap" -> host.tap(argument)
                        "type" -> host.type(argument)
                        "back" -> host.back()
                        "wait" -> host.waitFor(argument.toLong())
                        "allow", "deny" -> host.answerPermissions(command == "allow")
                        "launch" -> host.launch()
                        "server" -> if (argument == "down") server.stop() else server.start()
                        "leave" -> host.leave()
                        "return" -> host.comeBack()
                        "locale" -> host.setLocale(argument)
                        // push <title>|<body>|<link>: a notification message; token <t>: a new token; notification [<button>]: tap it or its button
                        "push" -> argument.split("|").let { host.push("com.google.android.c2dm.intent.RECEIVE", mapOf("gcm.n.e" to "1",
                            "gcm.notification.title" to it[0], "gcm.notification.body" to it.getOrElse(1) { "" }, "deeplink" to it.getOrElse(2) { "" }).filterValues { v -> v.isNotEmpty() }) }
                        "token" -> host.push("com.google.firebase.messaging.NEW_TOKEN", mapOf("token" to argument))
                        "notification" -> host.openNotification(argument)
                        "install" -> host.install(argument)
                        "location" -> argument.split(" ").map { it.toDouble() }.let { host.locate(it[0], it[1]) }
                        "show" -> {}
                        "quit" -> return
                        else -> { println("steps: open <link>, tap <id or text>, type <text>, back, wait <ms>, allow, deny, install <package>, launch, server down|up, leave, locale <tag>, location <lat> <lng>, return, push <title>|<body>|<link>, token <t>, notification [<button>], show, quit"); continue }
                    }
                } catch (e: Exception) {
                    println("($line failed: $e)")
                }
                show(host, line)
            }
        } finally {
            server.stop()
            subscriptions.stop()
        }
    }

    private fun show(host: AppHost, step: String) {
        println("== $step")
        print(host.describe())
        host.screenshot()?.let { println("screen: $it") }
    }
}
