/*
 * Carries three String values set through setters or the three-argument constructor, and
 * implements Serializable so instances can be written to a java.io object stream.
 */
package app.oil.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape, and changing the
 * fields changes it.
 */
public class SerialTripleBean implements Serializable {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    /**
     * Leaves all three values null.
     */
    public SerialTripleBean() {
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }


    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }


    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }


    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public SerialTripleBean(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
