/*
 * Models a sports widget as a tree of immutable data classes: the widget holds a Payload, the
 * Payload holds Matches, and each Match holds two Teams and an optional Score. The data arrives
 * through the parse functions in the companion objects, which call down the same tree from the
 * widget to Team and Score. The same tree leaves and returns through a Parcel, where each class
 * writes its fields in a fixed order and its Parcel constructor must read them back in exactly
 * that order.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import org.json.JSONObject

/**
 * The superclass trackCode is taken from payload.trackCode, so any copy with a new payload also
 * passes that payload's track code up.
 */
data class SuperAppWidgetSports(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    val payload: Payload
) : SuperAppWidget(ids, type, trackCode = payload.trackCode, size, queueSettings, settings) {

    /**
     * The json is handed straight to Payload.parse, so it must be the payload object itself and
     * not the whole widget object that parse below unwraps through "payload"; copy keeps every
     * other field.
     */
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects) = copy(
        payload = Payload.parse(json)
    )

    /**
     * Only the enabled flag changes; isUnremovable and weight are carried over from the current
     * settings.
     */
    override fun createCopy(isEnabled: Boolean) = copy(
        settings = WidgetSettings(isEnabled, settings.isUnremovable, settings.weight)
    )

    /**
     * Reads fields in the order writeToParcel writes them. Each !! throws if a required value
     * comes back null. The size int is used as an index into values(), so an out-of-range ordinal
     * throws.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        size = SuperAppWidgetSize.values()[parcel.readInt()],
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // The enum is stored by ordinal and decoded by values()[ordinal], so both ends need the
        // same entry order.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    data class Payload(
        val trackCode: String,
        val title: String,
        val matches: List<Match>,
        val appId: Int,
        val button: WidgetButtonExtra?
    ) : Parcelable {

        /**
         * button is read without !!, because writeParcelable accepts null and Payload allows no
         * button.
         */
        constructor(parcel: Parcel) : this(
            trackCode = parcel.readString()!!,
            title = parcel.readString()!!,
            matches = parcel.createTypedArrayList(Match.CREATOR)!!,
            appId = parcel.readInt(),
            button = parcel.readParcelable(WidgetButtonExtra::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackCode)
            parcel.writeString(title)
            parcel.writeTypedList(matches)
            parcel.writeInt(appId)
            parcel.writeParcelable(button, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel) = Payload(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Payload>(size)

            /**
             * optString returns "" for missing keys and optInt returns 0, so those fields never
             * fail. If "matches" is missing or not an array, the !! throws. Entries that are not
             * objects are skipped, so [{…}, 5, {…}] yields two matches.
             */
            fun parse(obj: JSONObject) = Payload(
                trackCode = obj.optString("track_code"),
                title = obj.optString("title").orEmpty(),
                appId = obj.optInt("app_id"),
                matches = obj.optJSONArray("matches")?.let { matches ->
                    (0 until matches.length()).mapNotNull { i ->
                        matches.optJSONObject(i)?.let { Match.parse(it) }
                    }
                }!!.toList(),
                button = obj.optJSONObject("button_extra")?.let { WidgetButtonExtra.parse(it) }
            )
        }
    }

    data class Match(
        val teamA: Team,
        val teamB: Team,
        val score: Score?,
        val desc: String?,
        val webviewUrl: String?
    ) : Parcelable {

        /**
         * score may be null here because writeToParcel writes a nullable Score.
         */
        constructor(parcel: Parcel) : this(
            teamA = parcel.readParcelable(Team::class.java.classLoader)!!,
            teamB = parcel.readParcelable(Team::class.java.classLoader)!!,
            score = parcel.readParcelable(Score::class.java.classLoader),
            desc = parcel.readString(),
            webviewUrl = parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(teamA, flags)
            parcel.writeParcelable(teamB, flags)
            parcel.writeParcelable(score, flags)
            parcel.writeString(desc)
            parcel.writeString(webviewUrl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Match> {
            override fun createFromParcel(parcel: Parcel) = Match(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Match>(size)

            /**
             * A missing or non-object "team_a" or "team_b" throws a JSONException. desc comes from
             * the "state" key. optString returns "" when a key is absent, so parse never leaves
             * desc or webviewUrl null even though both types allow it.
             */
            fun parse(json: JSONObject) = Match(
                score = json.optJSONObject("score")?.let { Score.parse(it) },
                teamA = Team.parse(json.getJSONObject("team_a")),
                teamB = Team.parse(json.getJSONObject("team_b")),
                desc = json.optString("state"),
                webviewUrl = json.optString("webview_url")
            )
        }
    }


    data class Score(
        val scoreTeamA: String,
        val scoreTeamB: String,
        val prefix: String,
        val postFix: String
    ) : Parcelable {

        /**
         * All four strings are required, and !! throws if any is null.
         */
        constructor(parcel: Parcel) : this(
            scoreTeamA = parcel.readString()!!,
            scoreTeamB = parcel.readString()!!,
            prefix = parcel.readString()!!,
            postFix = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(scoreTeamA)
            parcel.writeString(scoreTeamB)
            parcel.writeString(prefix)
            parcel.writeString(postFix)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Score> {
            override fun createFromParcel(parcel: Parcel) = Score(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Score>(size)

            /**
             * Both team scores are required and getString throws without them. prefix and postfix
             * fall back to "".
             */
            fun parse(json: JSONObject) = Score(
                scoreTeamA = json.getString("team_a"),
                scoreTeamB = json.getString("team_b"),
                prefix = json.optString("prefix"),
                postFix = json.optString("postfix")
            )
        }
    }

    data class Team(
        val name: String,
        val desc: String,
        val icons: WebImage
    ) : Parcelable {

        /**
         * The order name, desc, icons matches writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            name = parcel.readString()!!,
            desc = parcel.readString()!!,
            icons = parcel.readParcelable(WebImage::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(desc)
            parcel.writeParcelable(icons, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Team> {
            override fun createFromParcel(parcel: Parcel) = Team(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Team>(size)

            /**
             * name and description are required and getString throws if either is absent. icons
             * passes the array from optJSONArray, or null, straight to WebImage.parse.
             */
            fun parse(json: JSONObject) = Team(
                name = json.getString("name"),
                desc = json.getString("description"),
                icons = WebImage.parse(json.optJSONArray("icons"))
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetSports> {
        override fun createFromParcel(parcel: Parcel) = SuperAppWidgetSports(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SuperAppWidgetSports>(size)

        /**
         * Entry point for a full widget object. A missing or non-object "payload" throws, while a
         * missing "type" becomes "".
         */
        fun parse(json: JSONObject) = SuperAppWidgetSports(
            ids = WidgetIds.parse(json),
            type = json.optString("type"),
            settings = WidgetSettings.parse(json),
            queueSettings = QueueSettings.parse(json),
            payload = Payload.parse(json.getJSONObject("payload")),
            size = SuperAppWidget.parseSize(json)
        )
    }
}
