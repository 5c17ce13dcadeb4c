package galnovan;

public class Constants {
    /**
     * Asset paths of the fonts the font panel lists and the templates draw from.
     */
    public static final String[] FONT_PATHS = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

    /**
     * Argument keys of the shadow panel, written by the editor from the selected text.
     */
    public static final String X_DROP = "X_DROP";
    public static final String Y_DROP = "Y_DROP";
    public static final String DENSITY = "DENSITY";
    public static final String SHADOW_COLOR = "SHADOW_COLOR";
}
