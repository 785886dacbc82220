/*
 * Carries an oil code and name with two counters, drumCount and fullCount, both starting at 0 and
 * replaced wholesale through their setters.
 */
package app.oil.bean;

public class CountBean {
    private String oilCode;

    private String oilName;

    /**
     * Setters accept any int, including negatives, and nothing here checks drumCount against
     * fullCount.
     */
    private int drumCount = 0;

    private int fullCount = 0;

    public String getOilCode() {
        return oilCode;
    }

    public String getOilName() {
        return oilName;
    }

    public int getFullCount() {
        return fullCount;
    }

    public int getDrumCount() {
        return drumCount;
    }


    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public void setOilCode(String oilCode) {
        this.oilCode = oilCode;
    }

    public void setFullCount(int fullCount) {
        this.fullCount = fullCount;
    }

    public void setDrumCount(int drumCount) {
        this.drumCount = drumCount;
    }
}
