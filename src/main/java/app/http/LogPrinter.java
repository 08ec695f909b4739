/*
 * Contract for a log output sink: priority-tagged lines, object and string forms, plus flush and
 * close.
 */
package app.http;

/**
 * 日志打印器
 */

public interface LogPrinter {
    void println(int priority, String tag, String msg);
    void printObject(Object object, String tag, String msg);
    void printString(String string, String tag, String msg);
    void close();
    void flush();
}
