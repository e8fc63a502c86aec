package com.taltatia.war.dd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
