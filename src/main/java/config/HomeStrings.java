/*
 * Constants for the phone-system request parameter and for the area name shown before a location
 * is known.
 */
package config;

/**
 * Fixed texts sent with every request and shown on the home screen.
 */
public final class HomeStrings {

    //请求参数中的手机系统
    public static final String PHONE_SYSTEM = "android";

    //未定位时首页显示的地区
    public static final String DEFAULT_AREA_NAME = "全国";

    private HomeStrings() {
    }
}
