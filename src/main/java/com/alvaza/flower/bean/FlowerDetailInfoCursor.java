/*
 * Writes FlowerDetailInfo objects into the ObjectBox store. put reads each field and turns the two
 * lists into strings with this cursor's own converters. It then sends the values in two native
 * collect calls, each value keyed by a property id copied from FlowerDetailInfo_. The first call
 * opens the record with a placeholder id, and the second finishes it and returns the id the store
 * used, which put writes back into the entity. The nested Factory is what FlowerDetailInfo_ hands
 * out so a cursor can be built for each transaction.
 */
package com.alvaza.flower.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.ArrayList;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "FlowerDetailInfo".
 */
public final class FlowerDetailInfoCursor extends Cursor<FlowerDetailInfo> {

    public static final FlowerDetailInfo_.FlowerDetailInfoIdGetter ID_GETTER = FlowerDetailInfo_.__ID_GETTER;
    /**
     * Each cursor instance has its own converters; put uses this one to turn recordTypeList into
     * its stored string.
     */
    public final List2StringConverter recordTypeListConverter = new List2StringConverter();

    public final List2StringConverter localImageListConverter = new List2StringConverter();

    /**
     * Each constant is the property id set in FlowerDetailInfo_, for example fid is 2 and
     * localImageList is 8; these numbers tag every value sent to the store.
     */
    public static final int __ID_fid = FlowerDetailInfo_.fid.id;
    public static final int __ID_recordType = FlowerDetailInfo_.recordType.id;
    public static final int __ID_time = FlowerDetailInfo_.time.id;
    public static final int __ID_decs = FlowerDetailInfo_.decs.id;
    public static final int __ID_local_image = FlowerDetailInfo_.local_image.id;
    public static final int __ID_recordTypeList = FlowerDetailInfo_.recordTypeList.id;
    public static final int __ID_localImageList = FlowerDetailInfo_.localImageList.id;


    public FlowerDetailInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FlowerDetailInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FlowerDetailInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID assigned to the entity.
     */
    @Override
    public final long put(FlowerDetailInfo entity) {
        // A property ID of 0 means the value is null and is skipped
        int __id2 = entity.recordType != null ? __ID_recordType : 0;
        // Example: with decs null this gives 0, so the decs slot below goes out as (0, null) and
        // no decs value is written.
        int __id3 = entity.decs != null ? __ID_decs : 0;
        int __id4 = entity.local_image != null ? __ID_local_image : 0;
        ArrayList<String> recordTypeList = entity.recordTypeList;
        int __id5 = recordTypeList != null ? __ID_recordTypeList : 0;
        // Opens the put with PUT_FLAG_FIRST and id 0 and carries the four string-typed values; the
        // converted list counts as a string because its stored type is String.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, __id2 != 0 ? entity.recordType : null, __id3, __id3 != 0 ? entity.decs : null, __id4, __id4 != 0 ? entity.local_image : null,
                __id5, __id5 != 0 ? recordTypeListConverter.convertToDatabaseValue(recordTypeList) : null);
        ArrayList<String> localImageList = entity.localImageList;
        int __id7 = localImageList != null ? __ID_localImageList : 0;
        // Finishes with PUT_FLAG_COMPLETE and the real entity.id, padding every unused slot with
        // id 0. An entity.id of 0 makes the store pick a new id, and a nonzero one overwrites that
        // record. fid and time are primitive longs, so they are always sent.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id7, __id7 != 0 ? localImageListConverter.convertToDatabaseValue(localImageList) : null,  0, null, 0, null, 0, null,
                __ID_fid, entity.fid,
                __ID_time, entity.time,0,0,0,0,0,0,0,0,0,0,0,0
        );
        // Writing the id back means a later put of the same object updates this record instead of
        // inserting a new one.
        entity.id = __assignedId;

        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<FlowerDetailInfo> {
        @Override
        public Cursor<FlowerDetailInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FlowerDetailInfoCursor(tx, cursor, boxStore);
        }
    }
}
