// Stand-in for the host platform's request context: the bank's message charset.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return "GB18030";
    }
}
