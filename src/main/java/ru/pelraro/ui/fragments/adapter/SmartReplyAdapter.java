package ru.pelraro.ui.fragments.adapter;

import java.util.List;

public class SmartReplyAdapter {
    public SmartReplyAdapter(List<String> list, SmartReplyController<MailViewFragment> smartReplyController) {
    }

    public static class MailViewFragment {
    }
}
