/*
 * Records one handling event for a drum: its oilEPC, the event time and type, the container and
 * door involved, and the status before and after. All seven values are free strings with no
 * validation, and with no equals or hashCode two records compare only by identity.
 */
package app.oil.bean;

public class HandleLogBean {
    private String oilEPC;
    private String eventTime;
    private String eventType;
    private String containerCode;
    private String doorEPC;
    /**
     * preStatus and afterStatus are stored as given; nothing here checks that they differ or that
     * they follow any order.
     */
    private String preStatus;
    private String afterStatus;

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public String getAfterStatus() {
        return afterStatus;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public String getDoorEPC() {
        return doorEPC;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getOilEPC() {
        return oilEPC;
    }

    public String getEventType() {
        return eventType;
    }

    public String getPreStatus() {
        return preStatus;
    }

    public void setAfterStatus(String afterStatus) {
        this.afterStatus = afterStatus;
    }


    public void setDoorEPC(String doorEPC) {
        this.doorEPC = doorEPC;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPreStatus(String preStatus) {
        this.preStatus = preStatus;
    }

    public void setOilEPC(String oilEPC) {
        this.oilEPC = oilEPC;
    }

    @Override
    public String toString() {
        // Prints all seven fields, each wrapped in quotes, so an unset field shows as the text
        // null.
        return "HandleLogBean{" +
                "oilEPC='" + oilEPC + '\'' +
                ", eventTime='" + eventTime + '\'' +
                ", eventType='" + eventType + '\'' +
                ", containerCode='" + containerCode + '\'' +
                ", doorEPC='" + doorEPC + '\'' +
                ", preStatus='" + preStatus + '\'' +
                ", afterStatus='" + afterStatus + '\'' +
                '}';
    }
}
