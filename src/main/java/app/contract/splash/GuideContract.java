/*
 * Guide contract: uploadDeviceInfo sends four device strings, and the view reports results as
 * message, warning or hint text.
 */
package app.contract.splash;

public class GuideContract {
    public interface Presenter {
        void uploadDeviceInfo(String imei, String imsi, String type, String version);
    }

    public interface MessageView {
        void showMessage(String message);

        void showWarning(String message);

        void showHint(String message);
    }
}
