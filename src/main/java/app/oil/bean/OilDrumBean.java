/*
 * Holds one oil drum's record as independent String fields, including its EPC, the door EPC and
 * container code it is linked to, and an unload flag and date. Nothing is parsed or checked, so
 * values are kept exactly as set. Equality and hashing use oilEPC only, so collections treat
 * records with the same EPC as one entry. Because equals compares exact classes, an OilDrumBean
 * never equals an OilDrumTempBean that has the same EPC.
 */
package app.oil.bean;

import java.util.Objects;

public class OilDrumBean {
    private String oilId;
    private String oilCapacity;
    private String oilType;
    private String oilEPC;
    private String oilDoorEPC;
    private String oilDate;
    private String oilRssi;
    private String oilContainerCode;
    /**
     * A String rather than a boolean, so any value is accepted; toString labels it isUnload, which
     * matters when searching logs for it.
     */
    private String unloadFlag;
    private String unloadDate;
    private String oilDrumBatch;
    private String oilDrumCode;
    private String phoneCode;

    public String getUnloadFlag() {
        return unloadFlag;
    }

    public String getOilId() {
        return oilId;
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

    public String getOilDrumBatch() {
        return oilDrumBatch;
    }

    public String getOilDoorEPC() {
        return oilDoorEPC;
    }

    public String getOilDrumCode() {
        return oilDrumCode;
    }

    public String getOilEPC() {
        return oilEPC;
    }

    public String getOilRssi() {
        return oilRssi;
    }

    public String getOilType() {
        return oilType;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setUnloadFlag(String unloadFlag) {
        this.unloadFlag = unloadFlag;
    }

    public String getUnloadDate() {
        return unloadDate;
    }

    public void setOilCapacity(String oilCapacity) {
        this.oilCapacity = oilCapacity;
    }

    public void setOilContainerCode(String oilContainerCode) {
        this.oilContainerCode = oilContainerCode;
    }

    public void setOilDoorEPC(String oilDoorEPC) {
        this.oilDoorEPC = oilDoorEPC;
    }

    public void setOilDate(String oilDate) {
        this.oilDate = oilDate;
    }

    public void setOilDrumBatch(String oilDrumBatch) {
        this.oilDrumBatch = oilDrumBatch;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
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

    public void setOilRssi(String oilRssi) {
        this.oilRssi = oilRssi;
    }

    public void setUnloadDate(String unloadDate) {
        this.unloadDate = unloadDate;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    /**
     * Example: two beans with oilEPC "A" but different oilRssi and oilDate are equal, so adding
     * both to a HashSet keeps only the first; two beans whose oilEPC is null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OilDrumBean that = (OilDrumBean) o;
        return Objects.equals(oilEPC, that.oilEPC);
    }

    /**
     * Matches equals by hashing only oilEPC; changing oilEPC while the bean is held in a
     * hash-based set or used as a map key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(oilEPC);
    }

    @Override
    public String toString() {
        // Includes every field; unloadFlag appears under the key isUnload rather than under its
        // field name.
        return "OilDrumBean{" +
                "oilId='" + oilId + '\'' +
                ", oilCapacity='" + oilCapacity + '\'' +
                ", oilType='" + oilType + '\'' +
                ", oilEPC='" + oilEPC + '\'' +
                ", oilDoorEPC='" + oilDoorEPC + '\'' +
                ", oilDate='" + oilDate + '\'' +
                ", oilRssi='" + oilRssi + '\'' +
                ", oilContainerCode='" + oilContainerCode + '\'' +
                ", isUnload='" + unloadFlag + '\'' +
                ", unloadDate='" + unloadDate + '\'' +
                ", oilDrumBatch='" + oilDrumBatch + '\'' +
                ", oilDrumCode='" + oilDrumCode + '\'' +
                ", phoneCode='" + phoneCode + '\'' +
                '}';
    }
}
