package ru.pelraro.auth.sdk;

/**
 * Stands for an SDK class whose real name the code hides (SdkAuthActivity calls c().l(false)).
 * Nothing here shows what it is: it only keeps the flag it is given.
 */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private volatile boolean flag;

    private e_2() {
    }

    public static e_2 c() {
        return INSTANCE;
    }

    public void l(boolean value) {
        flag = value;
    }
}
