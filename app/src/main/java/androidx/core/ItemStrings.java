package androidx.core;

/** og1 (the special merges) under its named form. */
public abstract class ItemStrings extends og1 {
    public static String itemName(int specialId) {
        return getSpecialName(specialId);
    }
}
