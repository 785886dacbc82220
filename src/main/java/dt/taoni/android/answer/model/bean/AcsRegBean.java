/*
 * Holds one registration record as two strings, a register time and a user id, set and read
 * through plain accessors; toString prints both quoted inside AcsRegBean{...} for logging.
 */
package dt.taoni.android.answer.model.bean;

/**
 * 注册信息
 */
public class AcsRegBean {
    private String registerTime;
    private String userId;

    public String getRegisterTime() {
        return registerTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AcsRegBean{" +
                "registerTime='" + registerTime + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
