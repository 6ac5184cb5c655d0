/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.components.webview;

public class WebViewComponent {
}
