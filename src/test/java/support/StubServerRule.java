package support;

import org.junit.rules.ExternalResource;

import stubserver.ServerState;
import stubserver.StubServer;

/**
 * Starts the server stand-in before each test, points the app at it (system property app.server)
 * and stops it and clears the property after.
 * <pre>
 *   &#64;Rule public final StubServerRule server = new StubServerRule();
 *   ... server.state().addAccount("13800000000", "abc123", "张三");
 * </pre>
 */
public final class StubServerRule extends ExternalResource {

    /**
     * This is set in before(); until then, state() and url() throw a NullPointerException.
     */
    private StubServer server;

    @Override
    protected void before() {
        server = new StubServer().start();
        // The app takes its server address from this property.
        System.setProperty("app.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("app.server");
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    public ServerState state() {
        return server.state;
    }

    public String url() {
        return server.url();
    }
}
