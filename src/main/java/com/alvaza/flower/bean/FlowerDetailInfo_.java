/*
 * Describes the FlowerDetailInfo entity to ObjectBox: one Property per stored field in a fixed
 * order, the id property, the entity name and id, an id getter and a cursor factory.
 * MyObjectBox.builder passes the singleton __INSTANCE to the store, which calls the getters below.
 * FlowerDetailInfoCursor copies its property ids and id getter from the static fields here. The
 * property ids and entity id must equal those registered for this entity in MyObjectBox.
 */
package com.alvaza.flower.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FlowerDetailInfo".
 */
public final class FlowerDetailInfo_ implements EntityInfo<FlowerDetailInfo> {

    // Must be initialized before the properties that reference it
    @SuppressWarnings("unchecked")
    public static final FlowerDetailInfo_ __INSTANCE = new FlowerDetailInfo_();

    // @formatter:off
    public static final Property<FlowerDetailInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id
     * passed to id in MyObjectBox; for fid, 1 and 2.
     */
    public static final Property<FlowerDetailInfo> fid = new Property<>(__INSTANCE, 1, 2, long.class, "fid");

    public static final Property<FlowerDetailInfo> recordType = new Property<>(__INSTANCE, 2, 3, String.class, "recordType");

    public static final Property<FlowerDetailInfo> time = new Property<>(__INSTANCE, 3, 4, long.class, "time");

    public static final Property<FlowerDetailInfo> decs = new Property<>(__INSTANCE, 4, 5, String.class, "decs");

    public static final Property<FlowerDetailInfo> local_image = new Property<>(__INSTANCE, 5, 6, String.class, "local_image");

    public static final Property<FlowerDetailInfo> recordTypeList = new Property<>(__INSTANCE, 6, 7, String.class, "recordTypeList",false,"recordTypeList", List2StringConverter.class, ArrayList.class);

    public static final Property<FlowerDetailInfo> localImageList = new Property<>(__INSTANCE, 7, 8, String.class, "localImageList",false,"localImageList", List2StringConverter.class, ArrayList.class);



    // @formatter:on

    @SuppressWarnings("unchecked")
    public static final Property<FlowerDetailInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            fid,
            recordType,
            time,
            decs,
            local_image,
            recordTypeList,
            localImageList
    };

    /**
     * The only property built with the id flag set to true; getIdProperty returns it.
     */
    public static final Property<FlowerDetailInfo> __ID_PROPERTY = id;

    /**
     * One factory serves every transaction; it just builds a new FlowerDetailInfoCursor each time
     * it is asked.
     */
    public static final CursorFactory<FlowerDetailInfo> __CURSOR_FACTORY = new FlowerDetailInfoCursor.Factory();

    /**
     * The same object FlowerDetailInfoCursor.ID_GETTER refers to, so both read ids the same way.
     */
    @Internal
    public static final FlowerDetailInfoIdGetter __ID_GETTER = new FlowerDetailInfoIdGetter();

    @Override
    public Property<FlowerDetailInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the literal instead of __DB_NAME; the two hold the same text and must stay equal.
     */
    @Override
    public String getDbName() {
        return "FlowerDetailInfo";
    }

    @Override
    public CursorFactory<FlowerDetailInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FlowerDetailInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FlowerDetailInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<FlowerDetailInfo> getEntityClass() {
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
     * Declared below the methods that return them; static initialization sets them when the class
     * loads, before callers normally reach these methods.
     */
    @SuppressWarnings("unchecked")
    public static final Class<FlowerDetailInfo> __ENTITY_CLASS = FlowerDetailInfo.class;

    public static final String __DB_NAME = "FlowerDetailInfo";

    public static final String __ENTITY_NAME = "FlowerDetailInfo";

    /**
     * Equals the first argument of entityBuilder.id in buildEntityFlowerDetailInfo; FlowerDetails
     * uses 1, so the two must differ.
     */
    public static final int __ENTITY_ID = 2;

    /**
     * Reads the primitive field directly, so an object that was never put reports 0.
     */
    @Internal
    public static final class FlowerDetailInfoIdGetter implements IdGetter<FlowerDetailInfo> {
        @Override
        public long getId(FlowerDetailInfo object) {
            return object.id;
        }
    }


}
