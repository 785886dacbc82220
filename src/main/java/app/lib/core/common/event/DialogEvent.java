/*
 * An event holding an int type; setType returns the event so calls can be chained.
 */
package app.lib.core.common.event;

public class DialogEvent {

    public int type;

    public DialogEvent setType(int type) {
        this.type = type;
        return this;
    }
}
