/*
 * createIntent throws UnsupportedOperationException for any context instead of returning an
 * Intent.
 */
package ru.pelraro.portal.features;

import android.content.Intent;
import android.content.Context;

public class PortalFeature {
    public Intent createIntent(Context context) {
        throw new UnsupportedOperationException();
    }
}
