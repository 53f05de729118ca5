/*
 * Holds one Client reference, set once in the constructor.
 */
package app.account;

import clients.Client;

public final class ClientHolder {
    public final Client client;

    public ClientHolder(Client client) {
        this.client = client;
    }
}
