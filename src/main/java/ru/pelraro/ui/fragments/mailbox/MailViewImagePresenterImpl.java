package ru.pelraro.ui.fragments.mailbox;

public class MailViewImagePresenterImpl extends MailViewImagePresenter {
    public static class State implements android.os.Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
        }

    }

    public MailViewImagePresenterImpl(MailViewImagesView mailViewImagesView, MailContentHost listener) {
    }
}
