// Stand-in for the app's whole backend, in memory: the REST server (Rest, 127.0.0.1:443), the socket.io server
// (Sockets, 127.0.0.2:443), the accounts, the push messages it would send through Firebase Cloud Messaging, and
// every Module of this package (found on the class path when a Backend is made). One Backend per test class:
// start() in @BeforeClass, stop() in @AfterClass (see stand-ins.md and com.mimeno.BackendTestBase).
package standin;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

public final class Backend {
    /** One push message the backend sent to a device's FCM token. */
    public static final class Push {
        public final String fcmToken;
        public final Map<String, String> data;

        Push(String fcmToken, Map<String, String> data) {
            this.fcmToken = fcmToken;
            this.data = data;
        }
    }

    private static final char[] PASSWORD = "changeit".toCharArray();

    private final Accounts accounts = new Accounts();
    private final Rest rest = new Rest();
    private final SSLContext ssl;
    private final Sockets sockets;
    private final Map<Class<?>, Module> modules = new LinkedHashMap<>();
    private final List<Push> pushes = Collections.synchronizedList(new ArrayList<>());

    public Backend() {
        try {
            ssl = sunJsseContext();
            sockets = new Sockets(accounts, ssl);
            for (Class<?> c : moduleClasses()) {
                Module m = (Module) c.getDeclaredConstructor().newInstance();
                modules.put(c, m);
                m.install(this);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend", e);
        }
    }

    /** Starts both servers. Call it in @BeforeClass, before Robolectric installs Conscrypt (stand-ins.md). */
    public Backend start() throws Exception {
        // One engine made now fixes SunJSSE's TLS set-up before Conscrypt comes first among the providers.
        ssl.createSSLEngine().getSupportedCipherSuites();
        rest.start(ssl);
        try {
            sockets.start();
        } catch (RuntimeException e) {
            rest.stop();
            throw e;
        }
        return this;
    }

    public void stop() {
        try {
            sockets.stop();
        } finally {
            rest.stop();
        }
    }

    public Accounts accounts() {
        return accounts;
    }

    public Rest rest() {
        return rest;
    }

    public Sockets sockets() {
        return sockets;
    }

    /** The installed instance of a Module class (its state, its test-side calls). */
    public <T extends Module> T module(Class<T> type) {
        return type.cast(modules.get(type));
    }

    /** Records a push message to a device (what Firebase Cloud Messaging would deliver). */
    public void push(String fcmToken, Map<String, String> data) {
        pushes.add(new Push(fcmToken, data));
    }

    public List<Push> pushes() {
        synchronized (pushes) {
            return new ArrayList<>(pushes);
        }
    }

    private static SSLContext sunJsseContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(tlsDir() + "/server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** target/tls, where build/stand-in-tls.sh puts the stores (beside the trust store the JVM is given). */
    private static String tlsDir() {
        String trust = System.getProperty("javax.net.ssl.trustStore");
        return trust != null ? new File(trust).getParent() : "target/tls";
    }

    /** Every concrete class of this package that implements Module, in name order. */
    private static List<Class<?>> moduleClasses() throws Exception {
        String pkg = Backend.class.getPackage().getName();
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = Backend.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (url.getProtocol().equals("file")) {
                String[] files = new File(url.toURI()).list();
                if (files != null) for (String f : files) names.add(f);
            } else if (url.getProtocol().equals("jar")) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) names.add(n.substring(pkg.length() + 1));
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) continue;
            Class<?> c = Class.forName(pkg + "." + n.substring(0, n.length() - 6), false, Backend.class.getClassLoader());
            if (Module.class.isAssignableFrom(c) && !c.isInterface() && !out.contains(c)) out.add(c);
        }
        return out;
    }
}
