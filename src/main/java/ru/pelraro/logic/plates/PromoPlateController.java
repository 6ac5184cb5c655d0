package ru.pelraro.logic.plates;

public class PromoPlateController {
    public void onClosed() {
    }

    public void onShown() {
    }

    public boolean canShow(Object a0, Object b1) {
        throw new UnsupportedOperationException();
    }
}
