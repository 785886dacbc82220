/*
 * Common fields sent with every request body: fixed app identity values, OS and device data read
 * from android.os.Build, and an equipment id and register time from DeviceInfoUtils, all captured
 * when the object is built. Subclasses add their own fields, and Gson turns the whole object into
 * JSON, so each field name here is also a key in the sent body.
 */
package dt.yt.jubaopen.net;

import lib.main.core.base.util.DeviceInfoUtils;

import android.os.Build;

public abstract  class BaseRequest {


   private  String sysname="zhuangyuan";

    private  String token="";

    private  int vc=112;

    private  String vn="1.1.2";

    private  String os="Android";

    private  String osversion="Android"+ Build.VERSION.RELEASE;

    private String channel="vivo";

    private String acs_channel="vivo";

    private String mobilebrand= Build.BRAND;//手机品牌



    private String mobilemodel=Build.MODEL;//型号

    /**
     * Seconds since the epoch, taken once at construction, so an object that is reused keeps its
     * first timestamp.
     */
    private long optime=System.currentTimeMillis()/1000;

    private String equipmentid= DeviceInfoUtils.getEquipmentId();

    /**
     * registerTime is the only field with a setter; every other field keeps the value it was given
     * here.
     */
    private long registerTime=DeviceInfoUtils.getRegisterTime();
    public String getAcs_channel() {
        return acs_channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String getSysname() {
        return sysname;
    }

    public String getToken() {
        return token;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }
}
