/*
 * Callback for a thread's uncaught throwable; implementations may themselves throw any Exception.
 */
package app.base;

/**
 * 线程未捕获异常处理
 */
public interface ThreadExceptionListener {
    void handleUncaught(Thread thread, Throwable ex) throws Exception;
}
