package com.mimeno;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.Accounts;
import standin.Backend;

/**
 * Base of the tests that talk to the stand-in backend (stubs/server): a fresh one per test class, started before
 * Robolectric's first test set-up (which puts Conscrypt first among the security providers) and stopped after the
 * class so the next one can bind port 443.
 */
public abstract class BackendTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) backend.stop();
        backend = null;
    }

    protected static Accounts accounts() {
        return backend.accounts();
    }

    protected static <T extends standin.Module> T module(Class<T> type) {
        return backend.module(type);
    }
}
