/*
 * Both nested interfaces are empty and declare no methods to implement.
 */
package app.contract.extra;

public class ExtraPlaceholderContract {

    public interface Presenter{

    }

    public interface ExtraPlaceholderView{

    }
}
