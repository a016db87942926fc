// Stand-in for the maker's library com.talromex.gomorelibrary (not served): what a version check
// needs (the URL and headers of the version request, the service that reads the answer, where the
// APK goes, the dialog activity and whether the APK is downloaded before the dialog shows).
package com.talromex.gomorelibrary.update.core;

import com.talromex.gomorelibrary.update.core.http.HttpHeaders;

import java.io.Serializable;

public class VersionParams implements Serializable {

    private String requestUrl;
    private HttpHeaders httpHeaders;
    private Class<? extends VersionService> service;
    private String downloadAPKPath;
    private Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;
    private boolean silentDownload;

    public String getRequestUrl() {
        return requestUrl;
    }

    public HttpHeaders getHttpHeaders() {
        return httpHeaders;
    }

    public Class<? extends VersionService> getService() {
        return service;
    }

    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    public Class<? extends VersionDialogActivity> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public static class Builder {

        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setHttpHeaders(HttpHeaders httpHeaders) {
            params.httpHeaders = httpHeaders;
            return this;
        }

        public Builder setService(Class<? extends VersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setDownloadAPKPath(String downloadAPKPath) {
            params.downloadAPKPath = downloadAPKPath;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
