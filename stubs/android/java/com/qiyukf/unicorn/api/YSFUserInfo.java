// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn:unicorn), not served here:
// the user the app hands to customer service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    public String data;
}
