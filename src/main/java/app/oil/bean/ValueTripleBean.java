/*
 * Holds three String values given through setters or the three-argument constructor; it implements
 * Serializable and defines no equals, so copies compare by identity.
 */
package app.oil.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class structure, so adding
 * or renaming fields alters it.
 */
public class ValueTripleBean implements Serializable {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    /**
     * Leaves every value null until a setter runs.
     */
    public ValueTripleBean(){

    }

    public String getThirdValue() {
        return thirdValue;
    }


    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }


    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }


    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }


    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public ValueTripleBean(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
