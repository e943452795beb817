/*
 * Tells ObjectBox how FlowerDetails is stored: a Property per field in a fixed order, the id
 * property, the names, entity id 1, an id getter and a cursor factory. MyObjectBox.builder
 * registers __INSTANCE with the store, which then calls the getters below. FlowerDetailsCursor
 * takes its property ids and id getter from the static fields here.
 */
package com.alvaza.flower.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FlowerDetails".
 */
public final class FlowerDetails_  implements EntityInfo<FlowerDetails> {

    // Must be initialized before the properties that reference it
    @SuppressWarnings("unchecked")
    public static final FlowerDetails_ __INSTANCE = new FlowerDetails_();

    // @formatter:off
    public static final Property<FlowerDetails> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third the property id given
     * to id in MyObjectBox; for time these are 4 and 5.
     */
    public static final Property<FlowerDetails> local_img = new Property<>(__INSTANCE, 1, 2, String.class, "local_img");

    public static final Property<FlowerDetails> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public static final Property<FlowerDetails> res = new Property<>(__INSTANCE, 3, 4, String.class, "res");

    public static final Property<FlowerDetails> time = new Property<>(__INSTANCE, 4, 5, long.class, "time");

    public static final Property<FlowerDetails> typeList = new Property<>(__INSTANCE, 5, 6, String.class, "typeList",false,"typeList", List2StringConverter.class, ArrayList.class);


    // @formatter:on

    @SuppressWarnings("unchecked")
    public static final Property<FlowerDetails>[] __ALL_PROPERTIES = new Property[]{
            id,
            local_img,
            title,
            res,
            time,
            typeList
    };

    /**
     * The only property built with the id flag set to true.
     */
    public static final Property<FlowerDetails> __ID_PROPERTY = id;

    /**
     * Shared by every transaction; each createCursor call builds a fresh FlowerDetailsCursor.
     */
    public static final CursorFactory<FlowerDetails> __CURSOR_FACTORY = new FlowerDetailsCursor.Factory();

    /**
     * The same object that FlowerDetailsCursor.ID_GETTER points to.
     */
    @Internal
    public static final FlowerDetailsIdGetter __ID_GETTER = new FlowerDetailsIdGetter();

    @Override
    public Property<FlowerDetails>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the literal instead of __DB_NAME; keep the two equal.
     */
    @Override
    public String getDbName() {
        return "FlowerDetails";
    }

    @Override
    public CursorFactory<FlowerDetails> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FlowerDetails> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FlowerDetails> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<FlowerDetails> getEntityClass() {
        return __ENTITY_CLASS;
    }


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Placed after the methods that return it; class initialization sets it before those methods
     * are normally called.
     */
    @SuppressWarnings("unchecked")
    public static final Class<FlowerDetails> __ENTITY_CLASS = FlowerDetails.class;

    public static final String __DB_NAME = "FlowerDetails";

    public static final String __ENTITY_NAME = "FlowerDetails";

    /**
     * Equals the first argument of entityBuilder.id in buildEntityFlowerDetails; FlowerDetailInfo
     * uses 2.
     */
    public static final int __ENTITY_ID = 1;

    /**
     * Returns the raw field, so an object that was never put gives 0.
     */
    @Internal
    public static final class FlowerDetailsIdGetter implements IdGetter<FlowerDetails> {
        @Override
        public long getId(FlowerDetails object) {
            return object.id;
        }
    }


}
