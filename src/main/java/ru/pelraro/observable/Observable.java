/*
 * Declares a value holder that can be read, set, and watched through an Observer or a Kotlin
 * function.
 */
package ru.pelraro.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Observable<T> {

	T getValue();

	void setValue(T value);

	void addObserver(Observer<T> observer);

	void observe(Function1<? super T, Unit> consumer);

	interface Observer<T> {
		void onChanged(T value);
	}
}
