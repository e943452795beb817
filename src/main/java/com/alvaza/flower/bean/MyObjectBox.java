package com.alvaza.flower.bean;

import m.a.g_2;
import m.a.k_2;

/**
 * Builds the database model and the store builder for all entities.
 */
public class MyObjectBox {
    // Property types: 6 = long, 9 = String; flags: 1 = ID, 4 = not null
    public static void buildEntityFlowerDetailInfo(k_2 modelBuilder) {
        k_2.a entityBuilder = modelBuilder.c("FlowerDetailInfo");
        // The pair given to f repeats localImageList's pair below, 8 and the same long; adding a
        // property means updating both.
        entityBuilder.e(2, 6735724925281337540L).f(8, 292586480404739430L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 5475971327868999132L).c(1);
        // fid and time carry flag 4 per the legend above, matching primitive long fields that put
        // always writes.
        entityBuilder.g("fid", 6).d(2, 2287091612135514113L).c(4);
        entityBuilder.g("recordType", 9).d(3, 8256656093449581828L);
        entityBuilder.g("time", 6).d(4, 7709018532026963644L).c(4);
        entityBuilder.g("decs", 9).d(5, 5493638007510417607L);
        entityBuilder.g("local_image", 9).d(6, 2208499184402977071L);
        entityBuilder.g("recordTypeList", 9).d(7, 2756370132318195925L);
        entityBuilder.g("localImageList", 9).d(8, 292586480404739430L);
        entityBuilder.c();
    }

    public static void buildEntityFlowerDetails(k_2 modelBuilder) {
        k_2.a entityBuilder = modelBuilder.c("FlowerDetails");
        // The pair given to f repeats typeList's pair below, 6 and the same long.
        entityBuilder.e(1, 7041616229107414218L).f(6, 4853680139996421515L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6828407039834909406L).c(1);
        entityBuilder.g("local_img", 9).d(2, 5033528347781872931L);
        entityBuilder.g("title", 9).d(3, 7023449004448209934L);
        entityBuilder.g("res", 9).d(4, 6028698455565573740L);
        entityBuilder.g("time", 6).d(5, 2912803608434973054L).c(4);
        entityBuilder.g("typeList", 9).d(6, 4853680139996421515L);
        entityBuilder.c();
    }

    /**
     * Creates the builder to build BoxStore instances.
     */
    public static g_2 builder() {
        g_2 builder = new g_2(getModel());

        // Each entity built into the model is also registered here with its info instance.
        builder.n(FlowerDetailInfo_.__INSTANCE);
        builder.n(FlowerDetails_.__INSTANCE);

        return builder;
    }

    public static byte[] getModel() {
        k_2 modelBuilder = new k_2();
        // Repeats FlowerDetailInfo's pair from e(2, …), the higher entity id of the two.
        modelBuilder.d(2, 6735724925281337540L);
        modelBuilder.e(0, 0L);
        modelBuilder.f(0, 0L);
        buildEntityFlowerDetailInfo(modelBuilder);
        buildEntityFlowerDetails(modelBuilder);
        return modelBuilder.a();
    }
}
