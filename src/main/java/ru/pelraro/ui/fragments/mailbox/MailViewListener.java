/*
 * Declares what the message view asks of its listener: forwarding activity results, a child
 * fragment manager, and a context provider.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import ru.pelraro.ui.RequestCode;

public interface MailViewListener {
    public void onActivityResultCode(RequestCode requestCode, int resultCode, Intent data);

    public FragmentManager getChildFragmentManagerIfAdded();

    public ContextProvider createContextProvider();
}
