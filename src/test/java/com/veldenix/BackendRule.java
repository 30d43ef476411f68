package com.veldenix;

import com.veldenix.server.BackendServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * Runs the backend stand-in for one test on the port the JVM's proxy settings name, serving
 * stubs/backend-data and storing into a fresh folder.
 */
public class BackendRule extends ExternalResource {
    private final TemporaryFolder store = new TemporaryFolder();
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        store.create();
        server = BackendServer.start(Integer.getInteger("http.proxyPort", 18080), new File("stubs/backend-data"), store.getRoot());
    }

    @Override
    protected void after() {
        server.stop();
        store.delete();
    }

    public File store() {
        return store.getRoot();
    }

    public BackendServer server() {
        return server;
    }
}
