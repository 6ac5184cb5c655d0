/*
 * Backs the view events with observables from the base view model: createState for the flag,
 * createEvent for both triggers. Calling onFirstAction goes through emitFirst to set Unit.INSTANCE
 * on the first trigger.
 */
package ru.pelraro.presentation;

import kotlin.Unit;

import ru.pelraro.observable.Observable;
import ru.pelraro.arch.viewmodel.BaseViewModel;

public final class ViewEventsImpl extends BaseViewModel implements ViewEvents {

	// No initial value
	private final Observable<Boolean> flag = createState(null);
	private final Observable<Unit> firstTrigger = createEvent();
	private final Observable<Unit> secondTrigger = createEvent();

	@Override
	public Observable<Unit> getFirstTrigger() {
		return firstTrigger;
	}

	@Override
	public Observable<Unit> getSecondTrigger() {
		return secondTrigger;
	}

	@Override
	public void onFirstAction() {
		emitFirst();
	}

	@Override
	public Observable<Boolean> getFlag() {
		return flag;
	}

	private void emitFirst() {
		// Unit.INSTANCE carries no data, so the value set here signals only that the action
		// occurred.
		getFirstTrigger().setValue(Unit.INSTANCE);
	}
}
