/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer).
 */
package server;

/**
 * The requests of one part of the client: a part's handler registers a route for each
 * (frame, page) it answers ({@link StubServer#on}). Handlers are listed in {@link Handlers}.
 */
public interface Handler {
    void register(StubServer server);

    /** Answers one request; replies go to {@code out} (or later through session.send). */
    interface Route {
        void handle(ClientRequest req, Session session, java.util.List<Reply> out) throws java.io.IOException;
    }
}
