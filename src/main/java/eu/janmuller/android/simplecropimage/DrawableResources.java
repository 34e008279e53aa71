/*
 * Holds a fixed table of named int constants that other code reads directly; nothing here is
 * computed or changed at run time.
 */
package eu.janmuller.android.simplecropimage;

/**
 * Being final with only static constants, the class cannot be subclassed; each field is a
 * compile-time constant, so javac copies its value into every class that reads it, and changing a
 * value here requires recompiling those readers.
 */
public final class DrawableResources {
    /**
     * Every value in this list is distinct and the values rise in source order, so mapping a value
     * back to its name is unambiguous.
     */
    public static final int background_graywhite_1crop                      = 0x7f020004;
    public static final int background_whiteblack_1crop                    = 0x7f020013;
    public static final int button_leftcrop                                = 0x7f02001f;
    public static final int button_rightcrop                               = 0x7f020022;
    public static final int icon_autocrop                                  = 0x7f020046;
    public static final int icon_camera_heightcrop                         = 0x7f020048;
    public static final int icon_camera_widthcrop                          = 0x7f02004a;
    public static final int icon_left_pressedcrop                          = 0x7f02005e;
    public static final int icon_leftcrop                                  = 0x7f02005f;
    /**
     * These four entries differ only in their numeric suffix, and their values step by two.
     */
    public static final int icon_loadinglarge_1crop                        = 0x7f020061;
    public static final int icon_loadinglarge_2crop                        = 0x7f020063;
    public static final int icon_loadinglarge_3crop                        = 0x7f020065;
    public static final int icon_loadinglarge_4crop                        = 0x7f020067;
    public static final int icon_right_pressedcrop                         = 0x7f020070;
    public static final int icon_rightcrop                                 = 0x7f020071;
    public static final int shape_orangewhite_1crop                        = 0x7f020081;
    public static final int shape_redwhite_1crop                           = 0x7f020083;
    public static final int textcolor_graywhite_1crop                      = 0x7f020086;
}
