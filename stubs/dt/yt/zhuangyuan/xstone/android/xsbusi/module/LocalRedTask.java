/*
 * Stand-in for the xstone business SDK's red-envelope task record (the SDK, a sign-in and payout
 * service, can't be had). Only the fields WithdrawRedTaskDialog reads.
 */
package dt.yt.zhuangyuan.xstone.android.xsbusi.module;

public class LocalRedTask {
    public int id;
    public String sid;
    /** 0 not started, 1 started, 2 completed **/
    public int status;
    /** when a started task runs out, in ms **/
    public long expiredTime;
    public String amount;
    public int taskCount;
}
