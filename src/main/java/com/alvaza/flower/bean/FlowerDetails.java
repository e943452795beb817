/*
 * Plain ObjectBox entity that FlowerDetailsCursor.put reads field by field, with typeList stored
 * as one string through List2StringConverter; the getters expose four of the fields.
 */
package com.alvaza.flower.bean;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Id;

//花卉详情
@Entity
public class FlowerDetails {
    @Id
    public long id;
    public String local_img;
    public String title;
    public String res;
    public long time;
    @Convert(converter = List2StringConverter.class,dbType = String.class)
    public ArrayList<String> typeList=new ArrayList<>();

    /**
     * Needed because the model flags this entity USE_NO_ARG_CONSTRUCTOR.
     */
    public FlowerDetails() {
    }

    public long getId() {
        return id;
    }

    public String getLocal_img() {
        return local_img;
    }

    public String getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Leaves id at 0, so the first put gets a new id from the store; res stays null and is not
     * written.
     */
    public FlowerDetails(String local_img, String title) {
        this.local_img = local_img;
        this.title = title;
    }

    public FlowerDetails(long id, String local_img, String title, String res) {
        this.id = id;
        this.local_img = local_img;
        this.title = title;
        this.res = res;
    }
}
