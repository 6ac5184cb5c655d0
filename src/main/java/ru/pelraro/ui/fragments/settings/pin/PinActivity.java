package ru.pelraro.ui.fragments.settings.pin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import ru.pelraro.util.pin.PinStorageImpl;

/**
 * Asks for the app's PIN: the right one ends the screen with RESULT_OK, a wrong one says so; Back
 * ends it cancelled.
 */
public class PinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_activity);
        EditText input = findViewById(R.id.pin_input);
        TextView error = findViewById(R.id.pin_error);
        findViewById(R.id.pin_enter).setOnClickListener(v -> {
            if (new PinStorageImpl(getApplication()).matches(input.getText().toString())) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                input.setText("");
                error.setText(R.string.pin_wrong);
            }
        });
    }
}
