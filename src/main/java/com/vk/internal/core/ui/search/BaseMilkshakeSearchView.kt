/*
 * The three children sit in one row: back button, query field and voice button. Typed text goes
 * through a TextWatcher into a debounced Observable of QueryChangeEvent. The voice button starts a
 * SpeechRecognizer, and its first result replaces the query, which in turn fires that watcher. At
 * most one recognizer is held in activeRecognizer, and it is destroyed when a new listen starts or
 * when the view is detached.
 */
package com.vk.internal.core.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.vk.core.util.Screen
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * A search bar: a back button, the query field and, where the device recognizes speech, a voice
 * input button that types what the user says.
 */
open class BaseMilkshakeSearchView(context: Context) : LinearLayout(context) {

    /** The query as it was when it changed. */
    class QueryChangeEvent(private val text: CharSequence) {
        fun text(): CharSequence = text
    }

    private val back = ImageView(context).apply {
        setImageResource(com.vk.core.icons.generated.R.drawable.vk_icon_arrow_left_outline_28)
    }
    private val query = EditText(context).apply { setSingleLine() }
    /**
     * The recognizer from the latest listen(), kept so that it can be destroyed later.
     */
    private var activeRecognizer: SpeechRecognizer? = null
    private val voice = ImageView(context).apply {
        setImageResource(com.vk.core.icons.generated.R.drawable.vk_icon_voice_outline_28)
        // Starts hidden; only setVoiceInputEnabled shows it, and only if speech recognition is
        // available.
        visibility = GONE
        setOnClickListener { listen() }
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        val side = Screen.dp(48)
        addView(back, LayoutParams(side, side))
        // Width 0 with weight 1 lets the field take all the room left between the two 48 dp
        // buttons.
        addView(query, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(voice, LayoutParams(side, side))
    }

    fun setHint(@StringRes hint: Int) = query.setHint(hint)

    fun setVoiceInputEnabled(enabled: Boolean) {
        voice.visibility = if (enabled && SpeechRecognizer.isRecognitionAvailable(context)) VISIBLE else GONE
    }

    fun setOnBackClickListener(listener: () -> Unit) = back.setOnClickListener { listener() }

    /** Whether the back button shows; a tablet's side layout goes back without it. */
    fun forceTranslateBack(force: Boolean) {
        back.visibility = if (force) VISIBLE else GONE
    }

    fun hideKeyboard() {
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(query.windowToken, 0)
    }

    /** The query after each change that no other change followed within [debounceMs]. */
    fun observeQueryChangeEvents(debounceMs: Long): Observable<QueryChangeEvent> = Observable.create<QueryChangeEvent> { emitter ->
        val watcher = object : TextWatcher {
            // Only afterTextChanged emits. The debounce then passes an event only once debounceMs
            // passes with no newer one: typing c, ca, cat within 300 ms each, with debounceMs 300,
            // emits just cat, 300 ms after the last key. RxJava's debounce delivers on its
            // computation scheduler, not on the UI thread.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            // toString takes a snapshot, so later edits to the Editable do not change events
            // already emitted.
            override fun afterTextChanged(s: Editable) = emitter.onNext(QueryChangeEvent(s.toString()))
        }
        query.addTextChangedListener(watcher)
        // Each subscription adds its own watcher, and this removes it when that subscription is
        // disposed.
        emitter.setCancellable { query.removeTextChangedListener(watcher) }
    }.debounce(debounceMs, TimeUnit.MILLISECONDS)

    override fun onDetachedFromWindow() {
        // Destroys a recognizer still listening, so it does not outlive the view.
        activeRecognizer?.destroy()
        activeRecognizer = null
        super.onDetachedFromWindow()
    }

    private fun listen() {
        // Keeps a single recognizer: one started by an earlier tap is destroyed before the new one
        // is made.
        activeRecognizer?.destroy()
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        activeRecognizer = recognizer
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle) {
                // Only the first candidate is used, and it replaces the whole query; with no
                // results the text stays as it is.
                results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let(query::setText)
                recognizer.destroy()
            }

            override fun onError(error: Int) = recognizer.destroy()
            override fun onReadyForSpeech(params: Bundle?) = Unit
            override fun onBeginningOfSpeech() = Unit
            override fun onRmsChanged(rmsdB: Float) = Unit
            override fun onBufferReceived(buffer: ByteArray?) = Unit
            override fun onEndOfSpeech() = Unit
            override fun onPartialResults(partialResults: Bundle?) = Unit
            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        // Uses the plain recognition intent with no extras, so the recognizer's defaults apply.
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
    }
}
