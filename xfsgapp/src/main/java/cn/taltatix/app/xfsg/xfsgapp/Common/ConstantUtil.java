/*
 * Declares shared int constants: four page indexes numbered 0 to 3, and two list item kinds,
 * header 0 and list 1.
 */
package cn.taltatix.app.xfsg.xfsgapp.Common;

public class ConstantUtil {
    public static final int HOME_PAGE = 0;
    public static final int CATEGORY_PAGE = 1;
    public static final int CART_PAGE = 2;
    public static final int SETTING_PAGE = 3;

    public static final int ITEM_HEADER = 0;
    public static final int ITEM_LIST = 1;


}
