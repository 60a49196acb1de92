package app.contract;

/**
 * Both interfaces declare nothing; AccountSafePresenter implements View2.
 */
public class PlaceholderContract {

    public interface View2{

    }

    public interface AccountSafeView{

    }
}
