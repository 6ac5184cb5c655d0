/*
 * onCreate reads the search from the intent, titles the screen with its sender, and asks
 * CommonDataManager to load the headers in the mailbox context. On error the callback writes the
 * message to the status text; otherwise it passes a copy of the headers to show, which lists their
 * subjects and opens FolderReadActivity on a tap.
 */
package ru.pelraro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.readmail.FolderReadActivity;

/**
 * The messages of the mailbox from an address (extra "extra_search_query"), loaded from the
 * server, newest first, by subject. A tap opens one in the read screen, which pages over those
 * found. Nothing found, or a failed load, is said instead.
 */
public class SearchActivity extends AppCompatActivity {

    private TextView status;
    private ListView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        status = findViewById(R.id.search_status);
        results = findViewById(R.id.search_results);
        // The extra is required: without it search is null and getFrom throws.
        MailboxSearch search = getIntent().getParcelableExtra("extra_search_query");
        setTitle(search.getFrom());
        CommonDataManager dataManager = CommonDataManager.from(this);
        dataManager.loadHeaders(dataManager.getMailboxContext(), search,
                new MailContentManager.CallbackHandler<CommonDataManager.HeadersCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<CommonDataManager.HeadersCallback> call) {
                        // The load may finish after the activity is destroyed; the result is then
                        // dropped, so no views of a finished screen are touched.
                        if (isDestroyed()) {
                            return;
                        }
                        call.call(new CommonDataManager.HeadersCallback() {
                            @Override
                            public void onHeaders(List<HeaderInfo> headers) {
                                // Copied into an ArrayList because the read screen receives the
                                // list as a parcelable array list extra.
                                show(new ArrayList<>(headers));
                            }

                            @Override
                            public void onError(String message) {
                                status.setText(message);
                            }
                        });
                    }
                });
    }

    private void show(final ArrayList<HeaderInfo> headers) {
        // The empty-result text is set, but the list still gets an adapter, an empty one.
        if (headers.isEmpty()) {
            status.setText(R.string.search_nothing_found);
        }
        List<String> subjects = new ArrayList<>();
        for (HeaderInfo header : headers) {
            // Example: a null or empty subject is listed as the placeholder string, so every
            // header keeps a row and row positions match header indexes.
            subjects.add(TextUtils.isEmpty(header.getSubject()) ? getString(R.string.mailbox_mailmessage_empty_subject) : header.getSubject());
        }
        results.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjects));
        results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped header and the whole list, so the read screen opens at that
                // message and can page to the others.
                startActivity(new Intent(SearchActivity.this, FolderReadActivity.class)
                        .putExtra("extra_mail_header_info", (Parcelable) headers.get(position))
                        .putParcelableArrayListExtra(FolderReadActivity.EXTRA_HEADERS, headers));
            }
        });
    }
}
