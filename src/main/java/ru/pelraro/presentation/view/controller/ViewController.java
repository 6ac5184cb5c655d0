/*
 * A class with no fields or methods.
 */
package ru.pelraro.presentation.view.controller;

public class ViewController {
}
