/*
 * Checks the app's storage layer. A key reset after a put must read back as null. A
 * CostRecordPageModel holding an item must be writable with Java serialization, which requires
 * both the page and its item type to be serializable.
 */
package com.zalleza.datamanager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.zalleza.datamanager.model.CostRecordPageModel;
import com.zalleza.datamanager.storage.Storage;
import com.zalleza.datamanager.storage.StorageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import support.AppTest;

public class StorageTest extends AppTest {

    @Test
    public void aResetListReadsAsNoValue() {
        Storage storage = StorageManager.getStorage();
        storage.put("hosts", Collections.singletonList("a"));
        // After reset, the typed get with a TypeToken for List<String> must give null, not the
        // stored list and not an empty one.
        storage.reset("hosts");
        assertNull(storage.get("hosts", new TypeToken<List<String>>() { }));
    }

    @Test
    public void aPageOfCostRecordsSerializesWithItsItems() throws IOException {
        CostRecordPageModel page = new CostRecordPageModel();
        page.list = new ArrayList<>();
        page.list.add(new CostRecordPageModel.CostRecordItem());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // ObjectOutputStream throws NotSerializableException if any reachable object, such as a
        // list item, is not Serializable. So reaching the size check is the real test.
        new ObjectOutputStream(bytes).writeObject(page);
        assertTrue(bytes.size() > 0);
    }
}
