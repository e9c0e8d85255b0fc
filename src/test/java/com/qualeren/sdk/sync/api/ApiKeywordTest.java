/*
 * Parses brand and product keyword items with their Moshi adapters and turns each into its
 * database entity with toEntity. The tests check the field mapping, and check that a missing
 * required field makes toEntity throw MochaSdkException. One Moshi instance backs every adapter.
 */
package com.qualeren.sdk.sync.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity;
import com.qualeren.sdk.internal.framework.database.ProductKeywordEntity;
import com.squareup.moshi.Moshi;
import org.junit.Test;

/** Sync items from the data server become database rows; a missing required field is rejected. */
public class ApiKeywordTest {
    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void brandKeywordFromJsonBecomesEntity() throws Exception {
        // The JSON also carries an unknown "extra" field and a diffOperation, and the adapter
        // accepts both. Only uid, brand_uid and keyword are checked on the entity.
        ApiBrandKeyword item = new ApiBrandKeywordJsonAdapter(moshi)
                .fromJson("{\"uid\":\"k1\",\"brand_uid\":\"b7\",\"keyword\":\"shoes\",\"extra\":1,\"diffOperation\":\"add\"}");
        BrandKeywordEntity entity = item.toEntity();
        assertEquals("k1", entity.uid);
        assertEquals("b7", entity.brandUid);
        assertEquals("shoes", entity.keyword);
    }

    @Test
    public void missingBrandUidIsRejected() throws Exception {
        // Parsing succeeds without brand_uid. The rejection comes only from toEntity, and its
        // exact message is asserted.
        ApiBrandKeyword item = new ApiBrandKeywordJsonAdapter(moshi).fromJson("{\"uid\":\"k1\",\"keyword\":\"shoes\"}");
        MochaSdkException e = assertThrows(MochaSdkException.class, item::toEntity);
        assertEquals("No brand-UID specified for brand keyword", e.getMessage());
    }

    @Test
    public void productKeywordNeedsKeyword() throws Exception {
        ApiProductKeyword ok = new ApiProductKeywordJsonAdapter(moshi)
                .fromJson("{\"uid\":\"p1\",\"product_uid\":\"x\",\"keyword\":\"tv\"}");
        ProductKeywordEntity entity = ok.toEntity();
        assertEquals("x", entity.productUid);
        // This is the same item without keyword: parsing succeeds and the conversion throws.
        ApiProductKeyword bad = new ApiProductKeywordJsonAdapter(moshi).fromJson("{\"uid\":\"p1\",\"product_uid\":\"x\"}");
        assertThrows(MochaSdkException.class, bad::toEntity);
    }
}
