package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shows the prompt to load a message's images through the page, and remembers whether it shows.
 */
public class MailViewImagePresenterImpl extends MailViewImagePresenter {

    public static class State implements android.os.Parcelable {
        private final boolean buttonShown;
        private final boolean imagesShown;

        State(boolean buttonShown, boolean imagesShown) {
            this.buttonShown = buttonShown;
            this.imagesShown = imagesShown;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeInt(buttonShown ? 1 : 0);
            dest.writeInt(imagesShown ? 1 : 0);
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source.readInt() == 1, source.readInt() == 1);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }

    private final MailContentHost host;
    private boolean buttonShown;
    private boolean imagesShown;

    public MailViewImagePresenterImpl(MailViewImagesView mailViewImagesView, MailContentHost listener) {
        host = listener;
    }

    /**
     * The prompt was clicked: the page loads the message's images and the prompt goes.
     */
    @Override
    public void showImages() {
        buttonShown = false;
        imagesShown = true;
        if (host instanceof MailViewFragment) {
            ((MailViewFragment) host).resetWebSettings();
        }
    }

    @Override
    public void showImagesButton() {
        // Images the user asked for before the page was recreated load again without the prompt.
        if (imagesShown) {
            showImages();
            return;
        }
        buttonShown = true;
        if (host instanceof MailViewFragment) {
            ((MailViewFragment) host).showImages();
        }
    }

    @Override
    public void restoreState(Parcelable state) {
        buttonShown = ((State) state).buttonShown;
        imagesShown = ((State) state).imagesShown;
    }

    @Override
    public Parcelable saveState() {
        return new State(buttonShown, imagesShown);
    }
}
