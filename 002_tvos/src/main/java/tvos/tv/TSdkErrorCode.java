/*
 * Integer status codes: 0 means success, and 1 through 4 name kinds of failure.
 */
package tvos.tv;

public class TSdkErrorCode {
    public static final int TSDK_ERROR_SUCCESS = 0;
    public static final int TSDK_ERROR_FAIL = 1;
    public static final int TSDK_ERROR_UNSUPPORT = 2;
    public static final int TSDK_ERROR_PARAMETER_ERROR = 3;
    public static final int TSDK_ERROR_NOT_IMPLEMENT = 4;
}
