/*
 * Subtype of UndoListenerFabric that changes nothing and adds nothing.
 */
package ru.pelraro.ui.dialogs;

public class UndoListenerMailViewFabric extends UndoListenerFabric {
}
