package ru.pelraro.util.pin

import android.app.Application

class PinStorageImpl(val application: Application)
