package res.ids;

/**
 * Util to get resource ids.
 */
public final class ValueIds {
    /**
     * A compile-time constant, so users inline this value and must recompile if it changes.
     */
    public static final int valueId = 2131099679;
}
