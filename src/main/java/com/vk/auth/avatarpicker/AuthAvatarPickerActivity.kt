package com.vk.auth.avatarpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Lets the user pick a photo for the new account's avatar; the result's data is its URI. */
class AuthAvatarPickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

    private companion object {
        const val PICK_REQUEST = 1
    }
}
