/*
 * Base callback whose onIntPair gets a position and an action and does nothing by default.
 */
package app.base;

public class IntPairListener {
    public void onIntPair(int position, int action){}
}
