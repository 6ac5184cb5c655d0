/*
 * The two sizes a widget can take; universal widgets always use REGULAR.
 */
package com.vk.superapp.ui.widgets

enum class SuperAppWidgetSize { REGULAR, BIG }
