/*
 * Holds only the type flag, with a getter and setter. A new instance has 0, so it counts as indoor
 * until set.
 */
package com.bradavex.truefreesports.been;

/**
 * One sport type of the assets file movement_type.json: sport_type 1 is an outdoor sport
 * (with GPS), any other value an indoor one.
 */
public class MovementType {
    private int sport_type;

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }
}
