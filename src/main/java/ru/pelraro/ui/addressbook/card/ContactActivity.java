package ru.pelraro.ui.addressbook.card;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.addressbook.model.ContactInfo;

/**
 * The card of one address: its name and address (extra "contactInfo"). Opened on the action that
 * inserts a contact (extras "email", "name"), as the read screen's add-contact offer does, or on an
 * address outside the address book, it offers to add the address: the server adds it to the
 * address book and the card ends with RESULT_OK.
 */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity);
        ContactInfo info = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
        String email = info != null ? info.getEmail() : getIntent().getStringExtra("email");
        String name = info != null ? info.getName() : getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.contact_name)).setText(TextUtils.isEmpty(name) ? email : name);
        ((TextView) findViewById(R.id.contact_email)).setText(email);
        View add = findViewById(R.id.contact_add);
        add.setVisibility(info == null || !info.isFull() ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> CommonDataManager.from(this).addContact(email, call -> call.call(
                new MailContentManager.ErrorStatusCallback() {
                    @Override
                    public void onError(String error) {
                        Toast.makeText(ContactActivity.this, error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })));
    }
}
