/*
 * Declares private oilCode and oilName String fields and nothing else.
 */
package app.oil.bean;

public class OilInfoBean {
    private String oilCode;
    private String oilName;
}
