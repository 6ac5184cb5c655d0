/*
 * Adds to string filtering a call that binds a BindResult handler to several paths.
 */
package ru.pelraro.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Navigator extends StringFilter {

	void bindEvents(String[] paths, Function1<? super BindResult, Unit> handler);
}
