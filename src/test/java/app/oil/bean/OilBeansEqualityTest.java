/*
 * Checks that the oil beans base equals and hashCode on their identifying fields only. Two beans
 * that differ only in another field go into a HashSet, and the set must hold one element. Beans
 * with different keys must be unequal. DoorBean keys on the door EPC, the drum and temp beans on
 * the oil EPC, and the packing bean on oil type plus drum type but not the count.
 */
package app.oil.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class OilBeansEqualityTest {

    @Test
    public void beansAreEqualByTheirKeyFieldsAlone() {
        DoorBean door = door("E1", "north");
        assertEquals(1, new HashSet<>(Arrays.asList(door, door("E1", "south"))).size());
        assertNotEquals(door, door("E2", "north"));

        OilDrumBean drum = drum("O1", "-40");
        assertEquals(1, new HashSet<>(Arrays.asList(drum, drum("O1", "-70"))).size());
        assertNotEquals(drum, drum("O2", "-40"));
        OilDrumTempBean temp = new OilDrumTempBean();
        temp.setOilEPC("O1");
        OilDrumTempBean otherTemp = new OilDrumTempBean();
        otherTemp.setOilEPC("O1");
        otherTemp.setOilRssi("-70");
        assertEquals(1, new HashSet<>(Arrays.asList(temp, otherTemp)).size());
        // A drum and a temp bean that share an EPC must be unequal both ways, so a set holding
        // both keeps two elements.
        assertFalse(drum.equals(temp) || temp.equals(drum));

        OilDrumPackingBean packing = packing("diesel", "200L", "1");
        assertEquals(1, new HashSet<>(Arrays.asList(packing, packing("diesel", "200L", "5"))).size());
        assertNotEquals(packing, packing("diesel", "20L", "1"));
        assertNotEquals(packing, packing("petrol", "200L", "1"));
    }

    private static DoorBean door(String epc, String name) {
        DoorBean door = new DoorBean();
        door.setContainerDoorEPC(epc);
        door.setContainerDoorName(name);
        return door;
    }

    private static OilDrumBean drum(String epc, String rssi) {
        OilDrumBean drum = new OilDrumBean();
        drum.setOilEPC(epc);
        drum.setOilRssi(rssi);
        return drum;
    }

    /**
     * Builds a packing bean; the count is the one field that equality is expected to ignore.
     */
    private static OilDrumPackingBean packing(String oil, String drum, String count) {
        OilDrumPackingBean packing = new OilDrumPackingBean();
        packing.setOilTypeName(oil);
        packing.setDrumTypeName(drum);
        packing.setOilDrumNum(count);
        return packing;
    }
}
