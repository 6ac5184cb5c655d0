package ru.pelraro.util.printing;

import android.print.PrintDocumentAdapter;
import androidx.fragment.app.FragmentActivity;

public class PrintHelper {
    public PrintHelper(FragmentActivity fragmentActivity, PrintDocumentAdapter printDocumentAdapter) {
    }
}
