package ru.pelraro.ui.fragments.mailbox.category;

import ru.pelraro.config.Configuration;
import ru.pelraro.ui.dialogs.BaseResultDialog;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import ru.pelraro.logic.header.HeaderInfo;

public class ChangeCategoryDialog extends BaseResultDialog {
    public static ChangeCategoryDialog newInstance(HeaderInfo headerInfo, Context context, Configuration.CategoryChangeBehavior.ViewType viewType) {
        throw new UnsupportedOperationException();
    }

    public void show(FragmentManager fragmentManager, String t) {
    }

    public void setTargetFragment(MailViewFragment mailViewFragment, RequestCode requestCode) {
    }
}
