package com.alvaza.flower.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Builds the database model and the store builder for all entities.
 */
public class MyObjectBox {
    public static void buildEntityFlowerDetailInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FlowerDetailInfo");
        // The pair given to lastPropertyId repeats localImageList's pair below, 8 and the same long; adding a
        // property means updating both.
        entityBuilder.id(2, 6735724925281337540L).lastPropertyId(8, 292586480404739430L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 5475971327868999132L).flags(PropertyFlags.ID);
        // fid and time are NOT_NULL, matching primitive long fields that put always writes.
        entityBuilder.property("fid", PropertyType.Long).id(2, 2287091612135514113L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("recordType", PropertyType.String).id(3, 8256656093449581828L);
        entityBuilder.property("time", PropertyType.Long).id(4, 7709018532026963644L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("decs", PropertyType.String).id(5, 5493638007510417607L);
        entityBuilder.property("local_image", PropertyType.String).id(6, 2208499184402977071L);
        entityBuilder.property("recordTypeList", PropertyType.String).id(7, 2756370132318195925L);
        entityBuilder.property("localImageList", PropertyType.String).id(8, 292586480404739430L);
        entityBuilder.entityDone();
    }

    public static void buildEntityFlowerDetails(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FlowerDetails");
        // The pair given to lastPropertyId repeats typeList's pair below, 6 and the same long.
        entityBuilder.id(1, 7041616229107414218L).lastPropertyId(6, 4853680139996421515L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 6828407039834909406L).flags(PropertyFlags.ID);
        entityBuilder.property("local_img", PropertyType.String).id(2, 5033528347781872931L);
        entityBuilder.property("title", PropertyType.String).id(3, 7023449004448209934L);
        entityBuilder.property("res", PropertyType.String).id(4, 6028698455565573740L);
        entityBuilder.property("time", PropertyType.Long).id(5, 2912803608434973054L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("typeList", PropertyType.String).id(6, 4853680139996421515L);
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
