/*
 * An ad-view tracker type that adds nothing to DfpAdListener's (empty) behaviour.
 */
package ru.pelraro.ui.fragments.adapter;

public class AdViewTracker extends DfpAdListener {
}
