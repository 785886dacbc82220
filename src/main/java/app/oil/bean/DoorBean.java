/*
 * Describes one container door: the container code it belongs to, its EPC, name, date and Rssi
 * strings, and the packing entries recorded for it. Identity rests on containerDoorEPC alone, so
 * sets and map keys treat doors with the same value as one entry.
 */
package app.oil.bean;

import java.util.List;
import java.util.Objects;

public class DoorBean {
    private String containerCode;
    private String containerDoorEPC;
    private String containerDoorName;
    private String containerDoorDate;
    /**
     * Stored by reference through setOilDrumPackings and left out of equals, hashCode and
     * toString.
     */
    private List<OilDrumPackingBean> oilDrumPackings;
    private String containerDoorRssi;

    public void setContainerDoorEPC(String containerDoorEPC) {
        this.containerDoorEPC = containerDoorEPC;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public String getContainerDoorDate() {
        return containerDoorDate;
    }

    public String getContainerDoorEPC() {
        return containerDoorEPC;
    }

    public String getContainerDoorName() {
        return containerDoorName;
    }

    public List<OilDrumPackingBean> getOilDrumPackings() {
        return oilDrumPackings;
    }

    public String getContainerDoorRssi() {
        return containerDoorRssi;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public void setContainerDoorDate(String containerDoorDate) {
        this.containerDoorDate = containerDoorDate;
    }

    public void setContainerDoorName(String containerDoorName) {
        this.containerDoorName = containerDoorName;
    }

    public void setContainerDoorRssi(String containerDoorRssi) {
        this.containerDoorRssi = containerDoorRssi;
    }

    public void setOilDrumPackings(List<OilDrumPackingBean> oilDrumPackings) {
        this.oilDrumPackings = oilDrumPackings;
    }

    /**
     * Two doors with the same containerDoorEPC are equal even if name, date or Rssi differ, and
     * two doors whose EPC is null are also equal; the getClass check keeps subclasses from
     * matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DoorBean doorBean = (DoorBean) o;
        return Objects.equals(containerDoorEPC, doorBean.containerDoorEPC);
    }

    /**
     * Hashes the same single field as equals, so containerDoorEPC must not change while the door
     * is in a HashSet or is a HashMap key, or lookups will miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(containerDoorEPC);
    }

    @Override
    public String toString() {
        return "DoorBean{" +
                "containerCode='" + containerCode + '\'' +
                ", containerDoorEPC='" + containerDoorEPC + '\'' +
                ", containerDoorName='" + containerDoorName + '\'' +
                ", containerDoorDate='" + containerDoorDate + '\'' +
                ", containerDoorRssi='" + containerDoorRssi + '\'' +
                '}';
    }
}
