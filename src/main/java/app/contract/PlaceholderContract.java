package app.contract;

/**
 * Both interfaces declare nothing; AccountSafePresenter implements Presenter.
 */
public class PlaceholderContract {

    public interface Presenter{

    }

    public interface AccountSafeView{

    }
}
