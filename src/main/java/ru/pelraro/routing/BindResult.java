package ru.pelraro.routing;

import android.net.Uri;

/**
 * What a Navigator hands to the handler bound to a path: the link it resolved.
 */
public final class BindResult {
    private final Uri link;

    public BindResult(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
