// Stub server (stand-in for the app's backend, which cannot be had): the form every part's routes take.
package stubserver;

/**
 * One part's endpoints. A part adds stubserver.&lt;Part&gt;Routes implementing this; StubServer
 * finds it by that name (see {@link StubServer#PARTS}) and calls {@link #register} once.
 */
public interface StubRoutes {

    void register(StubServer server);
}
