package app.resources;

// Style resource ids; each name carries its id in hex.
final public class ThemeResourceIds {
    
    /**
     * These are compile-time constants, so callers embed the value itself.
     */
    public final static int theme7F150004 = 0x7F150004;
    public final static int theme7F15013F = 0x7F15013F;
    public final static int theme7F150147 = 0x7F150147;
}
