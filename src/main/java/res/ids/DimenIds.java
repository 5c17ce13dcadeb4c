package res.ids;

/**
 * Util to get resource ids.
 */
public final class DimenIds {
    /**
     * A compile-time constant, so users inline this value and must recompile if it changes.
     */
    public static final int dimenId = 2131165986;
}
