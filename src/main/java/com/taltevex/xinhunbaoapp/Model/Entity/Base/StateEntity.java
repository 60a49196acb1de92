/*
 * Base class the entities extend to inherit getState and getInfo; it holds no other data and has
 * no setters.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Base;

/**
 * What the entity in a reply's data carries besides its own fields: state (each entity's comment
 * says what it means) and info, the text to show.
 */
public class StateEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
