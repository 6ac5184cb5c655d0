package ru.pelraro.routing;

/**
 * What a Navigator hands to the handler bound to a path.
 */
public final class BindResult {
}
