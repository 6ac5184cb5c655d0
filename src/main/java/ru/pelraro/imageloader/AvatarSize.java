package ru.pelraro.imageloader;

/** The sizes the avatar server makes, in pixels a side. */
public enum AvatarSize {
    IMAGE_SIZE_180x180(180);

    private final int size;

    AvatarSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
