/*
 * Stores and reads ServerInfo rows. The tests expect getAll to return them sorted by name, with
 * null names first.
 */
package app.obreza.servers;

import java.util.List;

/**
 * Access to the stored results of the servers test.
 */
public interface TestedServerDao {
    void insert(ServerInfo server);

    List<ServerInfo> getAll();

    int count();
}
