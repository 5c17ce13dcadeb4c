/*
 * Holds fixed canvas sizes keyed by display name and remembers which name is current, so
 * getCurrentSize can look that name's size up. The static initializer fills the map and the
 * ordered presetNames array together. presetNames is the list to show, and the chosen entry is
 * passed to setCurrentName. All state is static, so one current name is shared across the process.
 */
package galnovan;

import java.util.HashMap;

public class ImageSizes {
    public static final HashMap<String,CanvasSize> sizes = new HashMap();
    /**
     * Keys in display order, since the HashMap keeps no order. The last entry, "Custom Editor
     * Canvas", gets its entry in sizes when a custom canvas is set up.
     */
    static final String[] presetNames;
    private static String currentName;
    static {
        // The portrait and landscape wallpaper entries hold the same two numbers in opposite
        // order, 1440, 2960 and 2960, 1440.
        sizes.put("Logo",new CanvasSize(1024,1024));
        sizes.put("Facebook Cover",new CanvasSize(851,315));
        sizes.put("Twitter Cover",new CanvasSize(1500,500));
        sizes.put("Youtube Cover",new CanvasSize(2560,1440));
        sizes.put("Youtube Thumbnail",new CanvasSize(1280,720));
        sizes.put("Google + Cover",new CanvasSize(1080,608));
        sizes.put("LinkedIn Cover",new CanvasSize(1440,425));
        sizes.put("Twitch Cover",new CanvasSize(900,480));
        sizes.put("Twitter Post",new CanvasSize(1024,512));
        sizes.put("Facebook Post",new CanvasSize(940,788));
        sizes.put("Facebook App Image",new CanvasSize(810,450));
        sizes.put("Facebook Profile\nPicture",new CanvasSize(360,360));
        sizes.put("Instagram Post",new CanvasSize(1080,1080));
        sizes.put("Tumblr Graphic",new CanvasSize(540,810));
        sizes.put("Pinterest Pin",new CanvasSize(735,600));
        sizes.put("Twitch Video Image",new CanvasSize(1206,708));
        sizes.put("LinkedIn Banner",new CanvasSize(646,220));
        sizes.put("A4 Paper 72 Dpi",new CanvasSize(595,842));
        sizes.put("A4 Paper 200 Dpi",new CanvasSize(1654,2339));
        sizes.put("Letter 72 dpi",new CanvasSize(612,792));
        sizes.put("Letter 200 Dpi",new CanvasSize(1700,2200));
        sizes.put("Presentation",new CanvasSize(1024,768));
        sizes.put("Info Graphics",new CanvasSize(800,2000));
        sizes.put("Facebook Ad Image",new CanvasSize(1200,627));
        sizes.put("Device Wallpaper\nPortrait",new CanvasSize(1440,2960));
        sizes.put("Device Wallpaper\nLandscape",new CanvasSize(2960,1440));
        sizes.put("Desktop Wallpaper\n1920 X 1080",new CanvasSize(1920,1080));
        sizes.put("Desktop Wallpaper\n1366 X 768",new CanvasSize(1366,768));
        sizes.put("Desktop Wallpaper\n1280 X 800",new CanvasSize(1280,800));
        // Each of the first 29 names matches a key above character for character, including the
        // "\n" breaks and the lowercase "dpi" in "Letter 72 dpi". If a name is edited in only one
        // place, getCurrentSize returns null for it. The order here differs from insertion order;
        // for example, "Facebook Ad Image" follows "Facebook Profile\nPicture".
        presetNames = new String[]{
                "Logo",
                "Facebook Cover","Twitter Cover","Youtube Cover","Youtube Thumbnail","Google + Cover","LinkedIn Cover","Twitch Cover",
                "Twitter Post","Facebook Post","Facebook App Image","Facebook Profile\nPicture","Facebook Ad Image","Instagram Post",
                "Tumblr Graphic","Pinterest Pin","Twitch Video Image","LinkedIn Banner",
                "A4 Paper 72 Dpi","A4 Paper 200 Dpi","Letter 72 dpi",
                "Letter 200 Dpi","Presentation","Info Graphics",
                "Device Wallpaper\nPortrait","Device Wallpaper\nLandscape",
                "Desktop Wallpaper\n1920 X 1080","Desktop Wallpaper\n1366 X 768",
                "Desktop Wallpaper\n1280 X 800",
                "Custom Editor Canvas"
        };
    }

    /**
     * Returns null before any name is set, and for a name that is not a key, such as "Custom
     * Editor Canvas" before a custom canvas is set up.
     */
    public static CanvasSize getCurrentSize(){
        return sizes.get(currentName);
    }
    /**
     * The name is stored without checking it against sizes, so a bad name shows up only as a null
     * from getCurrentSize. For example, setCurrentName("Logo") makes getCurrentSize() return the
     * 1024, 1024 entry.
     */
    public static void setCurrentName(String name){
        currentName = name;
    }
}
