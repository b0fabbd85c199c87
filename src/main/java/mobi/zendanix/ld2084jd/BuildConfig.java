package mobi.zendanix.ld2084jd;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
