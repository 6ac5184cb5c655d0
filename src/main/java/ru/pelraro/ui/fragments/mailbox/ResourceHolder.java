package ru.pelraro.ui.fragments.mailbox;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page took while attached (observers of the mailbox) and gives back when it detaches.
 */
public class ResourceHolder {

    private final List<Runnable> releases = new ArrayList<>();

    public void hold(Runnable release) {
        releases.add(release);
    }

    public void release() {
        for (Runnable release : releases) {
            release.run();
        }
        releases.clear();
    }
}
