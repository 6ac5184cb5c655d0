package ru.pelraro.logic.content;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * An access event whose results reach the owner as serializable actions: an action runs on the
 * main thread while the owner is there. An event marked logically complete takes no more
 * results.
 */
public abstract class TransitionAccessEvent<O extends Fragment, I, H> extends FragmentAccessEvent<O, H> {

    private static final long serialVersionUID = 1L;

    private boolean logicallyComplete;

    protected TransitionAccessEvent(O owner) {
        super(owner);
    }

    public interface SerializableRunnable extends Runnable, Serializable {
    }

    public abstract I getFragmentAsInterface(Fragment fragment);

    protected void handleAction(final SerializableRunnable action) {
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (getOwner() != null && getOwner().isAdded()) {
                    action.run();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    public boolean isLogicallyComplete() {
        return logicallyComplete;
    }

    public void setLogicallyComplete(boolean logicallyComplete) {
        this.logicallyComplete = logicallyComplete;
    }
}
