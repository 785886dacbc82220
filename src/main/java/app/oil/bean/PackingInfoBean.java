/*
 * Pairs an oil code with a drum type and a drum count, all Strings stored as set; it defines no
 * equals, so instances compare by identity.
 */
package app.oil.bean;

public class PackingInfoBean {

    private String oilCode;
    private String drumNum;
    private String drumType;


    public String getDrumNum() {
        return drumNum;
    }

    public String getDrumType() {
        return drumType;
    }

    public String getOilCode() {
        return oilCode;
    }


    public void setDrumNum(String drumNum) {
        this.drumNum = drumNum;
    }

    public void setOilCode(String oilCode) {
        this.oilCode = oilCode;
    }


    public void setDrumType(String drumType) {
        this.drumType = drumType;
    }
}
