/*
 * Checks StoreDTODaoUtil against a real database under Robolectric with a plain Application.
 * Stores written by insertListStore come back by id with their string fields intact.
 * queryAllOpenStore returns only the OPEN ones, East before West. A second insert leaves exactly
 * the stores of the last list.
 */
package com.talromex.newretail.model.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreDTODaoUtilTest {

  /**
   * Id, name and status vary per store, while latitude and shipment types stay fixed, so their
   * round trip can be checked on any store.
   */
  private static StoreDTO store(long id, String name, String status) {
    StoreDTO s = new StoreDTO();
    s.setId(id);
    s.setName(name);
    s.setStatus(status);
    s.setLatitude("30.5");
    s.setShipmentTypes("SELF,EXPRESS");
    return s;
  }

  @Test
  public void insertedStoresAreFoundByIdAndOnlyOpenOnesAreListed() {
    StoreDTODaoUtil dao = new StoreDTODaoUtil(RuntimeEnvironment.getApplication());
    dao.insertListStore(Arrays.asList(store(7, "East", "OPEN"), store(3, "Shut", "CLOSED"),
        store(9, "West", "OPEN")));

    StoreDTO east = dao.queryStoreById(7);
    assertEquals("East", east.getName());
    assertEquals("30.5", east.getLatitude());
    assertEquals("SELF,EXPRESS", east.getShipmentTypes());
    assertEquals("Shut", dao.queryStoreById(3).getName());
    // An id that was never inserted gives null rather than an exception.
    assertNull(dao.queryStoreById(42));

    List<StoreDTO> open = dao.queryAllOpenStore();
    assertEquals(2, open.size());
    assertEquals("East", open.get(0).getName());
    assertEquals("West", open.get(1).getName());
  }

  @Test
  public void insertingAListReplacesTheStoredOne() {
    StoreDTODaoUtil dao = new StoreDTODaoUtil(RuntimeEnvironment.getApplication());
    dao.insertListStore(Arrays.asList(store(1, "Old", "OPEN"), store(2, "Older", "OPEN")));
    // Store 2 appears in both lists. Afterwards store 1 is gone and store 2 carries the new name,
    // so the earlier list is replaced and not merged.
    dao.insertListStore(Collections.singletonList(store(2, "Renamed", "OPEN")));

    assertNull(dao.queryStoreById(1));
    assertEquals("Renamed", dao.queryStoreById(2).getName());
    assertEquals(1, dao.queryAllOpenStore().size());
  }
}
