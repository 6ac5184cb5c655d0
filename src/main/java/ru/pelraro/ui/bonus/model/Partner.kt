package ru.pelraro.ui.bonus.model

import java.io.Serializable

/**
 * The partner that gives the bonus, and its shops.
 */
class Partner(val title: String, val shops: List<Shop>) : Serializable {
    class Shop(val name: String, val address: String, val details: String) : Serializable
}
