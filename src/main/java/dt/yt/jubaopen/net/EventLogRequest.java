/*
 * Event log payload that adds where an event came from (page, position, device ids) and what
 * happened (log type, event, key, value, stay time) to the common request fields.
 * NetRequestUtil.postEventLog fills it through the setters and serialises it with Gson, so each
 * field name becomes a JSON key.
 */
package dt.yt.jubaopen.net;

public class EventLogRequest extends BaseRequest {

    /**
     * Gson takes the field name as the JSON key, so renaming any field in this class changes the
     * payload that is sent.
     */
    private String postion;//坐标

    private String androidId;

    private String oaId;

    private String logtype;//日志类型

    private String event;//日志事件

    private String key;

    private String value;//值

    //页面名称
    private String page;

    /**
     * Stays 0 unless set; postEventLog never sets it, so event logs sent from there carry 0.
     */
    private int staytime;//停留时长

    public String getAndroidId() {
        return androidId;
    }

    public String getEvent() {
        return event;
    }

    public String getKey() {
        return key;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getOaId() {
        return oaId;
    }

    public String getPage() {
        return page;
    }

    public String getPostion() {
        return postion;
    }

    public int getStaytime() {
        return staytime;
    }

    public String getValue() {
        return value;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public void setStaytime(int staytime) {
        this.staytime = staytime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
