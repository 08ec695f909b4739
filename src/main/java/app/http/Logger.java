package app.http;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * log help class.include common using log print.
 */

public class Logger {
    /**
     * Same value as LEVEL_WARN, so it logs as a warning.
     */
    public static final int LEVEL_WARN_ALIAS  = 4;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG   = 2;
    public static final int LEVEL_INFO    = 3;
    public static final int LEVEL_WARN    = 4;
    public static final int LEVEL_ERROR   = 5;
    public static final int LEVEL_WTF     = 6;

    /**
     * Only json() uses it, and its output always goes to Log.e.
     */
    private static final int LEVEL_JSON      = 7;
    private static final int LEVEL_XML       = 8;

    private static boolean useDefaultTag = true;
    private static boolean enabled = true;

    private static String tagOverride;

    /**
     * Taken as the frame of whoever called the public logging method. This only holds while the
     * path is exactly public method, then log, then buildLogInfo; adding or removing a layer
     * reports the wrong caller.
     */
    private static final int STACK_INDEX = 5;

    private static final String PARAM_LABEL = "Param";
    private static final String NULL_TEXT = "null";
    private static final String JAVA_SUFFIX = ".java";

    private static final String EXECUTE_MESSAGE = "execute";

    private static final String DEFAULT_TAG = "Log4a";
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String NULL_OBJECT_MESSAGE = "Log with null object";

    /**
     * set the enabled status of the field.
     *
     * @param logEnabled the enabled to set
     */
    public static void setEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    /**
     * set the <code>logEnabled</code> status and the custom tag.
     *
     * @param logEnabled
     *            the <code>logEnabled</code> status
     *
     * @param customTag
     *            tag used for every log instead of the default one, if not empty
     */
    public static void configure(boolean logEnabled, String customTag) {
        enabled = logEnabled;
        tagOverride = customTag;
        // An empty or null customTag restores per-call tags; otherwise it replaces every tag,
        // including ones given per call.
        useDefaultTag = TextUtils.isEmpty(tagOverride);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////verbose start////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////
    // verbose
    /**
     * verbose log with no param.
     *
     *
     */
    public static void verbose() {
        log(LEVEL_VERBOSE, null, EXECUTE_MESSAGE);
    }

    /**
     * verbose log with one param.
     *
     * @param msg
     *            the message object.
     */
    public static void verbose(Object msg) {
        log(LEVEL_VERBOSE, null, msg);
    }


    /**
     * verbose log with any count of param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            any count of param.
     */
    public static void verbose(String customTag, Object... msg) {
        log(LEVEL_VERBOSE, customTag, msg);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////debug start//////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    // debug
    /**
     * debug log with no param.
     *
     */
    public static void debug() {
        log(LEVEL_DEBUG, null, EXECUTE_MESSAGE);
    }

    /**
     * debug log with one param.
     *
     * @param msg
     *            the message object.
     */
    public static void debug(Object msg) {
        log(LEVEL_DEBUG, null, msg);
    }

    /**
     * debug log with any count of param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            any count of param.
     */
    public static void debug(String customTag, Object... msg) {
        log(LEVEL_DEBUG, customTag, msg);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////info start////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    // info
    /**
     * info log with no param.
     *
     */
    public static void info() {
        log(LEVEL_INFO, null, EXECUTE_MESSAGE);
    }

    /**
     * info log with one param.
     *
     * @param msg
     *            the message object.
     */
    public static void info(Object msg) {
        log(LEVEL_INFO, null, msg);
    }

    /**
     * info log with any count of param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            any count of param.
     */
    public static void info(String customTag, Object... msg) {
        log(LEVEL_INFO, customTag, msg);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////warn start////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    // warn
    /**
     * warn log with no param.
     *
     */
    public static void warn() {
        log(LEVEL_WARN, null, EXECUTE_MESSAGE);
    }

    /**
     * warn log with one param.
     *
     * @param msg
     *            the message object.
     */
    public static void warn(Object msg) {
        log(LEVEL_WARN, null, msg);
    }

    /**
     * warn log with any count of param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            any count of param.
     */
    public static void warn(String customTag, Object... msg) {
        log(LEVEL_WARN, customTag, msg);
    }


    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////error start////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    // error
    /**
     * error log with no param.
     *
     */
    public static void error() {
        log(LEVEL_ERROR, null, EXECUTE_MESSAGE);
    }

    /**
     * error log with one param.
     *
     * @param msg
     *            the message object.
     */
    public static void error(Object msg) {
        log(LEVEL_ERROR, null, msg);
    }

    /**
     * error log with any count of param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            any count of param.
     */
    public static void error(String customTag, Object... msg) {
        log(LEVEL_ERROR, customTag, msg);
    }


    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////wtf start////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    // wtf
    /**
     * wtf log with no param.
     *
     */
    public static void wtf() {
        log(LEVEL_WTF, null, EXECUTE_MESSAGE);
    }

    /**
     * wtf log with one param.
     *
     * @param msg
     *            the message object.
     */
    public static void wtf(Object msg) {
        log(LEVEL_WTF, null, msg);
    }

    /**
     * wtf log with any count of param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            any count of param.
     */
    public static void wtf(String customTag, Object... msg) {
        log(LEVEL_WTF, customTag, msg);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////json start////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * json log with only one param.
     *
     * @param msg
     *            json string.
     */
    public static void json(String msg) {
        log(LEVEL_JSON, null, msg);
    }

    /**
     * json log with only one param.
     *
     * @param customTag
     *            user tag in the log print.
     * @param msg
     *            json string.
     */
    public static void json(String customTag, String msg) {
        log(LEVEL_JSON, customTag, msg);
    }

    /**
     * When disabled, returns before the stack walk and formatting take place.
     */
    private static void log(int priority, String tagStr, Object... objects) {
        if (enabled) {
            String[] msgInfo = buildLogInfo(tagStr, objects);
            String tag = msgInfo[0];
            String msgString = msgInfo[1];
            String heading = msgInfo[2];
            // Any priority outside 1 to 7, LEVEL_XML included, prints nothing.
            switch (priority) {
                case LEVEL_VERBOSE:
                case LEVEL_DEBUG:
                case LEVEL_INFO:
                case LEVEL_WARN:
                case LEVEL_ERROR:
                case LEVEL_WTF:
                    String endMsg = heading +  msgString;
                    logChunked(priority, tag, endMsg);
                    break;
                case LEVEL_JSON:
                    logFormatted(tag, msgString, heading);
            }
        }
    }

    /**
     * get print information.
     *
     * @return String[] { tag, message, logHeading }
     */
    private static String[] buildLogInfo(String customTag, Object... objects) {
        String tag;
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[STACK_INDEX];
        String className = stackTraceElement.getClassName();
        // get simple name.
        String[] spiltInfo = className.split("\\.");
        // com.x.Foo$1 becomes Foo$1.java here and Foo.java below.
        if (spiltInfo.length > 0)
            className = spiltInfo[spiltInfo.length - 1] + JAVA_SUFFIX;
        // like Test$1.class,so strip to the $mark
        if (className.contains("$")) {
            className = className.split("\\$")[0] + JAVA_SUFFIX;
        }
        String methodName = stackTraceElement.getMethodName();

        int lineNumber = stackTraceElement.getLineNumber();

        // A frame with no known line reports a negative number; it is shown as 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        // Needs a non-empty method name. Example: a call from onCreate at line 42 of MainActivity
        // gives "[ (MainActivity.java:42)#OnCreate ] ".
        String heading = "[ (" + className + ":" + lineNumber + ")#" + methodName.substring(0, 1).toUpperCase()
                + methodName.substring(1) + " ] ";

        // objects is null only when an explicit null array is passed to a varargs overload. The
        // single-argument overloads wrap a null msg into a one-element array.
        String msgBody = objects == null ? NULL_OBJECT_MESSAGE
                        : formatArgs(objects);

        if (customTag == null) {
            customTag = className;
        }

        // A non-empty configure tag wins over everything; otherwise the per-call tag is used, else
        // the caller's file name. DEFAULT_TAG is used only when an empty string is passed as the
        // tag.
        if (useDefaultTag && TextUtils.isEmpty(customTag)) {
            tag = DEFAULT_TAG;
        } else if (!useDefaultTag) {
            tag = tagOverride;
        } else {
            tag = customTag;
        }
        return new String[] { tag, msgBody, heading };
    }

    private static String formatArgs(Object... args) {
        String msg = null;
        // Expects at least one argument, since args[0] is read without a length check. Example:
        // ("a", null) gives "\nParam[0] = a\nParam[1] = null\n", and a single null gives "null".
        if (args.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0, N = args.length; i < N; ++i) {
                Object curParam = args[i];
                if (curParam == null) {
                    sb.append(PARAM_LABEL).append("[").append(i).append("]").append(" = ").append(NULL_TEXT).append("\n");
                } else {
                    sb.append(PARAM_LABEL).append("[").append(i).append("]").append(" = ").append(curParam.toString()).append("\n");
                }
            }
            msg = sb.toString();
        } else {
            Object curParam = args[0];
            msg = curParam == null ? NULL_TEXT : curParam.toString();
        }
        return msg;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////worker start/////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    private static final int MAX_MSGBUF_SIZE = 4000;

    /**
     * print the message in chunks of at most MAX_MSGBUF_SIZE characters.
     *
     */
    public static void logChunked(int priority, String tag, String msg) {
        int length = msg.length();
        int offset = 0;

        // Splits at 4000 characters, so a 9000-character message prints as 4000, 4000 and 1000.
        int count = length / MAX_MSGBUF_SIZE;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String print = msg.substring(offset, offset + MAX_MSGBUF_SIZE);
                offset += MAX_MSGBUF_SIZE;
                printLog(priority, tag, print);
            }

            String endMsg = msg.substring(offset, length);
            printLog(priority, tag, endMsg);
        } else {
            printLog(priority, tag, msg);
        }
    }

    /**
     * Unknown priorities print nothing.
     */
    private static void printLog(int priority, String tag, String msgBuf) {
        switch (priority) {
            case LEVEL_VERBOSE:
                Log.v(tag, msgBuf);
                break;
            case LEVEL_DEBUG:
                Log.d(tag, msgBuf);
                break;
            case LEVEL_INFO:
                Log.i(tag, msgBuf);
                break;
            case LEVEL_WARN:
                Log.w(tag, msgBuf);
                break;
            case LEVEL_ERROR:
                Log.e(tag, msgBuf);
                break;
            case LEVEL_WTF:
                Log.wtf(tag, msgBuf);
                break;
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////json start////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    private static void printBorder(String tag, boolean isTop) {
        if (isTop) {
            Log.e(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            Log.e(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    /**
     * Text starting with { or [ is pretty-printed with a four-space indent; invalid JSON and any
     * other text print unchanged. Output is always at error level and boxed by border lines. msg
     * is never null when it comes from log, since formatArgs turns null into "null".
     */
    public static void logFormatted(String tag, String msg, String heading) {
        String message;

        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            // not valid JSON: print it as it is
            message = msg;
        }

        printBorder(tag, true);
        // The leading separator puts the heading on its own line. Each line then gets its own
        // Log.e call with a "║ " prefix, and no chunking applies.
        String endMsg = LINE_SEPARATOR + message;
        String msgStr = heading + endMsg;
        String[] chunks = msgStr.split(LINE_SEPARATOR);
        for (String chunk : chunks) {
            String print = "║ " + chunk;
            Log.e(tag, print);
        }
        printBorder(tag, false);
    }
}
