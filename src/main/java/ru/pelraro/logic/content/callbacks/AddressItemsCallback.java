/*
 * Receives the contact items loadAddressItems builds, even after a server error.
 */
package ru.pelraro.logic.content.callbacks;

import ru.pelraro.ui.fragments.view.ContactItem;
import java.util.List;

public interface AddressItemsCallback {
    public void onCompleted(List<ContactItem> bubbles);
}
