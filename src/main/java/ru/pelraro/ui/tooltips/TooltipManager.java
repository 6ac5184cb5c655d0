/*
 * A class that declares no members.
 */
package ru.pelraro.ui.tooltips;

public class TooltipManager {
}
