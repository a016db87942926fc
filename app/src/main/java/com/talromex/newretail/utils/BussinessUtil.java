package com.talromex.newretail.utils;

import java.util.UUID;

/**
 * 业务工具
 */
public class BussinessUtil {

    /**
     * A new unique id, 32 hex characters, used for file names and attachment ids.
     */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
