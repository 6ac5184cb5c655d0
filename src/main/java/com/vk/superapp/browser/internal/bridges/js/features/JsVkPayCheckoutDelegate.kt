package com.vk.superapp.browser.internal.bridges.js.features

/** The VK Pay checkout calls of a mini app (the pay form opens through the UI router instead). */
internal class JsVkPayCheckoutDelegate
