package io.privonor.sdk.internal;

/**
 * A request that failed on the server's side.
 */
public final class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
