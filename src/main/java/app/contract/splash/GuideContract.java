package app.contract.splash;

public class GuideContract {
    public interface GuideContractPresenter {
        /**
         * The token comes last here, unlike the other contracts, which put it first.
         */
        void fetchGuide(String picType, String j, String w, String token);
    }

    public interface MessageView {
        void showMessage(String message);

        void showWarning(String message);

        void showError(String message);
    }
}
