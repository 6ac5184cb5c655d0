package ru.pelraro.auth;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The end of a screen's work on another thread, kept across a recreation of the screen until the
 * screen as it is then takes it.
 */
public class ScreenOutcome<T> extends ViewModel {
    private final MutableLiveData<Consumer<T>> ended = new MutableLiveData<>();

    /** The screen's outcome, which the screen takes once it comes and the screen is started. */
    @SuppressWarnings("unchecked")
    static <T extends LifecycleOwner & ViewModelStoreOwner> ScreenOutcome<T> of(T screen) {
        ScreenOutcome<T> outcome = new ViewModelProvider(screen).get(ScreenOutcome.class);
        outcome.ended.observe(screen, ended -> {
            if (ended != null) {
                outcome.ended.setValue(null);
                ended.accept(screen);
            }
        });
        return outcome;
    }

    /** Hands the outcome (from any thread) to the screen as it is when it comes. */
    void post(Consumer<T> ended) {
        this.ended.postValue(ended);
    }
}
