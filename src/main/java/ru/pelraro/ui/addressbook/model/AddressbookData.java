/*
 * Declares no fields or methods, so its instances carry no state.
 */
package ru.pelraro.ui.addressbook.model;

public class AddressbookData {
}
