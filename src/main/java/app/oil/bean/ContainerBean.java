/*
 * Holds one container's code, name, id and a long timestamp, plus the doors that belong to it, as
 * a mutable bean filled through setters. It defines no equals or hashCode, so two instances are
 * equal only when they are the same object.
 */
package app.oil.bean;

import java.util.List;

public class ContainerBean{
    private String                 containerId;
    private String                 containerName;
    private String                 containerCode;
    /**
     * Stays 0 until setContainerTime is called; the value is kept exactly as the caller passes it.
     */
    private long                   containerTime;
    /**
     * Null until setDoors is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getDoors.
     */
    private List<DoorBean>         doors;

    public void setContainerTime(long containerTime) {
        this.containerTime = containerTime;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getContainerName() {
        return containerName;
    }

    public long getContainerTime() {
        return containerTime;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public List<DoorBean> getDoors() {
        return doors;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setDoors(List<DoorBean> doors) {
        this.doors = doors;
    }

    @Override
    public String toString() {
        // Leaves out containerTime and doors, so logged output never shows the door list.
        return "ContainerBean{" +
                "containerId='" + containerId + '\'' +
                ", containerName='" + containerName + '\'' +
                ", containerCode='" + containerCode + '\'' +
                '}';
    }
}
