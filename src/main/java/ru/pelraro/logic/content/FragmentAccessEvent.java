package ru.pelraro.logic.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.MailViewOwner;

/**
 * One piece of work a screen (the owner) asks of the data layer. An {@link AccessProcessor} runs
 * it: it hands over the context and data manager, calls {@link #access(Accessor)} and reports a
 * refused access to the owner. Results come back through {@link #handle}: the call is applied on
 * the main thread to the callback {@link #getCallHandler} builds for the owner, and dropped once
 * the owner is gone.
 */
public abstract class FragmentAccessEvent<O, H> implements MailContentManager.CallbackHandler<H>, Serializable {

    private static final long serialVersionUID = 1L;

    private transient O owner;
    private transient Context appContext;
    private transient CommonDataManager dataManager;
    private final Recoverable recoverable;
    private boolean complete;

    protected FragmentAccessEvent(O owner) {
        this(owner, new Recoverable.True());
    }

    protected FragmentAccessEvent(O owner, Recoverable recoverable) {
        this.owner = owner;
        this.recoverable = recoverable;
    }

    public abstract void access(Accessor accessor) throws AccessibilityException;

    protected abstract H getCallHandler(O owner);

    /**
     * Runs the event with the processor's context and data manager. A refused access ends the
     * event and is passed back to the caller.
     */
    public void run(Context context, CommonDataManager manager, Accessor accessor) throws AccessibilityException {
        appContext = context.getApplicationContext();
        dataManager = manager;
        try {
            access(accessor);
        } catch (AccessibilityException e) {
            onEventComplete();
            throw e;
        }
    }

    @Override
    public void handle(final MailContentManager.Call<H> call) {
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                O current = getOwner();
                if (current != null && isOwnerAlive(current)) {
                    call.call(getCallHandler(current));
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    private boolean isOwnerAlive(O current) {
        return !(current instanceof Fragment) || ((Fragment) current).isAdded();
    }

    /**
     * A locked folder: the default ends the event; the owner learns of it through the refusal.
     */
    public void onFolderAccessDenied(Accessor accessor, MailBoxFolder folder) {
        onEventComplete();
    }

    public boolean onCancelled() {
        return false;
    }

    public O getOwner() {
        return owner;
    }

    /** The owner as it is after a recreation of the one that made the event. */
    public void setOwner(O owner) {
        this.owner = owner;
    }

    public O getOwnerOrThrow() throws AccessibilityException {
        if (owner == null) {
            throw new AccessibilityException("owner is gone");
        }
        return owner;
    }

    public Context getAppContext() {
        if (appContext == null && owner != null) {
            appContext = contextOf(owner);
        }
        return appContext;
    }

    public Context getAppContextOrThrow() throws AccessibilityException {
        Context context = getAppContext();
        if (context == null) {
            throw new AccessibilityException("no context");
        }
        return context;
    }

    public CommonDataManager getDataManager() {
        if (dataManager == null && getAppContext() != null) {
            dataManager = CommonDataManager.from(getAppContext());
        }
        return dataManager;
    }

    public CommonDataManager getDataManagerOrThrow() throws AccessibilityException {
        CommonDataManager manager = getDataManager();
        if (manager == null) {
            throw new DataManagerAccess.DataManagerNotReadyException();
        }
        return manager;
    }

    public boolean isRecoverable() {
        return recoverable.isRecoverable();
    }

    public boolean isComplete() {
        return complete;
    }

    public void onEventComplete() {
        complete = true;
    }

    private static Context contextOf(Object owner) {
        Context context = null;
        if (owner instanceof Fragment) {
            context = ((Fragment) owner).getContext();
        } else if (owner instanceof MailViewOwner) {
            context = ((MailViewOwner) owner).getContext();
        } else if (owner instanceof Context) {
            context = (Context) owner;
        }
        return context == null ? null : context.getApplicationContext();
    }
}
