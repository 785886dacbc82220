/*
 * Holds a drum record with the same String fields as OilDrumBean except the unload flag and date,
 * each set independently with no parsing. Equality and hashing use oilEPC alone, so a set of these
 * keeps one entry per EPC. Because equals compares exact classes, such a record never equals an
 * OilDrumBean, even for the same EPC.
 */
package app.oil.bean;

import java.util.Objects;

public class OilDrumTempBean {
    private String oilDrumBatch;
    private String oilId;
    private String oilCapacity;
    private String oilType;
    /**
     * The only field that decides equality and hash code.
     */
    private String oilEPC;
    private String oilDate;
    private String oilDoorEPC;
    private String oilRssi;
    private String oilContainerCode;
    private String oilDrumCode;
    private String phoneCode;
    public String getOilRssi() {
        return oilRssi;
    }

    public String getOilCapacity() {
        return oilCapacity;
    }

    public String getOilContainerCode() {
        return oilContainerCode;
    }

    public String getOilDate() {
        return oilDate;
    }

    public String getOilDoorEPC() {
        return oilDoorEPC;
    }

    public String getOilDrumCode() {
        return oilDrumCode;
    }

    public String getOilDrumBatch() {
        return oilDrumBatch;
    }

    public String getOilEPC() {
        return oilEPC;
    }

    public String getOilId() {
        return oilId;
    }

    public String getOilType() {
        return oilType;
    }

    public String getPhoneCode() {
        return phoneCode;
    }


    public void setOilCapacity(String oilCapacity) {
        this.oilCapacity = oilCapacity;
    }

    public void setOilDate(String oilDate) {
        this.oilDate = oilDate;
    }

    public void setOilContainerCode(String oilContainerCode) {
        this.oilContainerCode = oilContainerCode;
    }

    public void setOilDoorEPC(String oilDoorEPC) {
        this.oilDoorEPC = oilDoorEPC;
    }

    public void setOilDrumBatch(String oilDrumBatch) {
        this.oilDrumBatch = oilDrumBatch;
    }

    public void setOilEPC(String oilEPC) {
        this.oilEPC = oilEPC;
    }

    public void setOilDrumCode(String oilDrumCode) {
        this.oilDrumCode = oilDrumCode;
    }

    public void setOilId(String oilId) {
        this.oilId = oilId;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public void setOilRssi(String oilRssi) {
        this.oilRssi = oilRssi;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    /**
     * Records with the same EPC match no matter what their other fields hold; for example, records
     * with oilEPC "A" and Rssi values "-40" and "-55" are equal, and two records with null oilEPC
     * are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OilDrumTempBean that = (OilDrumTempBean) o;
        return Objects.equals(oilEPC, that.oilEPC);
    }

    /**
     * Hashes only oilEPC to stay consistent with equals, so oilEPC must stay fixed while the
     * record is a map key or a set element.
     */
    @Override
    public int hashCode() {
        return Objects.hash(oilEPC);
    }

    @Override
    public String toString() {
        // Prints oilDrumBatch near the end even though it is the first field declared; every field
        // appears.
        return "OilDrumTempBean{" +
                "oilId='" + oilId + '\'' +
                ", oilCapacity='" + oilCapacity + '\'' +
                ", oilType='" + oilType + '\'' +
                ", oilEPC='" + oilEPC + '\'' +
                ", oilDoorEPC='" + oilDoorEPC + '\'' +
                ", oilDate='" + oilDate + '\'' +
                ", oilRssi='" + oilRssi + '\'' +
                ", oilContainerCode='" + oilContainerCode + '\'' +
                ", oilDrumBatch='" + oilDrumBatch + '\'' +
                ", oilDrumCode='" + oilDrumCode + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                '}';
    }
}
