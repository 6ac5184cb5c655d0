package com.vk.stat

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Does the action, runs the stat thread for the given time; returns what the sender got meanwhile, batch by batch. */
fun statSentDuring(ms: Long, action: () -> Unit = {}): List<List<JsonObject>> {
    val before = ShadowLog.getLogsForTag("Stat").size
    action()
    val looper: Looper = ShadowLooper.getAllLoopers().first { it.thread.name == "VkStatSender" }
    shadowOf(looper).idleFor(Duration.ofMillis(ms))
    return ShadowLog.getLogsForTag("Stat").drop(before).map { log ->
        JsonParser.parseString(log.msg).asJsonArray.map { it.asJsonObject }
    }
}

/** Each event of [batches] as "type prevScreen screen eventType fields" (what it has of these). */
fun funnelSteps(batches: List<List<JsonObject>>): List<String> = batches.flatten().map { event ->
    val item = event["typeAction"]?.asJsonObject?.get("typeRegistrationItem")?.asJsonObject
    listOfNotNull(
        event["type"].asString, event["prevScreen"]?.asString, event["screen"]?.asString,
        item?.get("eventType")?.asString, item?.get("fields")?.toString()
    ).joinToString(" ")
}
