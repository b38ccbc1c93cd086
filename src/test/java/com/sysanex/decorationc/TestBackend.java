package com.sysanex.decorationc;

import com.sysanex.decorationc.net.NetUtils;

import stubserver.DecorationServer;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port and points the app's server
 * address at it. Stop the returned server in @After.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static DecorationServer start() {
        DecorationServer server = DecorationServer.start(0);
        NetUtils.SERVER = server.baseUrl();
        NetUtils.url = NetUtils.SERVER + "GetHandler.ashx";
        NetUtils.UPLOADPICURL = NetUtils.SERVER + "UploadHandler.ashx";
        return server;
    }
}
