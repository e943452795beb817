package com.alvaza.flower.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the database model and the store builder for all entities.
 */
public class MyObjectBox {
    // Property types: 6 = long, 9 = String; flags: 1 = ID, 4 = not null
    public static void buildEntityFlowerDetailInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FlowerDetailInfo");
        // The pair given to lastPropertyId repeats localImageList's pair below, 8 and the same long; adding a
        // property means updating both.
        entityBuilder.id(2, 6735724925281337540L).lastPropertyId(8, 292586480404739430L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5475971327868999132L).flags(1);
        // fid and time carry flag 4 per the legend above, matching primitive long fields that put
        // always writes.
        entityBuilder.property("fid", 6).id(2, 2287091612135514113L).flags(4);
        entityBuilder.property("recordType", 9).id(3, 8256656093449581828L);
        entityBuilder.property("time", 6).id(4, 7709018532026963644L).flags(4);
        entityBuilder.property("decs", 9).id(5, 5493638007510417607L);
        entityBuilder.property("local_image", 9).id(6, 2208499184402977071L);
        entityBuilder.property("recordTypeList", 9).id(7, 2756370132318195925L);
        entityBuilder.property("localImageList", 9).id(8, 292586480404739430L);
        entityBuilder.entityDone();
    }

    public static void buildEntityFlowerDetails(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FlowerDetails");
        // The pair given to lastPropertyId repeats typeList's pair below, 6 and the same long.
        entityBuilder.id(1, 7041616229107414218L).lastPropertyId(6, 4853680139996421515L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6828407039834909406L).flags(1);
        entityBuilder.property("local_img", 9).id(2, 5033528347781872931L);
        entityBuilder.property("title", 9).id(3, 7023449004448209934L);
        entityBuilder.property("res", 9).id(4, 6028698455565573740L);
        entityBuilder.property("time", 6).id(5, 2912803608434973054L).flags(4);
        entityBuilder.property("typeList", 9).id(6, 4853680139996421515L);
        entityBuilder.entityDone();
    }

    /**
     * Creates the builder to build BoxStore instances.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());

        // Each entity built into the model is also registered here with its info instance.
        builder.entity(FlowerDetailInfo_.__INSTANCE);
        builder.entity(FlowerDetails_.__INSTANCE);

        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats FlowerDetailInfo's pair from id(2, …), the higher entity id of the two.
        modelBuilder.lastEntityId(2, 6735724925281337540L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityFlowerDetailInfo(modelBuilder);
        buildEntityFlowerDetails(modelBuilder);
        return modelBuilder.build();
    }
}
