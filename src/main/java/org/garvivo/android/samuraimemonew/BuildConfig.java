package org.garvivo.android.samuraimemonew;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
