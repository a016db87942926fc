package cn.taltatix.app.xfsg.xfsgapp.utils;

/** Checks a mainland mobile number: 11 digits starting with 1[3-9]. */
public class PhoneUtils {
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
