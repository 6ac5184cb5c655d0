package ru.pelraro.ui.fragments.mailbox;

import java.util.Map;
import android.net.Uri;
import java.util.List;

public class SaveAllAttachesEvent<T> {
    public SaveAllAttachesEvent(MailViewFragment mailViewFragment, List<AttachInformation> list, String u2, String v3, Uri uri) {
    }

    public static class AttachInformation {
    }

    public void onSuccessComplete(MailViewFragment fragment, Uri resultTree, Map<String, File> completeResults) {
        throw new UnsupportedOperationException();
    }

    public static class File {
    }
}
