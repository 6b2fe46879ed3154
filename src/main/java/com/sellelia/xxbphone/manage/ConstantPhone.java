package com.sellelia.xxbphone.manage;

public class ConstantPhone {
    /**
     * Base URLs end with a slash so Retrofit resolves the relative paths below against them.
     * The system property xxb.server.url (read once) points the app at another server.
     */
    public static final String SERVER_URL = System.getProperty("xxb.server.url", "https://api.appvendor.example/");
    /**
     * Qiniu form-upload host (host:port), set only with xxb.server.url, whose server then takes the
     * uploads and serves them back as the picture host too; null leaves the Qiniu SDK on its own
     * upload zone.
     */
    public static final String QINIU_UP_HOST = System.getProperty("xxb.server.url") == null ? null : java.net.URI.create(SERVER_URL).getAuthority();
    public static final String qiniuyunUrl = "https://img.appvendor.example/";
    /**
     * These end in a slash or "id=", so a page path or id is appended directly.
     */
    public static final String reportUrl = "https://report.appvendor.example/#/xxb/app/";
    public static final String icpUrl = "https://beian.miit.gov.cn";
    /**
     * Only deepseek is meant to resolve against this host.
     */
    public static final String DEEPSEEK_SERVER_URL = System.getProperty("xxb.deepseek.url", "https://api.deepseek.com/");
    public static final String AI_URL = "https://report.appvendor.example/#/ai/app/chat?id=";
    public static final String newsUrl = "https://report.appvendor.example/#/xxb/app/news?id=";

    public static class UrlOriginPhone{
        /**
         * No leading slash here; one would make Retrofit resolve from the host root. These must
         * stay compile-time constants because the service interface uses them in annotations.
         */
        public static final String qiniuyunToken = "api/qiniu/token";
        public static final String code = "api/sms";
        public static final String checkCode = "api/v1/checkCode";
        public static final String feedback = "api/v1/feedback";
        public static final String login = "api/login";
        /**
         * Several requests share edit and are told apart by the scene field.
         */
        public static final String edit = "api/v1/edit";
        public static final String addDevice = "api/v1/add-equipment";
        public static final String addGame = "api/v1/add-game";
        public static final String firwupgrade = "api/v1/upgrade";
        public static final String getDeviceInfo = "api/v1/device-lists";
        public static final String appupdate = "api/v1/version";
        public static final String getFirmwareInfo = "api/v1/firmware";
        public static final String getMeInfo = "api/v1/mine";
        public static final String getArticleList = "api/v1/article-lists";
        public static final String gameLists = "api/v1/game-lists";
        public static final String babyInfo = "api/v1/baby-lists";
        public static final String addBaby = "api/v1/add-baby";
        public static final String editBaby = "api/v1/edit-baby";//修改宝宝基本信息
        public static final String jumbBaby = "api/v1/change-baby";
        public static final String homeInfo = "api/v1/home";
        public static final String userCodeInfo = "api/v1/use-code";
        public static final String deepseek = "chat/completions";
        public static final String getBeikaoDetailInfo = "api/v1/subject-detail";
        public static final String getMedTrainList = "api/v1/subject-record";
        public static final String addXinliDataInfo = "api/v1/subject-train";
        public static final String getSubjectTime = "api/v1/subject-time";
    }
}
