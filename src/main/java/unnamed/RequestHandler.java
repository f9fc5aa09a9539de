/*
 * Pairs a canHandle test with an asynchronous handle for a server transaction and its ad
 * configuration.
 */
package unnamed;

public interface RequestHandler {
    boolean canHandle(ServerTransaction transaction, AdConfiguration configuration);

    ListenableFuture handle(ServerTransaction transaction, AdConfiguration configuration);
}
