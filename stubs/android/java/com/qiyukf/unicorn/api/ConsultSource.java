// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn:unicorn), not served here:
// where a consultation comes from (page URL, title, custom information).
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
