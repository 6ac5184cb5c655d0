package ru.pelraro.utils.safeutils;

import android.content.pm.ResolveInfo;
import androidx.fragment.app.FragmentActivity;

public class SafePackageManager {
    public static ResolveInfo from(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }
}
