package com.talromex.newretail.base.wxconfig;

/**
 * Holds the WeChat ids of the app: the open-platform app (login, pay, share) and the mini program
 * that shares link to. The maker's real ids are not part of the project; these are the
 * placeholders the code uses elsewhere ("YOUR_WEIXIN_APP_ID").
 */
public class ConfigFactory {

    private static ConfigFactory mConfigFactory;

    private final Config mConfig = new Config("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET",
            "YOUR_MINI_PROGRAM_APP_ID", "YOUR_MINI_PROGRAM_SECRET", "YOUR_MINI_PROGRAM_ID");

    public static synchronized ConfigFactory getInstance() {
        if (mConfigFactory == null) {
            mConfigFactory = new ConfigFactory();
        }
        return mConfigFactory;
    }

    public Config getConfig() {
        return mConfig;
    }

    public static class Config {
        private final String appId;
        private final String appSecret;
        private final String miniProjectAppId;
        private final String miniProjectSecret;
        private final String miniProjectId;

        Config(String appId, String appSecret, String miniProjectAppId, String miniProjectSecret, String miniProjectId) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.miniProjectAppId = miniProjectAppId;
            this.miniProjectSecret = miniProjectSecret;
            this.miniProjectId = miniProjectId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getMiniProjectAppId() {
            return miniProjectAppId;
        }

        public String getMiniProjectSecret() {
            return miniProjectSecret;
        }

        public String getMiniProjectId() {
            return miniProjectId;
        }
    }
}
