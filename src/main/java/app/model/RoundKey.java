/*
 * Serializable round identifier; the three-argument constructor keeps only id, not gameId or
 * timestamp.
 */
package app.model;

import java.io.Serializable;

public class RoundKey implements Serializable {
    public String id;

    public RoundKey() {
    }

    public RoundKey(String id, String gameId, String timestamp) {
        this.id = id;
    }
}
