// Stand-in for one part of the app's backend (its REST endpoints and socket.io events, with its own state in
// memory). Backend finds every class of this package that implements Module, makes one with its no-argument
// constructor and calls install once, before the servers start.
package standin;

public interface Module {
    void install(Backend backend);
}
