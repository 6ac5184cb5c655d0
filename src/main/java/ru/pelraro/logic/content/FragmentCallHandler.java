package ru.pelraro.logic.content;

/**
 * The callback of an access event that reports nothing back.
 */
public class FragmentCallHandler {
}
