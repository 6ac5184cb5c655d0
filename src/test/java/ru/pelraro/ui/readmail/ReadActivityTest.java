package ru.pelraro.ui.readmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.my.mail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @Before
    public void signIn() {
        Authenticator.saveAccount(RuntimeEnvironment.getApplication(),
                new Account("reader@pelraro.ru", Authenticator.ValidAccountTypes.MAIL.getValue()), "access", "refresh");
    }

    @Test
    public void opensTheMessagePageOfTheHeader() {
        HeaderInfo header = new HeaderInfo("m1", "reader@pelraro.ru", 0L, "Quarterly report",
                "boss@pelraro.ru", "reader@pelraro.ru", null, 1700000000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderReadActivity.class)
                .putExtra("extra_mail_header_info", (android.os.Parcelable) header);

        ActivityController<FolderReadActivity> controller = Robolectric.buildActivity(FolderReadActivity.class, intent).setup();
        FolderReadActivity activity = controller.get();

        MailViewFragment page = activity.getCurrentFragment();
        assertNotNull(page);
        assertNotNull(page.getView());
        assertEquals("m1", page.getHeaderInfo().getMailMessageId());
        TextView subject = page.getView().findViewById(R.id.mailbox_mailmessage_content_theme);
        assertEquals("Quarterly report", subject.getText().toString());
    }
}
