/*
 * Holds build identification strings; TUtils.logd and loge put mSvnVersion and a comma before
 * every message.
 */
package tvos.tv;

public class TSvnVersion {
    protected static final String mSvnVersion = "svn14902";
    protected static final String mBuildDate = "Mon Jun 27 16:15:12 HKT 2016";
    public static final String codeUrl = "http://svn.example/svn/project/trunk/tsdk/tvapi";
}
