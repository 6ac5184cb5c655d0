package ru.pelraro.ui.attachmentsgallery;

public class GalleryPresenter {
    public interface Listener {
    }
}
