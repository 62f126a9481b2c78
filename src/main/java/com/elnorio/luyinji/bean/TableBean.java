/*
 * A named entry with an id and an isclick flag. The two-argument constructor sets the name and
 * flag and leaves id at 0 until setId is called.
 */
package com.elnorio.luyinji.bean;

public class TableBean {

    public long id;
    public String name;
    public boolean isclick;

    /**
     * Leaves name null, isclick false and id 0.
     */
    public TableBean() {
    }

    public TableBean(String name, boolean isclick) {
        this.name = name;
        this.isclick = isclick;
    }

    public long getId() {
        return id;
    }

    public boolean getIsclick() {
        return isclick;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    public void setName(String name) {
        this.name = name;
    }
}
