/*
 * load registers an observer of the mail resource on the shared CommonDataManager, gives the
 * fragment's resource holder a task that unregisters it, and requests the header once. Each later
 * change notification requests it again, and every answer reaches the page through
 * LoadHeaderInfoEvent.Receiver.
 */
package ru.pelraro.logic.event;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Keeps a message page's header up to date: loads it from the server now and whenever the
 * mailbox's messages change, until the page detaches.
 */
public class HeaderInfoLoader {

    /**
     * Each call registers a new observer, so calling load twice on one page makes every change
     * send two requests.
     */
    public void load(final MailViewFragment mailViewFragment, final HeaderInfo headerInfo) {
        final CommonDataManager dataManager = CommonDataManager.from(mailViewFragment.requireContext());
        final ResourceObserver observer = new ResourceObserver(CommonDataManager.MAILS) {
            @Override
            public void onChanged() {
                reload(dataManager, mailViewFragment, headerInfo);
            }
        };
        dataManager.registerObserver(observer);
        // Unregistering waits until the fragment's resource holder runs this task; until then the
        // observer keeps a reference to the page.
        mailViewFragment.getResourceHolder().hold(new Runnable() {
            @Override
            public void run() {
                dataManager.unregisterObserver(observer);
            }
        });
        // Registration comes before this first request, so a change during the request still
        // triggers another reload.
        reload(dataManager, mailViewFragment, headerInfo);
    }

    private void reload(CommonDataManager dataManager, final Fragment page, final HeaderInfo headerInfo) {
        dataManager.loadHeader(dataManager.getMailboxContext(), headerInfo.getMailMessageId(),
                new MailContentManager.CallbackHandler<CommonDataManager.HeadersCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<CommonDataManager.HeadersCallback> call) {
                        call.call(new CommonDataManager.HeadersCallback() {
                            @Override
                            public void onHeaders(List<HeaderInfo> headers) {
                                // Answers that arrive after the page detaches are dropped. The
                                // page must implement LoadHeaderInfoEvent.Receiver, and only the
                                // first header is used, so an empty list throws.
                                if (page.isAdded()) {
                                    ((LoadHeaderInfoEvent.Receiver) page).onHeaderInfoChanged(headers.get(0));
                                }
                            }

                            // Errors are ignored, and the page keeps the header it last showed.
                            @Override
                            public void onError(String message) {
                            }
                        });
                    }
                });
    }
}
