/*
 * An AppCompatButton. @JvmOverloads gives Java both the context-only constructor and the
 * constructor that takes attributes.
 */
package ru.pelraro.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class FontButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
