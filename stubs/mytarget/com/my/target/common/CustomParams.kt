/*
 * Stands in for the myTarget ad SDK's targeting parameters (com.my.target.common), which the
 * registry doesn't serve: what an ad request says about the user and the placement.
 */
package com.my.target.common

class CustomParams {
    /** 1 male, 2 female, 0 unknown. */
    var gender = 0
    var age = 0
    private val custom = HashMap<String, String>()

    fun setCustomParam(key: String, value: String?) {
        if (value == null) custom.remove(key) else custom[key] = value
    }

    fun getCustomParam(key: String): String? = custom[key]
}
