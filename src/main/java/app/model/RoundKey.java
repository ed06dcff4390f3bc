package app.model;

import java.io.Serializable;

/**
 * Serializable, so renaming or retyping fields changes the serialized form.
 */
public class RoundKey implements Serializable {
    public String name;

    public RoundKey() {
    }

    public RoundKey(String name, String timestamp, String gameId) {
        this.name = name;
    }
}
