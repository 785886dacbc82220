/*
 * Describes a packing entry by oil type name and drum type name, with a drum count and a packing
 * code kept alongside. The pair of type names is the only key for equals and hashCode.
 */
package app.oil.bean;

import java.util.Objects;

public class OilDrumPackingBean {

    private String oilTypeName;
    private String drumTypeName;
    /**
     * A String, so callers that add counts must parse it themselves; no format is enforced here.
     */
    private String oilDrumNum;
    private String packingCode;


    public String getPackingCode() {
        return packingCode;
    }

    public String getDrumTypeName() {
        return drumTypeName;
    }
    public String getOilDrumNum() {
        return oilDrumNum;
    }

    public String getOilTypeName() {
        return oilTypeName;
    }


    public void setDrumTypeName(String drumTypeName) {
        this.drumTypeName = drumTypeName;
    }

    public void setPackingCode(String packingCode) {
        this.packingCode = packingCode;
    }


    public void setOilDrumNum(String oilDrumNum) {
        this.oilDrumNum = oilDrumNum;
    }

    public void setOilTypeName(String oilTypeName) {
        this.oilTypeName = oilTypeName;
    }


    /**
     * Ignores oilDrumNum and packingCode: entries with equal type names but counts "3" and "5" are
     * equal, so a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OilDrumPackingBean that = (OilDrumPackingBean) o;
        return Objects.equals(oilTypeName, that.oilTypeName)&&
                Objects.equals(drumTypeName, that.drumTypeName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(oilTypeName,drumTypeName);
    }

    @Override
    public String toString() {
        // Omits packingCode from the output.
        return "OilDrumPackingBean{" +
                "oilTypeName='" + oilTypeName + '\'' +
                ", drumTypeName='" + drumTypeName + '\'' +
                ", oilDrumNum='" + oilDrumNum + '\'' +
                '}';
    }
}
