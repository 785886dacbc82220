/*
 * Event carrying one int type, set through a setter that returns this.
 */
package app.lib.core.common.event;

public class TaskEvent {

    public int type;

    public TaskEvent setType(int type) {
        this.type = type;
        return this;
    }
}
