package app.obreza.servers;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ServerCallback {
}
