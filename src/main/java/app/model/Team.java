/*
 * Serializable team with id, name and color; the four-argument constructor does not store gameId.
 */
package app.model;

import java.io.Serializable;

public class Team implements Serializable {
    public String id;
    public String name;
    public String color;

    public Team() {
    }

    public Team(String id, String gameId, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }
}
