/*
 * Base handler whose package-private handleIntValue ignores its value unless a subclass overrides
 * it.
 */
package app.base;

public class IntValueHandler {
    void handleIntValue(int value){}
}
