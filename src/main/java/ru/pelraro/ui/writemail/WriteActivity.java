/*
 * Fills the form from the intent only on a fresh start. Addresses come from Intent.EXTRA_EMAIL.
 * When new-mail parameters are present, the subject and recipients come from the message header,
 * and the body is filled once the loaded message content arrives. The action extra holds a string
 * resource id that is compared against action_reply and action_redirect, and any other value is
 * treated as a forward.
 */
package ru.pelraro.ui.writemail;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * The write screen: To, Cc, subject and text of a new message. A reply (to the sender, or to all)
 * or a forward starts from the message's header and quotes its text; a redirect keeps its subject
 * and text as they are; a send intent starts with its addresses.
 */
public class WriteActivity extends AppCompatActivity {

    public static final String EXTRA_ACTION = "extra_write_action";

    private EditText to;
    private EditText cc;
    private EditText subject;
    private EditText body;

    /**
     * Builds an implicit intent that carries just the given action, with no component or extras.
     */
    public static Intent createSendIntent(Context context, String action) {
        return new Intent(action);
    }

    /**
     * The write screen for an action on a message (R.string.action_reply, action_forward,
     * action_redirect).
     */
    public static Intent createIntent(Context context, int action) {
        return new Intent(context, WriteActivity.class).putExtra(EXTRA_ACTION, action);
    }

    /**
     * Same intent as createIntent.
     */
    public static Intent createWriteIntent(Context context, int action) {
        return createIntent(context, action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_activity);
        to = findViewById(R.id.write_to);
        cc = findViewById(R.id.write_cc);
        subject = findViewById(R.id.write_subject);
        body = findViewById(R.id.write_body);
        // On recreation the fields restore their own text, so filling them again here would
        // overwrite the user's edits.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        // Send-intent addresses go to To, joined with commas; e.g. {"A", "B"} becomes "A, B".
        String[] emails = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
        if (emails != null) {
            to.setText(TextUtils.join(", ", emails));
        }
        NewMailParameters params = intent.getParcelableExtra("extra_new_mail_params");
        if (params != null) {
            // A missing action gives 0, which matches neither compared id. The subject then gets
            // the forward prefix, To is left alone, and the body is quoted.
            startFrom(params.getHeaderInfo(), intent.getIntExtra(EXTRA_ACTION, 0), intent.getBooleanExtra("reply_all", false));
        }
    }

    private void startFrom(final HeaderInfo header, final int action, boolean replyAll) {
        boolean reply = action == R.string.action_reply;
        // A null subject counts as empty, so the prefix format still gets a value.
        String original = header.getSubject() == null ? "" : header.getSubject();
        // A redirect keeps the subject unchanged. A reply wraps it in write_reply_subject, and
        // anything else wraps it in write_forward_subject.
        subject.setText(action == R.string.action_redirect ? original
                : getString(reply ? R.string.write_reply_subject : R.string.write_forward_subject, original));
        if (reply) {
            List<String> recipients = new ArrayList<>();
            // The sender always comes first in To.
            recipients.add(header.getFrom());
            if (replyAll) {
                // Reply-all keeps each original To recipient except the account's own address,
                // compared ignoring case. token.toString() keeps the display name along with the
                // address.
                for (Rfc822Token token : Rfc822Tokenizer.tokenize(header.getTo())) {
                    if (!token.getAddress().equalsIgnoreCase(header.getAccountName())) {
                        recipients.add(token.toString());
                    }
                }
                // Cc is copied whole, with nothing filtered out of it.
                cc.setText(header.getCc());
            }
            // A reply replaces any To filled from EXTRA_EMAIL, while a forward or redirect leaves
            // that To in place.
            to.setText(TextUtils.join(", ", recipients));
        }
        CommonDataManager dataManager = CommonDataManager.from(this);
        try {
            dataManager.loadMessageContent(dataManager.getMailboxContext(), header, RequestInitiator.MANUAL,
                    new MailContentManager.CallbackHandler<MailContentManager.ContentCallback>() {
                        @Override
                        public void handle(MailContentManager.Call<MailContentManager.ContentCallback> call) {
                            call.call(new MailContentManager.ContentCallback() {
                                @Override
                                public void onContent(MailMessageContent content, BannersContent banner, BannersContent video) {
                                    // The body is filled only from this callback. onFlag does
                                    // nothing, so a failed load leaves the body as it was.
                                    quote(header, content, action == R.string.action_redirect);
                                }

                                @Override
                                public void onFlag(boolean retryPossible) {
                                }
                            });
                        }
                    }, SelectMailContent.ContentType.FORMATTED_HTML);
        } catch (AccessibilityException e) {
            // no account: nothing to quote
        }
    }

    private void quote(HeaderInfo header, MailMessageContent content, boolean redirect) {
        // The formatted HTML is turned into plain text in compact mode and trimmed, so leading and
        // trailing blank lines drop out.
        String text = Html.fromHtml(content.getFormattedBodyHtml(), Html.FROM_HTML_MODE_COMPACT).toString().trim();
        if (redirect) {
            // A redirect replaces the body with the text as it is, with no quote header and no
            // markers.
            body.setText(text);
            return;
        }
        // The quote starts with two newlines and a header line that holds the message time, in the
        // default locale's date-time format, and the sender from the content.
        StringBuilder quoted = new StringBuilder("\n\n").append(getString(R.string.write_quote_header,
                DateFormat.getDateTimeInstance().format(new Date(header.getTime())), content.getFrom()));
        // Each line gets a "> " prefix on its own line; e.g. "Hi\nBye" adds "\n> Hi\n> Bye".
        for (String line : text.split("\n")) {
            quoted.append("\n> ").append(line);
        }
        // Appends to the body rather than replacing it, so text typed before the content arrived
        // stays above the quote.
        body.setText(body.getText().toString() + quoted);
    }
}
