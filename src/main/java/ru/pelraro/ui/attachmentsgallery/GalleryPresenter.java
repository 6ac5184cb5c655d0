/*
 * Holds only a listener for opening files and showing previews by position.
 */
package ru.pelraro.ui.attachmentsgallery;

public class GalleryPresenter {
    public interface Listener {
        public void openFile(String filePath);

        public void showAttachPreview(int position);
    }
}
