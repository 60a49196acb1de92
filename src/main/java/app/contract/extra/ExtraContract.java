/*
 * Pairs a view that shows a message with a callback taking a token and a request type.
 */
package app.contract.extra;

public class ExtraContract {


    public interface ExtraView{
        void showExtra(String msg);
    }

    public interface ExtraCallback{
        void onExtra(String token,String requestType);
    }
}
