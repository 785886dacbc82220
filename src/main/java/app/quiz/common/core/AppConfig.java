/*
 * Holds app-wide constants: remote page and audio addresses, paths of HTML pages bundled in the
 * app's assets, the database and shared-preferences names, and feature switches.
 */
package app.quiz.common.core;

public class AppConfig {
    public static final String MUSIC_CDN_BASE_URL = "http://cdn.quizapp.example/audio/music/";
    public static final String USER_AGREEMENT_URL = "https://www.quizapp.example/about/app/userAgreement.html";
    public static final String PRIVACY_POLICY_URL = "https://www.quizapp.example/about/app/privacy.html";
    public static final String USER_AGREEMENT_SH_URL = "https://www.quizapp.example/about/app/userAgreement_sh.html";
    public static final String PRIVACY_POLICY_SH_URL = "https://www.quizapp.example/about/app/privacy_sh.html";
    public static final String SUPPORT_URL = "https://support.qq.com/products/YOUR_PRODUCT_ID";
    public static final String USER_AGREEMENT_PAGE_PATH = "file:///android_asset/service.html";
    public static final String PRIVACY_POLICY_PAGE_PATH = "file:///android_asset/privacy.html";

    public static final String SERVICE_TERMS_PAGE_PATH = "file:///android_asset/pservice.html";
    public static final String SERVICE_PRIVACY_PAGE_PATH = "file:///android_asset/pprivacy.html";


    public static final String NO_MARKET_SERVICE_PAGE_PATH = "file:///android_asset/service_nomarket.html";
    public static final String SERVICE_AND_PRIVACY_PAGE_PATH = "file:///android_asset/service_privacy.html";

    /**
     * Both names are plain constants, so storage opened with them is reached again only as long as
     * these strings stay unchanged.
     */
    public static final String DB_NAME = "QuizGameDB";
    public static final String PREFS_NAME = "QuizGameSP";


    /**
     * These flags are compile-time constants, so any branch they guard is fixed when the app is
     * built.
     */
    public static final boolean FEATURE_FLAG_ONE = false;
    public static final boolean FEATURE_FLAG_TWO = false;
    public static final boolean FEATURE_FLAG_THREE = false;
    public static final boolean FEATURE_FLAG_FOUR = false;
    public static final boolean FEATURE_FLAG_FIVE = true;
    /**
     * Unlike the flags above, this is a mutable static shared across the whole process and can be
     * changed at run time.
     */
    public static  boolean featureEnabled = false;


}
