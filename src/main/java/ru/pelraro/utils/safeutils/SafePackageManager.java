package ru.pelraro.utils.safeutils;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.fragment.app.FragmentActivity;

public class SafePackageManager {
    public static SafePackageManager from(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }

    public ResolveInfo resolveActivity(Intent intent, int flags) {
        throw new UnsupportedOperationException();
    }
}
