/*
 * Declares a class with no fields or methods, so instances hold no state.
 */
package ru.pelraro.filemanager.thumbnails;

public class ThumbnailRequest {
}
