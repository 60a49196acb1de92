package app.view;

/**
 * Marks a screen (BaseActivity or BaseFragment) that a presenter can be attached to.
 */
public interface ViewClickHandler {
}
