package ru.pelraro.logic.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Runs a screen's access events against the data manager of its context. A refused access is
 * passed to the listener (the screen shows its access-denied state); a data manager that is not
 * ready, or a permission the user is asked for, is no refusal and is dropped.
 */
public class AccessProcessor implements Accessor {

    /**
     * Told when an event's access was refused.
     */
    public interface Listener {
        void onAccessDenied(FragmentAccessEvent<?, ?> event, AccessibilityException reason);
    }

    private final Context context;
    private final Listener listener;

    public AccessProcessor(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void process(FragmentAccessEvent<?, ?> event) {
        CommonDataManager dataManager = CommonDataManager.from(context);
        try {
            event.run(context, dataManager, this);
        } catch (DataManagerAccess.DataManagerNotReadyException | Permission.RequiredException ignored) {
            // nothing to run against yet, or the user is asked for a permission
        } catch (AccessibilityException e) {
            if (listener != null) {
                listener.onAccessDenied(event, e);
            }
        }
    }

    /**
     * Runs the event after the work now on the main thread.
     */
    public void processDeferred(final FragmentAccessEvent<?, ?> event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                process(event);
            }
        });
    }

    @Override
    public MailboxProfile getProfile() {
        return CommonDataManager.from(context).getMailboxContext().getProfile();
    }
}
