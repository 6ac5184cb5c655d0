package ru.pelraro.logic.content.callbacks;

public interface AddressItemsCallback {
}
