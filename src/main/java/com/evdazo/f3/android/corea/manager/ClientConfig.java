/*
 * Two static, non-final server base addresses, which any code can reassign at run time.
 */
package com.evdazo.f3.android.corea.manager;

/**
 * 服务器地址配置
 */
public class ClientConfig {

    public static String ModuleServer = "http://module.example";

    public static String Global_ServerDomain = "http://global.example";
}
