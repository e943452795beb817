/*
 * Plain record stored as an ObjectBox entity: FlowerDetailInfoCursor.put reads its public fields,
 * and the two ArrayList fields are stored as single strings through List2StringConverter.
 */
package com.alvaza.flower.bean;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Id;

//花卉
@Entity
public class FlowerDetailInfo {
    @Id
    public long id;
    public long fid;
    public String recordType="";
    public long time;
    public String decs="";
    public String local_image;
    @Convert(converter = List2StringConverter.class,dbType = String.class)
    public ArrayList<String>recordTypeList=new ArrayList<>();
    @Convert(converter = List2StringConverter.class,dbType = String.class)
    public ArrayList<String> localImageList = new ArrayList<>();
    /**
     * Kept because the model marks this entity USE_NO_ARG_CONSTRUCTOR, so loading builds the
     * object here and then sets its fields.
     */
    public FlowerDetailInfo() {
    }

    /**
     * localImageList is not a parameter, so it keeps its empty-list initializer.
     */
    public FlowerDetailInfo(long id, long fid, String recordType, long time, String decs, String local_image, ArrayList<String> recordTypeList) {
        this.id = id;
        this.fid = fid;
        this.recordType = recordType;
        this.time = time;
        this.decs = decs;
        this.local_image = local_image;
        this.recordTypeList = recordTypeList;
    }
}
