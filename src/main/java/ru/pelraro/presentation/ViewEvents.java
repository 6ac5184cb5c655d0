/*
 * Exposes two Unit triggers, a Boolean flag observable, and a first-action handler.
 */
package ru.pelraro.presentation;

import kotlin.Unit;

import ru.pelraro.observable.Observable;

public interface ViewEvents {

	Observable<Unit> getFirstTrigger();

	Observable<Unit> getSecondTrigger();

	void onFirstAction();

	Observable<Boolean> getFlag();
}
