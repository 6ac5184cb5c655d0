/*
 * Holds a fixed revision string that is visible only inside this module.
 */
package com.vk.stat.scheme

internal object SchemeStatMetaData {
	internal const val REVISION = "21f3190a18a2cd3977ad4bdfb77bb2eba3a73713"
}
