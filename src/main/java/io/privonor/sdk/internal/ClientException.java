package io.privonor.sdk.internal;

/**
 * A request that the server refused as the client's fault.
 */
public final class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
