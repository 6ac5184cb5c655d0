/*
 * A class that declares no fields, constructors or methods.
 */
package ru.pelraro.ui.fragments.view;

public class ViewItem {
}
