/*
 * Base callback whose public onIntValue does nothing until a subclass overrides it.
 */
package app.base;

public class IntValueListener {
    public void onIntValue(int value){}
}
