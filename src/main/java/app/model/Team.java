package app.model;

import java.io.Serializable;

/**
 * Serializable, so renaming or retyping fields changes the serialized form.
 */
public class Team implements Serializable {
    public String name;
    public String shortName;
    public String color;

    public Team() {
    }

    public Team(String name, String gameId, String shortName, String color) {
        this.name = name;
        this.shortName = shortName;
        this.color = color;
    }
}
