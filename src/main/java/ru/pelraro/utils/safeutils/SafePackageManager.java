/*
 * Wraps a context's package manager so that activity resolution comes back in a Result. Callers
 * can swap a null answer for a fallback with orDefault before reading it with get.
 */
package ru.pelraro.utils.safeutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.fragment.app.FragmentActivity;

public class SafePackageManager {
    private final Context context;

    private SafePackageManager(Context context) {
        this.context = context;
    }

    public static SafePackageManager from(Context context) {
        return new SafePackageManager(context);
    }

    public Result<ResolveInfo> resolveActivity(Intent intent, int flags) {
        return new Result<>(context.getPackageManager().resolveActivity(intent, flags));
    }

    /**
     * A package manager answer, or a default when the call failed.
     */
    public static class Result<T> {
        private final T value;

        Result(T value) {
            this.value = value;
        }

        /**
         * Only a null value is replaced. A non-null answer returns this same instance, and a null
         * fallback yields another Result holding null.
         */
        public Result<T> orDefault(T fallback) {
            return value == null ? new Result<>(fallback) : this;
        }

        public T get() {
            return value;
        }
    }
}
