package galnovan;

import torbenor.logomakerpro.R;

/**
 * Category tiles of the pickers. Index i of a list is metadata row i of its TYPE: shapes are
 * "Shapes_Metadata", details (and templates) are "logo_details".
 */
public class Categories {
    public static final String[] shapeNames = {"Shapes", "Badges"};
    public static final int[] shapeIcons = {R.drawable.shapes_icon, R.drawable.badges_icon};
    public static final String[] detailNames = {"Details", "Emblems"};
    public static final int[] detailIcons = {R.drawable.details_icon, R.drawable.emblems_icon};
}
