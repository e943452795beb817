/*
 * Writes FlowerDetails objects into the ObjectBox store in two native calls. The first call
 * carries the three strings and the converted typeList. The second carries the long time and the
 * entity id, and returns the id the store used. Property ids come from FlowerDetails_, and the
 * nested Factory is what FlowerDetails_ hands to the store so a cursor can be built for each
 * transaction.
 */
package com.alvaza.flower.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.ArrayList;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "FlowerDetails".
 */
public final class FlowerDetailsCursor extends Cursor<FlowerDetails> {

    public static final FlowerDetails_.FlowerDetailsIdGetter ID_GETTER = FlowerDetails_.__ID_GETTER;
    public final List2StringConverter typeListConverter = new List2StringConverter();
    /**
     * Property ids from FlowerDetails_, for example local_img is 2 and time is 5.
     */
    public static final int __ID_local_img = FlowerDetails_.local_img.id;
    public static final int __ID_title = FlowerDetails_.title.id;
    public static final int __ID_res = FlowerDetails_.res.id;
    public static final int __ID_time = FlowerDetails_.time.id;

    public static final int __ID_typeList = FlowerDetails_.typeList.id;



    public FlowerDetailsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FlowerDetails_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FlowerDetails entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID assigned to the entity.
     */
    @Override
    public final long put(FlowerDetails entity) {
        // A property ID of 0 means the value is null and is skipped
        int __id1 = entity.local_img != null ? __ID_local_img : 0;
        int __id2 = entity.title != null ? __ID_title : 0;
        int __id3 = entity.res != null ? __ID_res : 0;
        ArrayList<String> typeList = entity.typeList;
        // With typeList left at its empty default this is nonzero, so an empty list is still
        // converted and stored; only a list set to null is skipped.
        int __id4 = typeList!= null ? __ID_typeList: 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, __id1 != 0 ? entity.local_img : null, __id2, __id2 != 0 ? entity.title : null,
                __id3, __id3 != 0 ? entity.res : null,
                __id4, __id4 != 0 ? typeListConverter.convertToDatabaseValue(typeList) : null);
        // time is the only long besides the id, so the other three long slots go out as id 0 with
        // value 0. An entity.id of 0 asks the store for a new id, and a saved object's id
        // overwrites its record.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_time, entity.time, 0, 0, 0, 0, 0, 0);
        // Copying the id back lets the next put of this object update the same record.
        entity.id = __assignedId;

        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<FlowerDetails> {
        @Override
        public Cursor<FlowerDetails> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FlowerDetailsCursor(tx, cursor, boxStore);
        }
    }
}
